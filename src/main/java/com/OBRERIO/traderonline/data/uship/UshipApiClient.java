package com.OBRERIO.traderonline.data.uship;

import com.OBRERIO.traderonline.data.model.UshipAccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The OAuth 2 token endpoint of the uShip API (base URL: UshipApiService's API_BASE_URL).
 */
public interface UshipApiClient {

    /** New access and refresh tokens for a refresh token; grantType "refresh_token". */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<UshipAccessToken> getRefreshAccessToken(@Field("refresh_token") String refreshToken,
                                                 @Field("client_id") String clientId,
                                                 @Field("client_secret") String clientSecret,
                                                 @Field("grant_type") String grantType);
}
