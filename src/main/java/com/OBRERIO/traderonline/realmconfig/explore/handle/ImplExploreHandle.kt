package com.OBRERIO.traderonline.realmconfig.explore.handle

/**
 * Every section shown; a realm's handle overrides what it leaves out.
 */
open class ImplExploreHandle : IExploreHandle {
    override fun isRecentSearchesSectionEnable(): Boolean = true
    override fun isClickKeywordSearchButtonEnable(): Boolean = true
    override fun isTopBrandsSectionEnable(): Boolean = true
    override fun isDealerSectionEnable(): Boolean = true
}
