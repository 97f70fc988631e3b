/*
 * Adds crash-report logging to Mosby MvpFragment subclasses: onCreate, after super, prints a
 * dev-only framed debug log and then records the current fragment name and login state as custom
 * keys. The manager is constructed in the field initializer rather than injected, so each fragment
 * owns one and logCustomKeys works from construction onward.
 */
package com.OBRERIO.traderonline.ui.base

import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.CrashlyticsConstants
import com.OBRERIO.traderonline.util.CrashlyticsManager
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>() {

    private val crashlyticsManager = CrashlyticsManager()

    protected abstract fun currentFragmentName(): String

    /**
     * This runs once per fragment creation, so the keys are not refreshed when the fragment is
     * only resumed or returned to from the back stack.
     */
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
