/*
 * Base for Mosby MvpLceActivity screens that, on every onStart, records the screen name from
 * currentScreenName and the login state as crash-report custom keys, after printing them in a
 * framed debug log in dev builds only. Unlike BaseLoggableActivity, it omits the notification keys
 * and uses a CrashlyticsManager it constructs itself.
 */
package com.OBRERIO.traderonline.ui.base

import android.util.Log
import android.util.Pair
import android.view.View
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.CrashlyticsConstants
import com.OBRERIO.traderonline.util.CrashlyticsManager
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceActivity
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView

abstract class BaseMvpLceLoggableActivity<CV : View, M, V : MvpLceView<M>, P : MvpPresenter<V>> :
    MvpLceActivity<CV, M, V, P>() {

    private val crashlyticsManager = CrashlyticsManager()

    protected abstract fun currentScreenName(): String

    /**
     * onStart repeats each time the activity becomes visible again, so the two keys are
     * overwritten with values read at that moment, for example the login state after a sign-in on
     * another screen.
     */
    override fun onStart() {
        super.onStart()
        
        if (BuildConfigUtils.isDevEnvironment()) {
            Log.d(
                "LoggableActivity",
                "-----------------------------------------------------------\n" +
                        "${CrashlyticsConstants.CURRENT_SCREEN.getId()}: ${currentScreenName()}\n" +
                        "${CrashlyticsConstants.IS_LOGGED_IN.getId()}: ${MyTraderUser.getCurrentUser().isLoggedIn}\n" +
                        "-----------------------------------------------------------"
            )
        }
        
        logCustomKeys(
            Pair<String, Any>(CrashlyticsConstants.CURRENT_SCREEN.getId(), currentScreenName()),
            Pair<String, Any>(CrashlyticsConstants.IS_LOGGED_IN.getId(), MyTraderUser.getCurrentUser().isLoggedIn)
        )
    }

    fun logCustomKeys(vararg list: Pair<String, Any>) {
        crashlyticsManager.logCustomKeys(*list)
    }
}
