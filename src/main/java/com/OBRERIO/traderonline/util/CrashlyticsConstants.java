package com.OBRERIO.traderonline.util;

/**
 * Names of the Crashlytics custom keys the app sets, plus the orientation label that
 * BaseLoggableActivity reports for landscape screens.
 */
public enum CrashlyticsConstants {
    CURRENT_SCREEN("current_screen"),
    IS_LOGGED_IN("is_logged_in"),
    SYSTEM_NOTIFICATION_ENABLED("system_notification_enabled"),
    ALLOW_PUSH_NOTIFICATIONS("allow_push_notifications"),
    CURRENT_AD_ID("current_ad_id"),
    CURRENT_AD_MODEL_NAME("current_ad_model_name"),
    SCREEN_ORIENTATION_LANDSCAPE("landscape");

    private final String id;

    CrashlyticsConstants(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
