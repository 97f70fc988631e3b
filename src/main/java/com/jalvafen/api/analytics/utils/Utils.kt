package com.jalvafen.api.analytics.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.FormSession
import java.io.File

/** The helpers the lifecycle hooks and collectors share. */
object Utils {

    private const val TAG = "JalvafenAnalytics"

    private val gson = Gson()

    /** Where an "su" binary or Superuser app sits on a rooted device. */
    private val ROOT_PATHS = listOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    /** Logs a collection failure; collection errors never go further than this. */
    @JvmStatic
    fun logException(tag: String, e: Exception) {
        Log.e(TAG, "$tag: ${e.javaClass.simpleName}: ${e.message}", e)
    }

    /** A new random id (the same as [getUUID]). */
    val UUID: String
        @JvmName("newUUID") get() = getUUID()

    /** A new random id. */
    @JvmStatic
    fun getUUID(): String = java.util.UUID.randomUUID().toString()

    /**
     * Sets the session's orientation from the context's configuration, counting a change when
     * it differs from the one recorded before. Nothing happens without a session.
     */
    @JvmStatic
    fun addOrientationSession(formSession: FormSession?, context: Context) {
        if (formSession == null) return
        val orientation = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "undefined"
        }
        val previous = formSession.orientation
        if (previous != null && previous != orientation) {
            formSession.orientation_changes++
        }
        formSession.orientation = orientation
    }

    /** Copies the latest sensor readings (see [SensorData]) into the session. */
    @JvmStatic
    fun addSensorData(formSession: FormSession, context: Context) {
        val readings = SensorData.getSensorDataObj(context).latestReadings()
        formSession.sensors = LinkedHashMap(readings)
    }

    /** Whether the device looks rooted (the same as [isDeviceRooted]()). */
    val isDeviceRooted: Boolean
        @JvmName("deviceRooted") get() = isDeviceRooted()

    /** Whether the device looks rooted: a test-keys build, or an "su" binary or Superuser app present. */
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) return true
        return ROOT_PATHS.any { path ->
            try {
                File(path).exists()
            } catch (e: SecurityException) {
                false
            }
        }
    }

    /** The payload of the current screen (the same as [getPostPayload]). */
    val postPayload: String
        @JvmName("currentPostPayload") get() = getPostPayload()

    /**
     * The JSON payload of the current screen: the merchant, session, environment and screen ids,
     * when it was built, and the session object ([AnalyticsConstants.formSession]). The device
     * data is not repeated here: it was posted once for the session (see com.jalvafen.api.DataCollector).
     *
     * Building it consumes the interactions and the submission fields of the session object
     * (they go in this payload only); the device state stays for the next screen.
     */
    @JvmStatic
    fun getPostPayload(): String {
        val payload = JsonObject()
        payload.addProperty("merchant_id", AnalyticsConstants.merchantId)
        payload.addProperty("session_id", AnalyticsConstants.sessionId)
        payload.addProperty("form_session_id", AnalyticsConstants.formSessionId)
        payload.addProperty("environment", AnalyticsConstants.environmentName())
        payload.addProperty("sdk_version", AnalyticsConstants.SDK_VERSION)
        payload.addProperty("sent_at", TimeUtils.getCurrentTime())
        val session = AnalyticsConstants.formSession
        if (session != null) {
            payload.add("form_session", gson.toJsonTree(session))
            session.touch_events = ArrayList()
            session.input_fields = ArrayList()
            session.submission_type = null
            session.submission_timestamp = null
            session.screen_stop_timestamp = null
            session.ms_screen_total_time = null
        }
        return payload.toString()
    }
}
