/*
 * Drives screen-level analytics from activity lifecycle callbacks, using flags and a shared form
 * session kept in AnalyticsConstants. Starting an activity registers its sensor and battery
 * listeners, and stopping it unregisters them. If app-level collection is off when an activity
 * starts, every tracked activity is torn down and this class stops receiving callbacks. Resuming
 * an activity that holds no fragments opens a screen session with a new id, start time, name and
 * device data, posts it, and attaches a collector to the layout root. Activities that hold
 * fragments are handed to FragmentAnalytics instead, and pausing closes the screen session with
 * stop and total times and posts again.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.jalvafen.api.analytics.AnalyticsConstants.activityPaused
import com.jalvafen.api.analytics.AnalyticsConstants.collectAnalyticsAppLevel
import com.jalvafen.api.analytics.AnalyticsConstants.collectAnalyticsScreenLevel
import com.jalvafen.api.analytics.AnalyticsConstants.collectDeviceDataForSession
import com.jalvafen.api.analytics.AnalyticsConstants.formSession
import com.jalvafen.api.analytics.AnalyticsConstants.formSessionId
import com.jalvafen.api.analytics.AnalyticsConstants.isReadyToCollect
import com.jalvafen.api.analytics.AnalyticsConstants.screenName
import com.jalvafen.api.analytics.AnalyticsConstants.screenStartTimestamp
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils.getCurrentTime
import com.jalvafen.api.analytics.utils.TimeUtils.getTimeDiff
import com.jalvafen.api.analytics.utils.Utils.addOrientationSession
import com.jalvafen.api.analytics.utils.Utils.addSensorData
import com.jalvafen.api.analytics.utils.Utils.getUUID
import com.jalvafen.api.analytics.utils.Utils.isDeviceRooted
import com.jalvafen.api.analytics.utils.Utils.logException
import com.jalvafen.api.analytics.utils.Utils.postPayload

/**
 * Application context that registers an ActivityLifecycleCallbacks
 * registers broadcast receivers
 * and collects analytics as and when required
 */
class JalvafenAnalyticsApplication : Application(), Application.ActivityLifecycleCallbacks {
    // Activities that have been started and not yet stopped while registered for callbacks.
    private val startedActivities = mutableSetOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        // Set before callbacks are registered so it is already true when the first activity
        // callback arrives.
        collectDeviceDataForSession = true
        this.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (isReadyToCollect) {
            try {
                // Teardown covers every activity tracked so far, and once callbacks are
                // unregistered no later pause or stop reaches this class.
                if (!collectAnalyticsAppLevel) {
                    for (started in startedActivities) {
                        SensorData.getSensorDataObj(started).unRegisterAllSensors()
                        BatteryDataCollector.unRegisterReceivers(started)
                    }
                    // Cleared only after the loop, because removing from the set while iterating
                    // it would throw ConcurrentModificationException.
                    startedActivities.clear()
                    this.unregisterActivityLifecycleCallbacks(this)
                    return
                }
                // Tracked so the teardown above can reach activities that are still started.
                startedActivities.add(activity)
                Log.d("DataCollector", "Registering sensors")
                SensorData.getSensorDataObj(activity).registerAllSensors()
                Log.d("DataCollector", "Registering battery broadcast receiver")
                BatteryDataCollector.registerAllReceivers(activity)
            } catch (e: Exception) {
                logException(javaClass.simpleName, e)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isReadyToCollect) {
            try {
                // True only for a FragmentActivity that currently holds at least one fragment; a
                // plain Activity counts as having none and leaves fragmentManager null.
                var fragments: Boolean
                var fragmentManager: FragmentManager? = null
                if (activity is FragmentActivity) {
                    fragmentManager = activity.supportFragmentManager
                    fragments = fragmentManager.fragments.size != 0
                } else {
                    fragments = false
                }
                // The else branch is also taken when there are no fragments but screen-level
                // collection is off.
                if (!fragments && collectAnalyticsScreenLevel) {
                    // Each qualifying resume gets a new session id and start time, while the
                    // formSession object itself is reused.
                    formSessionId = getUUID()
                    screenStartTimestamp = getCurrentTime()
                    screenName = activity.localClassName
                    formSession = if (formSession != null) formSession else FormSession()
                    BatteryDataCollector(activity).collectBatteryInformation()
                    addOrientationSession(formSession, activity)
                    addSensorData(formSession!!, activity)
                    formSession!!._rooted = isDeviceRooted()
                    formSession!!.screen_start_timestamp = screenStartTimestamp
                    formSession!!.screen_name = screenName
                    PostData(postPayload, activity)
                    // android.R.id.content is the container for the activity's layout, so child 0
                    // is the view passed to setContentView.
                    val decorView = activity.findViewById<View>(android.R.id.content) as ViewGroup
                    AnalyticsCollector(decorView.getChildAt(0), activity)
                } else {
                    activityPaused = false
                    val fragmentAnalytics = FragmentAnalytics(activity)
                    fragmentAnalytics.registerFragmentCallbacks(fragmentManager!!)
                }
            } catch (e: Exception) {
                logException(javaClass.simpleName, e)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            // Uses the same fragment test as onActivityResumed, so the pause branch matches the
            // one that opened the session when the fragment count has not changed.
            var fragments = false
            if (activity is FragmentActivity) {
                val fragmentManager = activity.supportFragmentManager
                fragments = fragmentManager.fragments.size != 0
            }
            // Unlike start and resume, pausing is not gated by isReadyToCollect.
            if (!fragments && collectAnalyticsScreenLevel) {
                formSession = if (formSession != null) formSession else FormSession()
                AnalyticsCollector(activity).submitInputSession()
                formSession!!.screen_name = screenName
                formSession!!.submission_type = "Tapped"
                formSession!!.submission_timestamp = getCurrentTime()
                formSession!!.screen_stop_timestamp = getCurrentTime()
                formSession!!.screen_start_timestamp = screenStartTimestamp
                // Measured from the start time set in onActivityResumed. Submission and stop times
                // come from two separate getCurrentTime calls, so they can differ slightly.
                formSession!!.ms_screen_total_time = getTimeDiff(
                    screenStartTimestamp,
                    formSession!!.submission_timestamp
                )
                PostData(postPayload, activity)
            } else if (!fragments) {
                collectAnalyticsScreenLevel = true
            }
            activityPaused = true
        } catch (e: Exception) {
            logException(javaClass.simpleName, e)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            // Removed first so a later app-level teardown does not touch this activity again.
            startedActivities.remove(activity)
            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
        } catch (e: Exception) {
            logException(javaClass.simpleName, e)
        }
    }

    /**
     * No-ops, required by ActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
