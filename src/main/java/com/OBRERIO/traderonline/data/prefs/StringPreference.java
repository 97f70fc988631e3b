package com.OBRERIO.traderonline.data.prefs;

import android.content.SharedPreferences;

/**
 * One string entry of a SharedPreferences file. Writes are applied asynchronously; reads see them
 * at once. Setting null removes the entry.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /** The stored value, null when none is stored. */
    public String get() {
        return preferences.getString(key, null);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
