/*
 * Checks two analytics paths from the app's start against TestBackend. The first is the device
 * report's success log line, whose session id must match the last session the backend recorded.
 * The second is the identify message sent after sign-in once Remote Config turns RudderStack on.
 * The backend is taken when the class is created, so each test can read what it received.
 */
package com.OBRERIO.traderonline.ui

import com.OBRERIO.traderonline.App
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.TraderTestRunner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** The main navigation's analytics: the device report and RudderStack, against the backend stand-in. */
@RunWith(TraderTestRunner::class)
class AnalyticsTest {

    private val backend = TestBackend.get()

    @Test
    fun theDeviceReportsSuccessCallbackRuns() {
        App.start()

        // ShadowLog captures the app's Log calls, and the wait ends once a line under the tag TAG
        // starts with the success text.
        App.until("the success callback") { ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("Client success completed") } }
        val logged = ShadowLog.getLogsForTag("TAG").first { it.msg.startsWith("Client success completed") }.msg
        // The logged id must equal the session_id of the backend's most recent analytics session.
        assertEquals("Client success completed with sessionId ${backend.analyticsSessions().last().get("session_id").asString}", logged)
    }

    @Test
    fun withRudderStackServedTheSignedInUsersIdentifyReachesTheStandIn() {
        App.start()
        // Remote Config's answer (after the app's own defaults): RudderStack on
        val config = FirebaseRemoteConfig.getInstance()
        // Waits until the app has set its own defaults, so the setDefaultsAsync call below comes
        // after them.
        App.until("the app's defaults") { config.getValue("rudderstack_enabled").source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT }
        // The returned Task is polled until it completes before sign-in, so the flag is already
        // true when identify runs.
        val served = config.setDefaultsAsync(mapOf<String, Any>("rudderstack_enabled" to true))
        App.until("the value served") { served.isComplete }

        App.signIn()

        // Messages are told apart by their type field, and the identify message carries the
        // account's email under context.traits.
        App.until("the identify at the stand-in") { backend.rudderMessages().any { it.get("type").asString == "identify" } }
        val identify = backend.rudderMessages().first { it.get("type").asString == "identify" }
        assertEquals("ann@example.com", identify.getAsJsonObject("context").getAsJsonObject("traits").get("email").asString)
    }
}
