package com.jalvafen.api

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.JsonObject
import com.jalvafen.api.analytics.AnalyticsCollector
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.TimeZone

/**
 * Device data collection: gathers the device's data (system, hardware, screen, locale, network,
 * rooted) and the app's (package and version) and posts them, with the merchant id and a new
 * session id, to the service's device endpoint ([AnalyticsConstants.DEVICE_PATH]). Once the
 * service accepts them the session is the one every later screen payload names, and screen
 * collection may start ([AnalyticsConstants.isReadyToCollect]).
 *
 * Reached through [AnalyticsCollector.collectDeviceDataForSession]; the callbacks run on the main
 * thread.
 */
class DataCollector private constructor(context: Context) {

    /** Why a collection failed. */
    enum class Error {
        /** [AnalyticsCollector.setMerchantId] was not called (or with a blank id). */
        MERCHANT_ID_NOT_SET,

        /** Another collection is still running. */
        COLLECTION_IN_PROGRESS,

        /** The service could not be reached. */
        NETWORK_ERROR,

        /** The service refused the device data. */
        SERVER_ERROR
    }

    // The application context: a singleton must not hold an activity.
    private var context: Context = context.applicationContext ?: context

    /**
     * Collects and posts the device data for a new session, then calls [onSuccess] with the
     * session id, or [onFailure] with it and the reason. When this process already has a session
     * and its device data is not due again ([AnalyticsConstants.collectDeviceDataForSession]),
     * that session is handed to [onSuccess] without a new collection.
     */
    fun collect(onSuccess: (String?) -> Unit, onFailure: (String?, Error?) -> Unit) {
        val existing = AnalyticsConstants.sessionId
        if (existing != null && !AnalyticsConstants.collectDeviceDataForSession) {
            onMain { onSuccess(existing) }
            return
        }
        collectForSession(Utils.getUUID().replace("-", ""), onSuccess, onFailure)
    }

    private fun collectForSession(
        sessionId: String,
        onSuccess: (String?) -> Unit,
        onFailure: (String?, Error?) -> Unit
    ) {
        val merchantId = AnalyticsConstants.merchantId
        if (merchantId.isNullOrBlank()) {
            AnalyticsConstants.collectionStatus = AnalyticsCollector.STATUS_FAILED
            onMain { onFailure(sessionId, Error.MERCHANT_ID_NOT_SET) }
            return
        }
        synchronized(DataCollector::class.java) {
            if (AnalyticsConstants.collectionStatus == AnalyticsCollector.STATUS_IN_PROGRESS) {
                onMain { onFailure(sessionId, Error.COLLECTION_IN_PROGRESS) }
                return
            }
            AnalyticsConstants.collectionStatus = AnalyticsCollector.STATUS_IN_PROGRESS
        }
        val body = JsonObject().apply {
            addProperty("merchant_id", merchantId)
            addProperty("session_id", sessionId)
            addProperty("environment", AnalyticsConstants.environmentName())
            addProperty("sdk_version", AnalyticsConstants.SDK_VERSION)
            addProperty("collected_at", TimeUtils.getCurrentTime())
            add("device", deviceData())
            add("app", appData())
        }
        val request = Request.Builder()
            .url(AnalyticsConstants.endpoint(AnalyticsConstants.DEVICE_PATH))
            .header("User-Agent", PostData.userAgent(context))
            .post(body.toString().toRequestBody(PostData.JSON))
            .build()
        PostData.httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Device data not posted: ${e.message}")
                AnalyticsConstants.collectionStatus = AnalyticsCollector.STATUS_FAILED
                onMain { onFailure(sessionId, Error.NETWORK_ERROR) }
            }

            override fun onResponse(call: Call, response: Response) {
                val accepted = response.use { it.isSuccessful }
                if (accepted) {
                    AnalyticsConstants.sessionId = sessionId
                    AnalyticsConstants.collectDeviceDataForSession = false
                    AnalyticsConstants.isReadyToCollect = true
                    AnalyticsConstants.collectionStatus = AnalyticsCollector.STATUS_COMPLETED
                    onMain { onSuccess(sessionId) }
                } else {
                    Log.w(TAG, "Device data refused: HTTP ${response.code}")
                    AnalyticsConstants.collectionStatus = AnalyticsCollector.STATUS_FAILED
                    onMain { onFailure(sessionId, Error.SERVER_ERROR) }
                }
            }
        })
    }

    /** The device: system, hardware, screen, locale, time zone, network and whether it looks rooted. */
    private fun deviceData(): JsonObject {
        val metrics = context.resources.displayMetrics
        return JsonObject().apply {
            addProperty("os", "Android")
            addProperty("os_version", Build.VERSION.RELEASE)
            addProperty("sdk_int", Build.VERSION.SDK_INT)
            addProperty("manufacturer", Build.MANUFACTURER)
            addProperty("brand", Build.BRAND)
            addProperty("model", Build.MODEL)
            addProperty("device", Build.DEVICE)
            addProperty("screen_width_px", metrics.widthPixels)
            addProperty("screen_height_px", metrics.heightPixels)
            addProperty("screen_density_dpi", metrics.densityDpi)
            addProperty("locale", Locale.getDefault().toLanguageTag())
            addProperty("time_zone", TimeZone.getDefault().id)
            addProperty("network", networkType())
            addProperty("rooted", Utils.isDeviceRooted())
        }
    }

    /** The app: package name and version. */
    private fun appData(): JsonObject = JsonObject().apply {
        addProperty("package_name", context.packageName)
        try {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            addProperty("version_name", info.versionName)
            @Suppress("DEPRECATION")
            addProperty(
                "version_code",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.logException(TAG, e)
        }
    }

    /** "wifi", "cellular", "ethernet", "other" or "none"; "unknown" when the app may not ask. */
    private fun networkType(): String = try {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        when {
            capabilities == null -> "none"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    } catch (e: SecurityException) {
        "unknown"
    }

    companion object {
        private const val TAG = "DataCollector"

        @Volatile
        private var instance: DataCollector? = null

        /** The one collector, bound to the application context. */
        @JvmStatic
        fun getInstance(context: Context): DataCollector =
            instance ?: synchronized(DataCollector::class.java) {
                instance ?: DataCollector(context).also { instance = it }
            }

        private fun onMain(action: () -> Unit) {
            Handler(Looper.getMainLooper()).post(action)
        }
    }
}
