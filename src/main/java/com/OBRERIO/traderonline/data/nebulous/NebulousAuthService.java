package com.OBRERIO.traderonline.data.nebulous;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account service's OAuth token endpoint. It runs on a client without authenticator, so
 * {@link NebulousAuthenticator} can call it synchronously from inside OkHttp.
 */
public interface NebulousAuthService {

    /** A client-credentials token: grantType "client_credentials". */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<NebulousAccessToken> getAccessToken(@Field("client_id") String clientId,
                                             @Field("client_secret") String clientSecret,
                                             @Field("grant_type") String grantType);
}
