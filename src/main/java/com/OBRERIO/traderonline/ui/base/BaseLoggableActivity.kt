/*
 * Keeps crash-report keys in step with the visible activity: each onStart, after super, writes the
 * screen name from currentScreenName, the login state, whether the OS allows notifications for
 * this app, and the user's push preference. In dev builds the same four values are first printed
 * as a framed debug log. logCustomKeys and logError forward to the injected CrashlyticsManager, so
 * subclasses can add keys or report errors through it.
 */
package com.OBRERIO.traderonline.ui.base

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.util.Pair
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.CrashlyticsConstants
import com.OBRERIO.traderonline.util.CrashlyticsManager
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.empty
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseLoggableActivity : Hilt_BaseLoggableActivity() {

    /**
     * Hilt injects this when the activity is created, so it is set by the time onStart uses it.
     */
    @Inject
    lateinit var crashlyticsManager: CrashlyticsManager

    protected abstract fun currentScreenName(): String

    /**
     * onStart runs again whenever the activity comes back to the foreground, so the keys are
     * rewritten each time, for example after returning from another screen, using the notification
     * state read at that moment.
     */
    override fun onStart() {
        super.onStart()
        
        // Print the current screen state, only in dev builds
        if (BuildConfigUtils.isDevEnvironment()) {
            Log.d(
                "LoggableActivity",
                "-----------------------------------------------------------\n" +
                        "${CrashlyticsConstants.CURRENT_SCREEN.getId()}: ${currentScreenName()}\n" +
                        "${CrashlyticsConstants.IS_LOGGED_IN.getId()}: ${MyTraderUser.getCurrentUser().isLoggedIn}\n" +
                        "${CrashlyticsConstants.SYSTEM_NOTIFICATION_ENABLED.getId()}: ${OSUtilities.areNotificationsEnabled(this)}\n" +
                        "${CrashlyticsConstants.ALLOW_PUSH_NOTIFICATIONS.getId()}: ${MyTraderUser.getAllowPushNotifications()}\n" +
                        "-----------------------------------------------------------"
            )
        }
        
        logCustomKeys(
            Pair<String, Any>(CrashlyticsConstants.CURRENT_SCREEN.getId(), currentScreenName()),
            Pair<String, Any>(CrashlyticsConstants.IS_LOGGED_IN.getId(), MyTraderUser.getCurrentUser().isLoggedIn),
            Pair<String, Any>(CrashlyticsConstants.SYSTEM_NOTIFICATION_ENABLED.getId(), OSUtilities.areNotificationsEnabled(this)),
            Pair<String, Any>(CrashlyticsConstants.ALLOW_PUSH_NOTIFICATIONS.getId(), MyTraderUser.getAllowPushNotifications())
        )
    }

    fun logCustomKeys(vararg list: Pair<String, Any>) {
        crashlyticsManager.logCustomKeys(*list)
    }

    fun logError(customMessage: String, exception: Throwable?) {
        crashlyticsManager.logError(customMessage, exception)
    }

    /**
     * Only landscape maps to a constant id; portrait, an undefined orientation, or a null context,
     * resources or configuration all yield String.empty().
     */
    protected fun getScreenOrientation(context: Context?): String {
        return when (context?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> CrashlyticsConstants.SCREEN_ORIENTATION_LANDSCAPE.getId()
            else -> String.empty()
        }
    }
}
