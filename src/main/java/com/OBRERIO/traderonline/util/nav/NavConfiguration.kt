package com.OBRERIO.traderonline.util.nav

/**
 * Implemented by the activity hosting the bottom navigation bar, so its fragments can hide or show
 * the bar.
 */
interface NavConfiguration {
    fun hiddeBottomNavigation(hiddeBottomNavigation: Boolean)
}
