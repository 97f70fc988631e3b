package com.OBRERIO.traderonline.data.prefs;

import android.content.SharedPreferences;

/**
 * One boolean entry of a SharedPreferences file. Writes are applied asynchronously; reads see them
 * at once.
 */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /** The stored value, false when none is stored. */
    public boolean get() {
        return preferences.getBoolean(key, false);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
