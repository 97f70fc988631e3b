package com.OBRERIO.traderonline.data.model;

/**
 * An OAuth 2 token answer of the Uship API.
 */
public class UshipAccessToken extends OAuthAccessToken {
}
