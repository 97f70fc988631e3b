/*
 * Holds an OAuth 2 token answer read with Gson; each field is bound only to its snake_case key,
 * with no camelCase alternate, so keys like "accessToken" are not read.
 */
package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth 2 token answer (snake_case JSON), as the Uship and Youtube token services give it.
 */
public class OAuthAccessToken {
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Null when the answer carries no refresh token.
     */
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /** Seconds the access token stays valid. */
    @SerializedName("expires_in")
    private long expiresIn;

    public OAuthAccessToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * 0 when expires_in is absent; 3600 means the token lapses an hour after the answer arrived,
     * so the receipt time must be kept to know when.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
