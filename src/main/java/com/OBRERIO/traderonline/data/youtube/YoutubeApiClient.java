package com.OBRERIO.traderonline.data.youtube;

import com.OBRERIO.traderonline.data.model.YoutubeAccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The OAuth 2 token endpoint of the YouTube account (base URL: YoutubeApiService's
 * API_BASE_URL). Callers enqueue the call and read the new access token in the callback.
 */
public interface YoutubeApiClient {

    /** A new access token for a refresh token; grantType "refresh_token". */
    @FormUrlEncoded
    @POST("o/oauth2/token")
    Call<YoutubeAccessToken> getRefreshAccessToken(@Field("refresh_token") String refreshToken,
                                                   @Field("client_id") String clientId,
                                                   @Field("client_secret") String clientSecret,
                                                   @Field("grant_type") String grantType);
}
