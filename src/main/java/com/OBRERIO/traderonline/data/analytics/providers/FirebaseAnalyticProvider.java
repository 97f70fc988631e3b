package com.OBRERIO.traderonline.data.analytics.providers;

import android.os.Bundle;

import com.OBRERIO.traderonline.data.analytics.events.AnalyticsEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

/**
 * Sends events to Firebase (Google) Analytics. Firebase takes event and parameter names of at
 * most 40 letters, digits and underscores that start with a letter, and parameter values of at
 * most 100 characters, so "Dealer info" is logged as "dealer_info" and longer values are cut.
 */
public class FirebaseAnalyticProvider implements AnalyticProvider {

    static final int MAX_NAME_LENGTH = 40;
    static final int MAX_VALUE_LENGTH = 100;

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticProvider(FirebaseAnalytics firebaseAnalytics) {
        if (firebaseAnalytics == null) {
            throw new IllegalArgumentException("FirebaseAnalytics is required");
        }
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> attribute : event.getAttributes().entrySet()) {
            params.putString(toFirebaseName(attribute.getKey()), toFirebaseValue(attribute.getValue()));
        }
        firebaseAnalytics.logEvent(toFirebaseName(event.getName()), params);
    }

    /**
     * The name in Firebase's form: lower case, every run of other characters one underscore, no
     * leading or trailing underscore, "e_" in front when it would not start with a letter, at
     * most 40 characters. "Dealer info" gives "dealer_info".
     */
    public static String toFirebaseName(String name) {
        String cleaned = (name == null ? "" : name).trim().toLowerCase(Locale.US)
                .replaceAll("[^a-z0-9_]+", "_")
                .replaceAll("_{2,}", "_")
                .replaceAll("^_+|_+$", "");
        if (cleaned.isEmpty() || !Character.isLetter(cleaned.charAt(0))) {
            cleaned = "e_" + cleaned;
        }
        return cleaned.length() > MAX_NAME_LENGTH ? cleaned.substring(0, MAX_NAME_LENGTH) : cleaned;
    }

    static String toFirebaseValue(String value) {
        return value.length() > MAX_VALUE_LENGTH ? value.substring(0, MAX_VALUE_LENGTH) : value;
    }
}
