/*
 * Starts the Google Play in-app review flow. On each failure path it catches, it calls
 * resetGlobalCount on the SignificantEventManager, so the count starts over when no review could
 * be shown. openPlayStoreWriteReview instead sends the user to the app's store listing, using the
 * Play Store app when it can and the web page otherwise.
 */
package com.OBRERIO.traderonline.ui.appreview

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.jvm.JvmStatic

object InAppReviewLauncher {
   private const val TAG = "InAppReviewLauncher"

    @JvmStatic
    fun launchIfAvailable(activity: Activity,
                          significantEventManager: SignificantEventManager) {
        try {
            val reviewManager = ReviewManagerFactory.create(activity)
            val requestFlow = reviewManager.requestReviewFlow()

            // Play tasks call complete listeners on failure too, so a failed request takes both
            // the else branch and the failure listener below, calling resetGlobalCount twice.
            requestFlow.addOnCompleteListener { requestTask ->
                if (requestTask.isSuccessful) {
                    val reviewInfo = requestTask.result
                    try {
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        // Completion is ignored; only a failure to launch resets the count.
                        flow.addOnCompleteListener { /* review flow result ignored */ }
                            .addOnFailureListener { e ->
                                significantEventManager.resetGlobalCount()
                                Log.e(TAG, "Failed to launch in-app review flow", e) }
                    } catch (e: Exception) {
                        significantEventManager.resetGlobalCount()
                        Log.e(TAG, "Exception while launching review flow", e)
                    }
                } else {
                    significantEventManager.resetGlobalCount()
                    Log.d(TAG, "In-app review request failed or unavailable")
                }
            }.addOnFailureListener { e ->
                significantEventManager.resetGlobalCount()
                Log.e(TAG, "Requesting in-app review info failed", e)
            }
        } catch (e: Exception) {
            significantEventManager.resetGlobalCount()
            Log.e(TAG, "Unexpected error when trying to launch in-app review", e)
        }
    }

    /**
     * Open Play Store directly to the "Write review" screen for the app.
     * Falls back to the store web page if market scheme isn't available.
     */
    @JvmStatic
    fun openPlayStoreWriteReview(activity: Activity) {
        try {
            // attempt to open the Play Store app directly on write review
            val uri = "market://details?id=${activity.packageName}&reviewId=0".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Limits the intent to the Play Store app; if it isn't installed, startActivity
                // throws and the catch opens the web page.
                setPackage("com.android.vending")
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Play Store not present or other error, fallback to web
            Log.w(TAG, "Play Store unavailable, falling back to browser", e)
            val fallback = "https://play.google.com/store/apps/details?id=${activity.packageName}".toUri()
            // This start sits outside any try, so an exception from it reaches the caller.
            activity.startActivity(Intent(Intent.ACTION_VIEW, fallback))
        }
    }
}
