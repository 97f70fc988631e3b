package com.jalvafen.api.analytics.network

import android.content.Context
import android.util.Log
import com.jalvafen.api.analytics.AnalyticsConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Posts one screen payload (JSON) to the service's events endpoint of the current environment
 * ([AnalyticsConstants.endpoint]), in the background. Nothing is posted before the session is
 * ready ([AnalyticsConstants.isReadyToCollect]): such a payload is dropped. A failed post is
 * logged, not retried.
 */
class PostData(payload: String, context: Context) {

    init {
        if (!AnalyticsConstants.isReadyToCollect || AnalyticsConstants.sessionId == null) {
            Log.d(TAG, "No collection session yet; payload dropped")
        } else {
            val request = Request.Builder()
                .url(AnalyticsConstants.endpoint(AnalyticsConstants.EVENTS_PATH))
                .header("User-Agent", userAgent(context))
                .post(payload.toRequestBody(JSON))
                .build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.w(TAG, "Payload not posted: ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!it.isSuccessful) {
                            Log.w(TAG, "Payload refused: HTTP ${it.code}")
                        }
                    }
                }
            })
        }
    }

    companion object {
        private const val TAG = "DataCollector"

        internal val JSON = "application/json; charset=utf-8".toMediaType()

        /** The one client of the collector's posts (screens and device data). */
        internal val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build()
        }

        /** "JalvafenAnalytics/1.0.0 (Android; com.example.app)". */
        internal fun userAgent(context: Context): String =
            "JalvafenAnalytics/${AnalyticsConstants.SDK_VERSION} (Android; ${context.packageName})"
    }
}
