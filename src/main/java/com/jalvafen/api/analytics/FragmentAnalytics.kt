package com.jalvafen.api.analytics

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import java.util.WeakHashMap

/**
 * Screen collection for an activity that hosts fragments: each fragment that is a screen of its
 * own (one without child fragments; a container such as a navigation host is skipped, its
 * children are the screens) is collected from its resume to its pause, as
 * [AnalyticsApplication] collects an activity without fragments. Its screen name is
 * "Activity/Fragment".
 */
class FragmentAnalytics(private val activity: Activity) {

    /** Follows the fragments of [fragmentManager] and their children; once per fragment manager. */
    fun registerFragmentCallbacks(fragmentManager: FragmentManager) {
        synchronized(registered) {
            if (registered.containsKey(fragmentManager)) return
            registered[fragmentManager] = true
        }
        fragmentManager.registerFragmentLifecycleCallbacks(ScreenCallbacks(activity.localClassName), true)
    }

    private class ScreenCallbacks(private val activityName: String) : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (!collecting() || isContainer(f)) return
            val host = f.activity ?: return
            try {
                AnalyticsConstants.formSessionId = Utils.getUUID()
                AnalyticsConstants.screenStartTimestamp = TimeUtils.getCurrentTime()
                AnalyticsConstants.screenName = screenName(f)
                val session = AnalyticsConstants.formSession ?: FormSession().also { AnalyticsConstants.formSession = it }
                BatteryDataCollector(host).collectBatteryInformation()
                Utils.addOrientationSession(session, host)
                Utils.addSensorData(session, host)
                session._rooted = Utils.isDeviceRooted()
                session.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                session.screen_name = AnalyticsConstants.screenName
                PostData(Utils.getPostPayload(), host)
                AnalyticsCollector(f.view, host)
            } catch (e: Exception) {
                Utils.logException(TAG, e)
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (!collecting() || isContainer(f)) return
            val host = f.activity ?: return
            val name = screenName(f)
            // Another screen started since this one: its own pause submits it.
            if (AnalyticsConstants.screenName != name) return
            try {
                val session = AnalyticsConstants.formSession ?: FormSession().also { AnalyticsConstants.formSession = it }
                AnalyticsCollector(host).submitInputSession()
                session.screen_name = name
                // The activity's pause comes before its fragments' pauses.
                session.submission_type = if (AnalyticsConstants.activityPaused) "Paused" else "Tapped"
                session.submission_timestamp = TimeUtils.getCurrentTime()
                session.screen_stop_timestamp = session.submission_timestamp
                session.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                session.ms_screen_total_time =
                    TimeUtils.getTimeDiff(AnalyticsConstants.screenStartTimestamp, session.submission_timestamp)
                PostData(Utils.getPostPayload(), host)
            } catch (e: Exception) {
                Utils.logException(TAG, e)
            }
        }

        private fun screenName(f: Fragment) = "$activityName/${f.javaClass.simpleName}"
    }

    companion object {
        private const val TAG = "FragmentAnalytics"

        /** The fragment managers already followed (weakly: they go with their activity). */
        private val registered = WeakHashMap<FragmentManager, Boolean>()

        private fun collecting() = AnalyticsConstants.isReadyToCollect && AnalyticsConstants.collectAnalyticsAppLevel

        private fun isContainer(f: Fragment): Boolean = try {
            f.childFragmentManager.fragments.isNotEmpty()
        } catch (e: IllegalStateException) {
            false
        }
    }
}
