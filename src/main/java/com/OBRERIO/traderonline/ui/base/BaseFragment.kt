/*
 * Records which fragment is being created, and whether the current user is logged in, as
 * crash-report keys for fragments that subclass it and receive their CrashlyticsManager through
 * Hilt field injection. Subclasses only supply currentFragmentName; onCreate reads it, prints a
 * framed debug line in dev builds, then passes the same two key-value pairs through logCustomKeys.
 */
package com.OBRERIO.traderonline.ui.base

import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.CrashlyticsConstants
import com.OBRERIO.traderonline.util.CrashlyticsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment() {

    /**
     * Hilt sets this when the fragment attaches, so it is ready by onCreate; reading this lateinit
     * field any earlier throws.
     */
    @Inject
    lateinit var crashlyticsManager: CrashlyticsManager

    protected abstract fun currentFragmentName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        if (BuildConfigUtils.isDevEnvironment()) {
            Log.d(
                "LoggableFragment",
                "-----------------------------------------------------------\n" +
                        "${CrashlyticsConstants.CURRENT_SCREEN.getId()}: ${currentFragmentName()}\n" +
                        "${CrashlyticsConstants.IS_LOGGED_IN.getId()}: ${MyTraderUser.getCurrentUser().isLoggedIn}\n" +
                        "-----------------------------------------------------------"
            )
        }
        
        logCustomKeys(
            Pair<String, Any>(CrashlyticsConstants.CURRENT_SCREEN.getId(), currentFragmentName()),
            Pair<String, Any>(CrashlyticsConstants.IS_LOGGED_IN.getId(), MyTraderUser.getCurrentUser().isLoggedIn)
        )
    }

    fun logCustomKeys(vararg list: Pair<String, Any>) {
        crashlyticsManager.logCustomKeys(*list)
    }
}
