/*
 * Gives OkHttp a way to answer a refused request: it fetches a new access token with the
 * client-credentials grant, stores it in AccessTokenPref and repeats the request once with a
 * Bearer Authorization header.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.AccessTokenPref;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class NebulousAuthenticator implements Authenticator {

    NebulousAuthService apiService;
    AccessTokenPref accessTokenPref;
    private static final String NEBULOUS_CLIENT_ID = "YOUR_NEBULOUS_CLIENT_ID";
    private static final String NEBULOUS_CLIENT_SECRET = "YOUR_NEBULOUS_CLIENT_SECRET";


    @Inject
    public NebulousAuthenticator(NebulousAuthService apiService, AccessTokenPref accessTokenPref) {
        this.apiService = apiService;
        this.accessTokenPref = accessTokenPref;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Only the immediately preceding response is checked, so each request gets one retry with
        // a fresh token; returning null makes OkHttp hand the refused response to the caller.
        Response priorResponse = response.priorResponse();
        if (priorResponse != null && priorResponse.code() == 401) {
            // The retried request was also refused; deliver the 401 response.
            return null;
        }
        String accessToken = authenticateWithNebulous();
        if (accessToken == null) {
            return null;
        }

        String authorizationHeader = "Bearer " + accessToken;
        return response.request().newBuilder()
                .header("Authorization", authorizationHeader)
                .build();
    }

    /**
     * Runs synchronously on OkHttp's calling thread; a network error, or a reply Retrofit treats
     * as unsuccessful so body() is null, yields null and leaves the stored token unchanged.
     */
    private String authenticateWithNebulous() {
        NebulousAccessToken nebulousAccessToken = null;
        try {
            nebulousAccessToken = apiService.getAccessToken(NEBULOUS_CLIENT_ID, NEBULOUS_CLIENT_SECRET, "client_credentials").execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (nebulousAccessToken == null) {
            return null;
        }

        accessTokenPref.set(nebulousAccessToken.getAccessToken());
        return nebulousAccessToken.getAccessToken();
    }
}
