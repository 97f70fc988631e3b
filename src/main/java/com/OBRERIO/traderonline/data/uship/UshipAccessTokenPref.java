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

    /**
     * The refresh token the app ships with, used until uShip hands out a new one (it rotates them
     * on every refresh).
     */
    public static final String INITIAL_REFRESH_TOKEN = "YOUR_USHIP_REFRESH_TOKEN";

    /**
     * The stored access token; "" before the first refresh (an estimate sent with it is refused,
     * which starts the refresh).
     */
    public String get() {
        String token = accessTokenPref.get();
        return token == null ? "" : token;
    }

    public void set(String accessToken) {
        accessTokenPref.set(accessToken);
    }

    /** The stored refresh token, or the initial one. */
    public String getRefreshToken() {
        String token = refreshTokenPref.get();
        return token == null ? INITIAL_REFRESH_TOKEN : token;
    }

    public void setRefreshToken(String refreshToken) {
        refreshTokenPref.set(refreshToken);
    }
}
