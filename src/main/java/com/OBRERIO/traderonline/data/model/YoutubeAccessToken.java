package com.OBRERIO.traderonline.data.model;

/**
 * An OAuth 2 token answer of the Youtube API.
 */
public class YoutubeAccessToken extends OAuthAccessToken {
}
