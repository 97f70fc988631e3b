package com.OBRERIO.traderonline.ui.search.filter

/** The sub screen the filter sheet shows over its main list; null in the state means none. */
sealed interface FilterSubScreen {
    data object Category : FilterSubScreen
    data object Types : FilterSubScreen
    data object Makes : FilterSubScreen
    data object Models : FilterSubScreen
    data object Trims : FilterSubScreen
    data object AdvancedFilter : FilterSubScreen
    data object TrailerFilter : FilterSubScreen
}
