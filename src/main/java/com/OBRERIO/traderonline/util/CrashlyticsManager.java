package com.OBRERIO.traderonline.util;

import android.util.Log;
import android.util.Pair;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

/**
 * Sends custom keys and non-fatal errors to Firebase Crashlytics. When no Firebase app has been
 * initialised (unit tests, or before Firebase starts) or Crashlytics cannot start, every call is
 * a no-op apart from the local log.
 */
public class CrashlyticsManager {

    private static final String TAG = "CrashlyticsManager";

    @Inject
    public CrashlyticsManager() {
    }

    /**
     * Sets each pair's value under its key, replacing the value from an earlier call. Booleans,
     * numbers and strings keep their type; any other value is sent as its text, and null as
     * "null". Pairs without a key are skipped.
     */
    @SafeVarargs
    public final void logCustomKeys(Pair<String, Object>... pairs) {
        if (pairs == null || pairs.length == 0) {
            return;
        }
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics == null) {
            return;
        }
        CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder();
        for (Pair<String, Object> pair : pairs) {
            if (pair == null || pair.first == null) {
                continue;
            }
            String key = pair.first;
            Object value = pair.second;
            if (value instanceof Boolean) {
                builder.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                builder.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                builder.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                builder.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                builder.putDouble(key, (Double) value);
            } else {
                builder.putString(key, String.valueOf(value));
            }
        }
        crashlytics.setCustomKeys(builder.build());
    }

    /**
     * Records a non-fatal error: the message goes to the Crashlytics log and the exception (or,
     * without one, an exception carrying the message) is recorded. Always written to the local log.
     */
    public void logError(String customMessage, Throwable exception) {
        Log.e(TAG, String.valueOf(customMessage), exception);
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics == null) {
            return;
        }
        crashlytics.log(String.valueOf(customMessage));
        crashlytics.recordException(exception != null ? exception : new Exception(customMessage));
    }

    /** The Crashlytics instance, or null when the default Firebase app or Crashlytics is missing. */
    private static FirebaseCrashlytics crashlytics() {
        try {
            FirebaseApp.getInstance();
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException notInitialised) {
            // FirebaseApp.getInstance(): no default app in this process.
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Crashlytics not available: " + e.getMessage());
            return null;
        }
    }
}
