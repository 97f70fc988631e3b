package com.OBRERIO.traderonline.ui.search.filter.exposed

/**
 * One pill of [ExposedFilterPillRow]: its filter [type], whether that filter is set, and what the
 * pill's label is built from. List filters give the number of values chosen and the first one's
 * name; range filters give their ends as text (null for an open end).
 */
data class ExposedFilterPillState(
    val type: ExposedFilterType,
    val isActive: Boolean = false,
    val selectionCount: Int = 0,
    val firstSelectedName: String? = null,
    val minValue: String? = null,
    val maxValue: String? = null,
)
