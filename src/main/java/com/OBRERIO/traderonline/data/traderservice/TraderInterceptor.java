package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.data.model.AccessTokenPref;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every Trader request: Accept: application/json, the stored client access token as
 * "Authorization: Bearer ..." (unless the request already has an Authorization header) and the
 * signed-in user's token as {@value #USER_TOKEN_HEADER}. Tokens are read from the preferences at
 * request time, so a refresh is seen at once. Headers already on the request are kept.
 */
public class TraderInterceptor implements Interceptor {

    public static final String USER_TOKEN_HEADER = "X-User-Token";

    private final AccessTokenPref accessTokenPref;

    @Inject
    public TraderInterceptor(AccessTokenPref accessTokenPref) {
        this.accessTokenPref = accessTokenPref;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder().header("Accept", "application/json");

        String accessToken = accessTokenPref.get();
        if (original.header("Authorization") == null && accessToken != null && !accessToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + accessToken);
        }

        String userToken = accessTokenPref.getUserTokenPref().get();
        if (userToken != null && !userToken.isEmpty()) {
            builder.header(USER_TOKEN_HEADER, userToken);
        }
        return chain.proceed(builder.build());
    }
}
