package com.OBRERIO.traderonline.util.nav

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * Implemented by the activity hosting the bottom-navigation tabs: fragments ask it to open a
 * destination of any tab's graph, switching tab when needed.
 */
interface BaseNavigationListener {
    fun onNavigation(navigationId: Int, params: Bundle?, navOptions: NavOptions? = null)
}
