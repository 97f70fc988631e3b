package com.OBRERIO.traderonline.ui.search.drilldown.search.specs

/** What the select-options dialog of the drill-down search picks. */
enum class DialogType {
    MAKES,
    MODELS;
}
