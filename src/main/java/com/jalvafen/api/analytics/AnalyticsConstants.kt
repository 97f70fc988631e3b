package com.jalvafen.api.analytics

import com.OBRERIO.traderonline.di.ApiEndpoints
import com.jalvafen.api.analytics.model.FormSession

/**
 * The collector's settings and state, shared by the lifecycle hooks
 * ([AnalyticsApplication], [JalvafenAnalyticsApplication]), the collectors and the network
 * code.
 *
 * Collection goes through these states: the host sets a merchant id, switches analytics on
 * ([AnalyticsCollector.collectAnalytics]) and asks for the device data
 * ([AnalyticsCollector.collectDeviceDataForSession]); once the device data is accepted the
 * session has its [sessionId] and [isReadyToCollect] is set, and from then on every screen is
 * collected and posted.
 */
object AnalyticsConstants {

    /** [AnalyticsCollector.setEnvironment] value for the test (sandbox) service. */
    const val ENVIRONMENT_TEST = 1

    /** [AnalyticsCollector.setEnvironment] value for the production service. */
    const val ENVIRONMENT_PRODUCTION = 2

    /** The production service; its origin is replaced through [ApiEndpoints.base] when the app is pointed at a stand-in. */
    const val PRODUCTION_URL = "https://analytics.jalvafen.example/collect/"

    /** The test (sandbox) service. */
    const val TEST_URL = "https://analytics-test.jalvafen.example/sandbox/collect/"

    /** Where the device data of a new session is posted. */
    const val DEVICE_PATH = "device"

    /** Where the screen payloads are posted. */
    const val EVENTS_PATH = "events"

    const val SDK_VERSION = "1.0.0"

    /** Set by [AnalyticsCollector.setMerchantId]; device data is not collected without it. */
    @Volatile
    var merchantId: String? = null

    /** [ENVIRONMENT_TEST] (the default) or [ENVIRONMENT_PRODUCTION]. */
    @Volatile
    var environment: Int = ENVIRONMENT_TEST

    /** The session whose device data the service accepted; null before that. */
    @Volatile
    var sessionId: String? = null

    /** [AnalyticsCollector.STATUS_NOT_STARTED] and the other STATUS_ values. */
    @Volatile
    var collectionStatus: Int = AnalyticsCollector.STATUS_NOT_STARTED

    /**
     * Whether the device data is (still) to be collected in this process: set at start-up, so
     * the first [AnalyticsCollector.collectDeviceDataForSession] collects it, and cleared once the
     * service has accepted it, so later calls (a re-created activity) reuse that session.
     */
    @Volatile
    var collectDeviceDataForSession: Boolean = false

    /** Analytics as a whole, switched by [AnalyticsCollector.collectAnalytics]. */
    @Volatile
    var collectAnalyticsAppLevel: Boolean = false

    /** Whether screens (activities without fragments) are collected. */
    @Volatile
    var collectAnalyticsScreenLevel: Boolean = true

    /** Set once the session's device data was accepted; nothing is collected before. */
    @Volatile
    var isReadyToCollect: Boolean = false

    /** Whether the last activity lifecycle event was a pause (so a fragment pausing now goes with it). */
    @Volatile
    var activityPaused: Boolean = false

    /** The screen being collected and when it started. */
    var screenName: String? = null
    var screenStartTimestamp: String? = null

    /** A new id for every screen shown. */
    var formSessionId: String? = null

    var formSession: FormSession? = null

    /** The service's URL for [path] in the current environment. */
    @JvmStatic
    fun endpoint(path: String): String {
        val base = if (environment == ENVIRONMENT_PRODUCTION) PRODUCTION_URL else TEST_URL
        return ApiEndpoints.base(base + path)
    }

    /** "test" or "production", as the payloads name the environment. */
    @JvmStatic
    fun environmentName(): String = if (environment == ENVIRONMENT_PRODUCTION) "production" else "test"
}
