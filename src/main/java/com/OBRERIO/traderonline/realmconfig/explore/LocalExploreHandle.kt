/*
 * Supplies fixed switches for the explore screen on top of ImplExploreHandle. Recent searches, the
 * keyword search button and top brands are turned on, and the dealer section is turned off.
 */
package com.OBRERIO.traderonline.realmconfig.explore

import com.OBRERIO.traderonline.realmconfig.explore.handle.ImplExploreHandle

import javax.inject.Inject

class LocalExploreHandle @Inject constructor() :
    ImplExploreHandle() {
    override fun isRecentSearchesSectionEnable(): Boolean {
        return true
    }

    override fun isClickKeywordSearchButtonEnable(): Boolean {
        return true
    }

    override fun isTopBrandsSectionEnable(): Boolean {
        return true
    }

    override fun isDealerSectionEnable(): Boolean {
        return false
    }
}
