package com.OBRERIO.traderonline.data.youtube;

import android.content.Context;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.data.prefs.StringPreference;

/**
 * The YouTube upload access token, in the "youtube_access_token" preferences file. Every read
 * goes to the preferences, so a token stored by a refresh callback is seen at once by a thread
 * waiting for it.
 */
public class YoutubeAccessTokenPref {

    public static final String PREFS_NAME = "youtube_access_token";
    public static final String KEY_ACCESS_TOKEN = "accessToken";

    private final StringPreference accessTokenPref;

    public YoutubeAccessTokenPref(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.accessTokenPref = new StringPreference(preferences, KEY_ACCESS_TOKEN);
    }

    /** The underlying preference, e.g. to ask whether a token is stored. */
    public StringPreference getAccessTokenPref() {
        return accessTokenPref;
    }

    /** The stored access token, or null. */
    public String get() {
        return accessTokenPref.get();
    }

    public void set(String accessToken) {
        accessTokenPref.set(accessToken);
    }
}
