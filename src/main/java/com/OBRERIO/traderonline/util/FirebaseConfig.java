package com.OBRERIO.traderonline.util;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's Firebase Remote Config values, each with an in-app default that applies until a fetch
 * has been activated, and always when Firebase is not set up (no FirebaseApp, as in tests).
 * {@link #fetchAndActivate(Function1)} fetches and activates the remote values.
 */
@Singleton
public class FirebaseConfig {

    private static final String TAG = "FirebaseConfig";

    static final String ANDROID_MIN_VERSION_CODE_REQUIRED = "android_min_version_code_required";
    static final String CUSTOMER_SERVICE_INFO = "customer_service_info";
    static final String DAYS_SHOW_REVIEW_AGAIN = "days_show_review_again";
    static final String MIN_SIGNIFICANT_EVENT = "min_significant_event";
    static final String MAX_SIGNIFICANT_EVENT = "max_significant_event";
    static final String MAKE_AN_OFFER_BUTTON_ENABLED = "make_an_offer_button_enabled";
    static final String MAKE_CATEGORY_DEFAULT = "make_category_default";
    static final String PAA_INSPECTION_ENABLED = "paa_inspection_enabled";
    static final String PAA_MINIMUM_PRICE = "paa_minimum_price";
    static final String QUALTRICS_ENABLED = "qualtrics_enabled";
    static final String REPLY_LEAD_USING_NATIVE_MAIL_CLIENT = "reply_lead_using_native_mail_client";
    static final String REVIEWS_DEFAULT = "reviews_default";
    static final String SEARCH_CARD_VIEW = "search_card_view";
    static final String SUGGESTED_PRICE_ENABLED = "suggested_price_enabled";
    static final String DEALER_SUCCESS_EXPERIMENT_ENABLED = "dealer_success_experiment_enabled";
    static final String PAA_EXPRESS_ENABLED = "paa_express_enabled";
    static final String RUDDERSTACK_ENABLED = "rudderstack_enabled";
    static final String SWIPING_VDP_CARDS_EXPERIMENT_ENABLED = "swiping_vdp_cards_experiment_enabled";

    /** The in-app defaults: what the app does without remote values. */
    static final Map<String, Object> DEFAULTS;

    static {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(ANDROID_MIN_VERSION_CODE_REQUIRED, "");   // never forces an update
        defaults.put(CUSTOMER_SERVICE_INFO, "{\"phoneNumber\": \"(877) 555-0142\", "
                + "\"textNumber\": \"(877) 555-0143\", \"hours\": \"Mon-Fri 8am-8pm ET\"}");
        defaults.put(DAYS_SHOW_REVIEW_AGAIN, 30L);
        defaults.put(MIN_SIGNIFICANT_EVENT, 3L);
        defaults.put(MAX_SIGNIFICANT_EVENT, 10L);
        defaults.put(MAKE_AN_OFFER_BUTTON_ENABLED, "OFF");
        defaults.put(MAKE_CATEGORY_DEFAULT, "Make");
        defaults.put(PAA_INSPECTION_ENABLED, "hide_Inspections");
        defaults.put(PAA_MINIMUM_PRICE, 0.0);
        defaults.put(QUALTRICS_ENABLED, false);
        defaults.put(REPLY_LEAD_USING_NATIVE_MAIL_CLIENT, false);
        defaults.put(REVIEWS_DEFAULT, "show_reviews");
        defaults.put(SEARCH_CARD_VIEW, "srp_card_view");
        defaults.put(SUGGESTED_PRICE_ENABLED, "hide_suggested_price");
        defaults.put(DEALER_SUCCESS_EXPERIMENT_ENABLED, false);
        defaults.put(PAA_EXPRESS_ENABLED, false);
        defaults.put(RUDDERSTACK_ENABLED, false);
        defaults.put(SWIPING_VDP_CARDS_EXPERIMENT_ENABLED, false);
        DEFAULTS = Collections.unmodifiableMap(defaults);
    }

    /** The Remote Config (one per process) that has been given the defaults. */
    private static volatile FirebaseRemoteConfig defaultsSetOn;

    private final FirebaseRemoteConfig remoteConfig;

    @Inject
    public FirebaseConfig() {
        this.remoteConfig = remoteConfigOrNull();
        if (remoteConfig != null && remoteConfig != defaultsSetOn) {
            defaultsSetOn = remoteConfig;
            remoteConfig.setDefaultsAsync(DEFAULTS);
        }
    }

    private static FirebaseRemoteConfig remoteConfigOrNull() {
        try {
            return FirebaseRemoteConfig.getInstance();
        } catch (RuntimeException e) {
            // No default FirebaseApp: only the in-app defaults apply.
            Log.w(TAG, "Remote Config not available: " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches and activates the remote values, then calls {@code onComplete} with {@code false}
     * once the values can be read: the fetched ones, or, when nothing could be fetched (no
     * network), the defaults, which then stand as the remote values. {@code true} when Firebase is
     * not set up.
     */
    public void fetchAndActivate(Function1<Boolean, Unit> onComplete) {
        if (remoteConfig == null) {
            onComplete.invoke(true);
            return;
        }
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> onComplete.invoke(false));
    }

    /**
     * The remote value of a feature toggle (the key of a FeatureKey), or null when Remote Config
     * has none.
     */
    public Boolean fetchFeatureToggle(String key) {
        if (remoteConfig == null) {
            return null;
        }
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            return null;
        }
        try {
            return value.asBoolean();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The lowest app version that may still run, e.g. "26.18.0"; "" for none. */
    public String fetchAndroidMinVersionCodeRequired() {
        return getString(ANDROID_MIN_VERSION_CODE_REQUIRED);
    }

    /** The customer service contacts as JSON (phoneNumber, textNumber, hours); "" for none. */
    public String fetchCustomerServiceInfo() {
        return getString(CUSTOMER_SERVICE_INFO);
    }

    /** The days to wait before the review prompt may show again after it was closed. */
    public int fetchDaysShowReviewAgain() {
        return (int) getLong(DAYS_SHOW_REVIEW_AGAIN);
    }

    /** The fewest significant events before the review prompt may show. */
    public int fetchMinSignificantEvent() {
        return (int) getLong(MIN_SIGNIFICANT_EVENT);
    }

    /** The significant events at which the review prompt shows at the latest. */
    public int fetchMaxSignificantEvent() {
        return (int) getLong(MAX_SIGNIFICANT_EVENT);
    }

    /** "ON" when dealer listings offer "Make an offer". */
    public String fetchMakeAnOfferButtonEnabled() {
        return getString(MAKE_AN_OFFER_BUTTON_ENABLED);
    }

    /** "Make" when the home screen opens on makes rather than categories. */
    public String fetchMakeCategoryDefault() {
        return getString(MAKE_CATEGORY_DEFAULT);
    }

    /** "show_Inspections" when place-an-ad offers inspections. */
    public String fetchPaaInspectionEnabled() {
        return getString(PAA_INSPECTION_ENABLED);
    }

    /** The lowest price place-an-ad accepts. */
    public double fetchPaaMinimumPrice() {
        return getDouble(PAA_MINIMUM_PRICE);
    }

    public boolean fetchQualtricsEnabled() {
        return getBoolean(QUALTRICS_ENABLED);
    }

    /** Whether lead replies go through the device's mail app. */
    public boolean fetchReplyLeadUsingNativeMailClient() {
        return getBoolean(REPLY_LEAD_USING_NATIVE_MAIL_CLIENT);
    }

    /** "show_reviews" when listings show dealer reviews. */
    public String fetchReviewsDefault() {
        return getString(REVIEWS_DEFAULT);
    }

    /** The search results layout: "srp_list_view" for the list, anything else for cards. */
    public String fetchSearchCardView() {
        return getString(SEARCH_CARD_VIEW);
    }

    /** "show_suggested_price" when place-an-ad suggests a price. */
    public String fetchSuggestedPriceEnabled() {
        return getString(SUGGESTED_PRICE_ENABLED);
    }

    public boolean isDealerSuccessExperimentEnabled() {
        return getBoolean(DEALER_SUCCESS_EXPERIMENT_ENABLED);
    }

    /** Whether selling goes through PAA Express. */
    public boolean isPaaExpressEnabled() {
        return getBoolean(PAA_EXPRESS_ENABLED);
    }

    public boolean isRudderStackEnabled() {
        return getBoolean(RUDDERSTACK_ENABLED);
    }

    /** Whether listing details can be swiped from one result to the next. */
    public boolean isSwipingVDPCardsExperimentEnabled() {
        return getBoolean(SWIPING_VDP_CARDS_EXPERIMENT_ENABLED);
    }

    /**
     * The key's active value, or null when it has none yet (Firebase not set up, or before the
     * in-app defaults reach Remote Config): the caller then reads {@link #DEFAULTS}.
     */
    private FirebaseRemoteConfigValue activeValue(String key) {
        if (remoteConfig == null) {
            return null;
        }
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? null : value;
    }

    private String getString(String key) {
        FirebaseRemoteConfigValue value = activeValue(key);
        return value != null ? value.asString() : String.valueOf(DEFAULTS.get(key));
    }

    private long getLong(String key) {
        FirebaseRemoteConfigValue value = activeValue(key);
        try {
            if (value != null) {
                return value.asLong();
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, key + " is not a number: " + e.getMessage());
        }
        return ((Number) DEFAULTS.get(key)).longValue();
    }

    private double getDouble(String key) {
        FirebaseRemoteConfigValue value = activeValue(key);
        try {
            if (value != null) {
                return value.asDouble();
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, key + " is not a number: " + e.getMessage());
        }
        return ((Number) DEFAULTS.get(key)).doubleValue();
    }

    private boolean getBoolean(String key) {
        FirebaseRemoteConfigValue value = activeValue(key);
        try {
            if (value != null) {
                return value.asBoolean();
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, key + " is not a boolean: " + e.getMessage());
        }
        return (Boolean) DEFAULTS.get(key);
    }
}
