package com.OBRERIO.traderonline.ui.search.filter

/**
 * UI model for a category chip in the Advanced Filters "Categories" picker.
 */
data class CategoryFilterOption(
    val id: String,
    val name: String,
    val parentName: String,
    val parentId: String,
    val count: Int,
    val isSelected: Boolean = false,
    val isHeader: Boolean = false,
)
