package com.OBRERIO.traderonline.data.uship;

import android.content.Context;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.data.prefs.StringPreference;

/**
 * The uShip access and refresh tokens, in the "uship_access_token" preferences file. Every read
 * goes to the preferences, so a token stored by a refresh callback is seen at once by a thread
 * waiting for it.
 */
public class UshipAccessTokenPref {

    public static final String PREFS_NAME = "uship_access_token";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String KEY_REFRESH_TOKEN = "refreshToken";

    private final StringPreference accessTokenPref;
    private final StringPreference refreshTokenPref;

    public UshipAccessTokenPref(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.accessTokenPref = new StringPreference(preferences, KEY_ACCESS_TOKEN);
        this.refreshTokenPref = new StringPreference(preferences, KEY_REFRESH_TOKEN);
    }

    /** The stored access token, or null. */
    public String get() {
        return accessTokenPref.get();
    }

    public void set(String accessToken) {
        accessTokenPref.set(accessToken);
    }

    /** The stored refresh token, or null. */
    public String getRefreshToken() {
        return refreshTokenPref.get();
    }

    public void setRefreshToken(String refreshToken) {
        refreshTokenPref.set(refreshToken);
    }
}
