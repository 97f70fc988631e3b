package com.OBRERIO.traderonline.data.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.data.prefs.StringPreference;

/**
 * The stored API tokens, in the "access_token" preferences file: the access token the API
 * authenticators obtain and send ({@link #get()}, {@link #set(String)}), and, under its own key,
 * the signed-in user's account token ({@link #getUserTokenPref()}).
 */
public class AccessTokenPref {
    public static final String PREFS_NAME = "access_token";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String KEY_USER_TOKEN = "userToken";

    private final SharedPreferences preferences;
    private final StringPreference accessTokenPref;
    private final StringPreference userTokenPref;

    public AccessTokenPref(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.accessTokenPref = new StringPreference(preferences, KEY_ACCESS_TOKEN);
        this.userTokenPref = new StringPreference(preferences, KEY_USER_TOKEN);
    }

    /** Whether an access token is stored. */
    public boolean isSet() {
        return accessTokenPref.isSet();
    }

    /** The stored access token, or null. */
    public String get() {
        return accessTokenPref.get();
    }

    public void set(String accessToken) {
        accessTokenPref.set(accessToken);
    }

    /** Removes the access token. */
    public void delete() {
        preferences.edit().remove(KEY_ACCESS_TOKEN).apply();
    }

    /** The signed-in user's account token. */
    public StringPreference getUserTokenPref() {
        return userTokenPref;
    }
}
