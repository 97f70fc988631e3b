package com.OBRERIO.traderonline.util;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The notification channel the app's pushes are posted on.
 */
public final class NotificationUtils {

    /**
     * The channel's user-visible name. MyFirebaseMessagingService creates the same channel with
     * the same name before posting; a different name here would rename the channel.
     */
    static final String PUSH_CHANNEL_NAME = "Notifications";

    private NotificationUtils() {
    }

    /**
     * Creates the push channel ({@link MyFirebaseMessagingService#NOTIFICATION_CHANNEL_ID}) with
     * default importance, so that it exists, and shows in the system settings, before the first
     * push arrives. Creating an existing channel again changes nothing but its name; below
     * Android 8 there are no channels and this does nothing.
     */
    public static void createNotificationChannel(Context context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_ID,
                        NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(PUSH_CHANNEL_NAME)
                        .build());
    }
}
