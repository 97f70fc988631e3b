package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.data.nebulous.NebulousAccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Trader service's OAuth token endpoint. It runs on the plain logging client, never on the
 * authenticated one, so {@link TraderAuthenticator} can call it synchronously. The token answer
 * has the same shape as the account service's, {@link NebulousAccessToken}.
 */
public interface TraderAuthService {

    /** A client-credentials token: grantType "client_credentials". */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<NebulousAccessToken> getAccessToken(@Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret,
                                             @Field("grant_type") String grantType);
}
