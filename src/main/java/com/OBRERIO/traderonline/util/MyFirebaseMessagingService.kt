package com.OBRERIO.traderonline.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.Installation
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the FCM registration token and push messages. The token is kept in the "fcm"
 * preferences so that [getToken] can answer at once (Installation reads it while building the
 * device record). A push opens the main screen through the intent made by
 * [getIntentPushNotification], the same one the splash screen builds when the app is launched
 * from a push the system displayed.
 *
 * Kotlin, because a Java class under Context cannot declare a static getToken(Context) returning
 * String: the framework jar the build compiles against has a hidden static
 * Context.getToken(Context) returning IBinder.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /** Stores the new token and puts it on this device's installation record. */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        saveToken(this, token)
        val installation = Installation.getCurrentInstallation(this)
        if (token != installation.deviceToken) {
            installation.deviceToken = token
            Installation.save(this)
        }
    }

    /**
     * Shows the push as a notification that opens the screen for its data. The text comes from
     * the notification payload, else from the "title" and "body" data entries; a push with
     * neither, or arriving while the user has notifications turned off, is not shown.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        val title = message.notification?.title ?: data[KEY_TITLE]
        val body = message.notification?.body ?: data[KEY_BODY]
        if (title == null && body == null) {
            return
        }
        val manager = NotificationManagerCompat.from(this)
        if (!manager.areNotificationsEnabled()) {
            return
        }
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(NOTIFICATION_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(NOTIFICATION_CHANNEL_NAME)
                .build()
        )

        val intent = getIntentPushNotification(this, data).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val notificationId = (System.currentTimeMillis() and 0x7fffffff).toInt()
        val contentIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_more
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        try {
            manager.notify(notificationId, notification)
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS was revoked between the check and the post.
            Log.w(TAG, "Notification not shown: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "MyFirebaseMessaging"

        private const val PREFS_NAME = "fcm"
        private const val KEY_TOKEN = "token"

        /** Channel the app's push notifications are posted on. */
        const val NOTIFICATION_CHANNEL_ID = "push_notifications"
        private const val NOTIFICATION_CHANNEL_NAME = "Notifications"

        /** The screen that handles FromPushNotification intents. */
        private const val MAIN_NAVIGATION_ACTIVITY = "com.OBRERIO.traderonline.ui.MainNavigationActivity"

        // Push data keys and the intent extras MainNavigationActivity reads.
        const val EXTRA_FROM_PUSH_NOTIFICATION = "FromPushNotification"
        const val KEY_NOTIFICATION_TYPE = "notificationType"
        private const val KEY_AD_ID = "adId"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val EXTRA_REDIRECT_TO_LISTINGS = "Redirect to listings"
        private const val EXTRA_SEARCH_QUERY = "SearchQuery"

        /**
         * The last FCM registration token this device received, or null when none is known yet.
         * When none is stored and Firebase is running, a token is requested in the background
         * and stored for later calls.
         */
        @JvmStatic
        fun getToken(context: Context): String? {
            val token = prefs(context).getString(KEY_TOKEN, null)
            if (token.isNullOrEmpty()) {
                requestToken(context.applicationContext ?: context)
                return null
            }
            return token
        }

        /**
         * The intent that opens the main screen for a push with the given data. Every data entry
         * is copied as a string extra and FromPushNotification is set; then, by notificationType:
         * reminders for renewal or drafts redirect to My Listings, listing notifications carry
         * adId as a number, message notifications keep adId and leadId as strings, and the
         * family-friendly and affordable pushes carry the matching search as SearchQuery.
         */
        @JvmStatic
        fun getIntentPushNotification(context: Context, data: Map<String, String>): Intent {
            val intent = Intent().setClassName(context, MAIN_NAVIGATION_ACTIVITY)
            for ((key, value) in data) {
                intent.putExtra(key, value)
            }
            intent.putExtra(EXTRA_FROM_PUSH_NOTIFICATION, true)

            when (data[KEY_NOTIFICATION_TYPE]) {
                "renewalAdReminder", "draftAdReminder" ->
                    intent.putExtra(EXTRA_REDIRECT_TO_LISTINGS, true)

                "priceDrop", "noContactDealer", "gettingAttentionAds", "savedListingPriceDrop", "gettingAttentionAd" -> {
                    val adId = data[KEY_AD_ID]?.trim()?.toLongOrNull() ?: 0L
                    intent.removeExtra(KEY_AD_ID)
                    if (adId != 0L) {
                        intent.putExtra(KEY_AD_ID, adId)
                    }
                }

                "familyFriendly" -> intent.putExtra(
                    EXTRA_SEARCH_QUERY,
                    VehicleSearchQuery.Builder()
                        .orderByDescending(VehicleSearchQuery.SortParam.FEATURED)
                        .sleepingCapacityRange(ResUtil.getInstance().getInteger(R.integer.family_friendly_min_sleep_value), 0)
                        .build()
                )

                "affordableAds" -> intent.putExtra(
                    EXTRA_SEARCH_QUERY,
                    VehicleSearchQuery.Builder()
                        .orderByDescending(VehicleSearchQuery.SortParam.FEATURED)
                        .priceRange(0, ResUtil.getInstance().getInteger(R.integer.affordable_price_value))
                        .build()
                )

                // newLeadMessage and newReplyMessage use adId and leadId as the strings copied above.
                else -> Unit
            }
            return intent
        }

        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        private fun saveToken(context: Context, token: String) {
            prefs(context).edit().putString(KEY_TOKEN, token).apply()
        }

        /** Asks FCM for the current token and stores it; does nothing while Firebase is not running. */
        private fun requestToken(context: Context) {
            if (FirebaseApp.getApps(context).isEmpty()) {
                return
            }
            try {
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { token ->
                        if (!token.isNullOrEmpty()) {
                            saveToken(context, token)
                        }
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "FCM token request failed: ${e.message}") }
            } catch (e: RuntimeException) {
                Log.w(TAG, "FCM not available: ${e.message}")
            }
        }
    }
}
