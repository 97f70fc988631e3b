package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth 2 client-credentials token answer (snake_case JSON):
 * {"access_token": "...", "token_type": "Bearer", "expires_in": 3600}. The names are fixed here,
 * so any Gson (with or without a naming policy) reads it.
 */
public class NebulousAccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    /** Seconds the token stays valid. */
    @SerializedName("expires_in")
    private long expiresIn;

    public NebulousAccessToken() {
    }

    public NebulousAccessToken(String accessToken, String tokenType, long expiresIn) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
