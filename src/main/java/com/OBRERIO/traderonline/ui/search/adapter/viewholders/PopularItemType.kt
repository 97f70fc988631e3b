package com.OBRERIO.traderonline.ui.search.adapter.viewholders

/** What the popular items above the search results are: makes, types, categories or guided searches. */
enum class PopularItemType {
    NONE,
    MAKE,
    TYPE,
    CATEGORY,
    GUIDED_SEARCH;
}
