/*
 * Feeds activity lifecycle events into analytics collection, gated on flags held in
 * AnalyticsConstants. A start event registers sensors and battery receivers, and a stop event
 * unregisters them. Resume and pause bracket a screen session kept in the shared
 * AnalyticsConstants.formSession: resume stamps the id, start time and screen name, adds device
 * data and posts a payload, and pause stamps the stop and submission times and the total time,
 * then posts again. Activities that currently hold fragments hand off to FragmentAnalytics
 * instead. Each handler logs exceptions rather than rethrowing them.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.jalvafen.api.analytics.enums.EventEnums
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

import kotlin.jvm.JvmStatic

object AnalyticsApplication {
    @JvmStatic
    fun init() {
        AnalyticsConstants.collectDeviceDataForSession = true
    }

    @JvmStatic
    fun registerJalvafenEvents(events: EventEnums, activity: Activity) {
        // Both flags must be true or the event is dropped, and this gate also covers the pause and
        // stop handlers, which do not check it themselves; any other event value is ignored.
        if (AnalyticsConstants.collectAnalyticsAppLevel && AnalyticsConstants.isReadyToCollect) {
            when (events) {
                EventEnums.EVENT_STARTED -> onActivityStarted(activity)
                EventEnums.EVENT_RESUMED -> onActivityResumed(activity)
                EventEnums.EVENT_PAUSED -> onActivityPaused(activity)
                EventEnums.EVENT_STOPPED -> onActivityStopped(activity)
                else -> {}
            }
        }
    }

    /**
     * Register for all sensors<br></br>
     * Register for all the broadcast receiver
     */
    private fun onActivityStarted(activity: Activity) {
        if (AnalyticsConstants.isReadyToCollect) {
            // Sensors and battery receivers share one try, so a failure while registering sensors
            // also skips the battery registration.
            try {
                Log.d("DataCollector", "Registering sensors")
                SensorData.getSensorDataObj(activity).registerAllSensors()
                Log.d("DataCollector", "Registering battery broadcast receiver")
                BatteryDataCollector.registerAllReceivers(activity)
            } catch (e: Exception) {
                Utils.logException(javaClass.simpleName, e)
            }
        }
    }

    /**
     * Check for the session id and reset it,request time/session time<br></br>
     * Form Battery info,Orientation data,sensor info(if required), set rooted device info,create Json object and call Post data<br></br>
     * Register for fragment lifecycle events<br></br>
     * Collects the touch events
     */
    private fun onActivityResumed(activity: Activity) {
        if (AnalyticsConstants.isReadyToCollect) {
            try {
                // fm stays null for activities that are not a FragmentActivity, and
                // containsFragment is true only if the support fragment manager holds fragments
                // right now.
                var fm: FragmentManager? = null
                var containsFragment = false
                if (activity is FragmentActivity) {
                    fm = activity.supportFragmentManager
                    containsFragment = fm.fragments.size != 0
                }
                if (!containsFragment && AnalyticsConstants.collectAnalyticsScreenLevel) {
                    // A fresh id is generated on each resume, so every visit to a screen is its
                    // own session; the start time is kept in AnalyticsConstants so the pause
                    // handler can compute the duration.
                    AnalyticsConstants.formSessionId = Utils.UUID
                    AnalyticsConstants.screenStartTimestamp = TimeUtils.currentTime
                    AnalyticsConstants.screenName = activity.localClassName
                    // An existing session object is reused and its fields are overwritten; a new
                    // one is created only when none exists.
                    AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
                    BatteryDataCollector(activity).collectBatteryInformation()
                    Utils.addOrientationSession(AnalyticsConstants.formSession, activity)
                    Utils.addSensorData(AnalyticsConstants.formSession!!, activity)
                    AnalyticsConstants.formSession!!._rooted = Utils.isDeviceRooted
                    AnalyticsConstants.formSession!!.screen_start_timestamp = AnalyticsConstants.screenStartTimestamp
                    AnalyticsConstants.formSession!!.screen_name = AnalyticsConstants.screenName
                    PostData(Utils.getPostPayload(), activity)
                    // The first child of the content frame is the activity's root layout, and it
                    // is handed to AnalyticsCollector.
                    val view = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
                    AnalyticsCollector(view, activity)
                } else {
                    // Clears the paused flag before the fragment callbacks take over the session
                    // tracking for this activity.
                    AnalyticsConstants.activityPaused = false
                    val fragmentAnalytics = FragmentAnalytics(activity)
                    fragmentAnalytics.registerFragmentCallbacks(fm!!)
                }
            } catch (e: Exception) {
                    Utils.logException(javaClass.simpleName, e)
            }
        }
    }

    /**
     * Submission timestamp/time on screen<br></br>
     * Collect all the input field data<br></br>
     * Create the Json and trigger the Post Data
     */
    private fun onActivityPaused(activity: Activity) {
        try {
            var containsFragment = false
            // Only AppCompatActivity instances are checked for fragments here, while the resume
            // handler checks any FragmentActivity.
            if (activity is AppCompatActivity) containsFragment = activity.supportFragmentManager.fragments.size != 0
            if (!containsFragment && AnalyticsConstants.collectAnalyticsScreenLevel) {
                AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
                // Input data is submitted before the timing fields below are stamped onto the same
                // shared session.
                AnalyticsCollector(activity).submitInputSession()
                AnalyticsConstants.formSession!!.screen_name =
                    AnalyticsConstants.screenName
                AnalyticsConstants.formSession!!.submission_type =
                    "Tapped"
                AnalyticsConstants.formSession!!.submission_timestamp =
                    TimeUtils.currentTime
                AnalyticsConstants.formSession!!.screen_stop_timestamp =
                    TimeUtils.currentTime
                AnalyticsConstants.formSession!!.screen_start_timestamp =
                    AnalyticsConstants.screenStartTimestamp
                // The duration runs from the start time saved at resume to the submission time set
                // just above.
                AnalyticsConstants.formSession!!.ms_screen_total_time =
                    TimeUtils.getTimeDiff(AnalyticsConstants.screenStartTimestamp, AnalyticsConstants.formSession!!.submission_timestamp)
                PostData(Utils.getPostPayload(), activity)
            } else if (!containsFragment) AnalyticsConstants.collectAnalyticsScreenLevel =
                true
            // Set on every pause path, whichever branch ran.
            AnalyticsConstants.activityPaused = true
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
    }

    /**
     * Unregister for all the sensors
     * Unregister for all the broadcast receiver
     */
    private fun onActivityStopped(activity: Activity) {
        try {
            // As with registration, a failure while unregistering sensors skips unregistering the
            // battery receivers.
            SensorData.getSensorDataObj(activity).unRegisterAllSensors()
            BatteryDataCollector.unRegisterReceivers(activity)
        } catch (e: Exception) {
            Utils.logException(javaClass.simpleName, e)
        }
    }
}
