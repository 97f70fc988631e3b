/*
 * Base for fragments hosted by an activity that implements both BaseNavigationListener and
 * NavConfiguration. onAttach captures the host as both. onViewCreated and onResume ask the host to
 * show or hide the bottom navigation according to hideBottomNavigation. onResume and onPause
 * bracket Adobe MobileCore lifecycle tracking. Each onResume also writes screen, login,
 * notification and push-preference crash keys through the fragment's own CrashlyticsManager, after
 * a dev-only debug log of the same values.
 */
package com.OBRERIO.traderonline.ui.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.CrashlyticsConstants
import com.OBRERIO.traderonline.util.CrashlyticsManager
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.nav.BaseNavigationListener
import com.OBRERIO.traderonline.util.nav.NavConfiguration
import com.adobe.marketing.mobile.MobileCore

abstract class BaseMVIFragment : Fragment() {

    /**
     * Both references stay null until onAttach and then hold the host; the null-checked calls in
     * onViewCreated and onResume do nothing while they are unset.
     */
    var baseListener: BaseNavigationListener? = null
    var navConfiguration: NavConfiguration? = null
    /**
     * This manager is created directly rather than injected, so each fragment instance holds its
     * own.
     */
    private val crashlyticsManager = CrashlyticsManager()

    protected abstract fun getChannelTracking(): String

    protected abstract fun hideBottomNavigation(): Boolean

    protected abstract fun currentFragmentName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun logCustomKeys(vararg list: Pair<String, Any>) {
        crashlyticsManager.logCustomKeys(*list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //By default hide or not the bottom navigation bar
        navConfiguration?.hiddeBottomNavigation(hideBottomNavigation())
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // The setting is reapplied on each resume as well as in onViewCreated, so the bar matches
        // this fragment again after another screen has changed it.
        navConfiguration?.hiddeBottomNavigation(hideBottomNavigation())
        // This call is paired with lifecyclePause in onPause, so Adobe lifecycle tracking starts
        // each time the fragment is resumed; null passes no extra context data.
        MobileCore.lifecycleStart(null)

        if (BuildConfigUtils.isDevEnvironment()) {
            Log.d(
                "LoggableFragment",
                "-----------------------------------------------------------\n" +
                        "${CrashlyticsConstants.CURRENT_SCREEN.getId()}: ${currentFragmentName()}\n" +
                        "${CrashlyticsConstants.IS_LOGGED_IN.getId()}: ${MyTraderUser.getCurrentUser().isLoggedIn}\n" +
                        "${CrashlyticsConstants.SYSTEM_NOTIFICATION_ENABLED.getId()}: ${
                            OSUtilities.areNotificationsEnabled(
                                requireContext()
                            )
                        }\n" +
                        "${CrashlyticsConstants.ALLOW_PUSH_NOTIFICATIONS.getId()}: ${MyTraderUser.getAllowPushNotifications()}\n" +
                        "-----------------------------------------------------------"
            )
        }

        logCustomKeys(
            Pair<String, Any>(CrashlyticsConstants.CURRENT_SCREEN.getId(), currentFragmentName()),
            Pair<String, Any>(CrashlyticsConstants.IS_LOGGED_IN.getId(), MyTraderUser.getCurrentUser().isLoggedIn),
            Pair<String, Any>(CrashlyticsConstants.SYSTEM_NOTIFICATION_ENABLED.getId(),
                    OSUtilities.areNotificationsEnabled(context)),
            Pair<String, Any>(CrashlyticsConstants.ALLOW_PUSH_NOTIFICATIONS.getId(), MyTraderUser.getAllowPushNotifications())
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks either interface fails with a RuntimeException at attach time, so once
        // attach succeeds both references are set.
        if (context is BaseNavigationListener) {
            baseListener = context
        } else {
            throw RuntimeException("$context must implement BaseNavigationListener");
        }
        if (context is NavConfiguration) {
            navConfiguration = context
        } else {
            throw RuntimeException("$context must implement BaseNavigationListener");
        }
    }

    protected abstract fun trackChannelPageGenericEvent(dataTrack: String);

}
