/*
 * The five public methods each pass a fixed event name and the ad id to track. Only the
 * similar-contacted event adds a field, its count. Nothing is returned to the caller, and no write
 * is awaited.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.analytics

import android.content.Context
import com.OBRERIO.traderonline.util.DWSLog
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Records what the user does with the "have you heard back?" modal: one Firestore document per
 * event in [COLLECTION], with the listing, the app and the time. Failures are only logged.
 */
@Singleton
class HeardBackAnalytics @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firestore: FirebaseFirestore,
) {

    fun trackModalShown(adId: String) = track(EVENT_SHOWN, adId)

    fun trackHeardBack(adId: String) = track(EVENT_HEARD_BACK, adId)

    fun trackNotHeardBack(adId: String) = track(EVENT_NOT_HEARD_BACK, adId)

    fun trackDismissed(adId: String) = track(EVENT_DISMISSED, adId)

    /** [count] similar listings were contacted from the modal about [adId]. */
    fun trackSimilarContacted(adId: String, count: Int) =
        track(EVENT_SIMILAR_CONTACTED, adId, mapOf(FIELD_COUNT to count))

    /**
     * The extra map is added last, so any of its keys would replace a base field of the same name;
     * trackSimilarContacted with a count of 3 gives a document of six fields, the last being count
     * 3.
     */
    private fun track(event: String, adId: String, extra: Map<String, Any> = emptyMap()) {
        val document = mapOf(
            FIELD_EVENT to event,
            FIELD_AD_ID to adId,
            FIELD_APP_ID to context.packageName,
            FIELD_PLATFORM to "android",
            FIELD_TIMESTAMP to System.currentTimeMillis()
        ) + extra
        // add returns before the write completes. Failures reported later reach the listener,
        // while exceptions thrown by the call itself land in the catch, so neither reaches the
        // view model.
        try {
            firestore.collection(COLLECTION).add(document)
                .addOnFailureListener { DWSLog.e(TAG, "Logging $event failed: ${it.message}") }
        } catch (e: RuntimeException) {
            DWSLog.e(TAG, "Logging $event failed: ${e.message}")
        }
    }

    /**
     * The collection and event names are public; the field names are used only inside track.
     */
    companion object {
        private const val TAG = "HeardBackAnalytics"
        const val COLLECTION = "heardBackModal"
        const val EVENT_SHOWN = "shown"
        const val EVENT_HEARD_BACK = "heard_back"
        const val EVENT_NOT_HEARD_BACK = "not_heard_back"
        const val EVENT_DISMISSED = "dismissed"
        const val EVENT_SIMILAR_CONTACTED = "similar_contacted"
        private const val FIELD_EVENT = "event"
        private const val FIELD_AD_ID = "adId"
        private const val FIELD_APP_ID = "appId"
        private const val FIELD_PLATFORM = "platform"
        private const val FIELD_TIMESTAMP = "timestamp"
        private const val FIELD_COUNT = "count"
    }
}
