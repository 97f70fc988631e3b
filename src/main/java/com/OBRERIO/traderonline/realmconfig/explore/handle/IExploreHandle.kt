package com.OBRERIO.traderonline.realmconfig.explore.handle

/**
 * Which sections the realm's explore screen shows.
 */
interface IExploreHandle {
    fun isRecentSearchesSectionEnable(): Boolean
    fun isClickKeywordSearchButtonEnable(): Boolean
    fun isTopBrandsSectionEnable(): Boolean
    fun isDealerSectionEnable(): Boolean
}
