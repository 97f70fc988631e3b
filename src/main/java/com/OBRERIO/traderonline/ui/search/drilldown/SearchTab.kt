package com.OBRERIO.traderonline.ui.search.drilldown

/** The two ways of the drill-down search: pick filters, or type keywords. */
enum class SearchTab {
    FILTER,
    KEYWORD;
}
