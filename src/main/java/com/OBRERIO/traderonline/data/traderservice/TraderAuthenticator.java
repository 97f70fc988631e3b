package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.nebulous.NebulousAccessToken;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * OkHttp calls this after a 401 from the Trader service. It fetches a client-credentials token
 * through {@link TraderAuthService}, stores it and repeats the request with it, once.
 * <p>
 * It gives up (returns null, so OkHttp delivers the 401) when the refresh fails (network error,
 * non-2xx answer, no token in the answer) or when the request was already repeated with a
 * refreshed token. If another request refreshed the token while this one was in flight, the
 * stored token is used without a new refresh.
 */
public class TraderAuthenticator implements Authenticator {

    private static final String TRADER_CLIENT_ID = "YOUR_TRADER_CLIENT_ID";
    private static final String TRADER_CLIENT_SECRET = "YOUR_TRADER_CLIENT_SECRET";
    static final String GRANT_TYPE = "client_credentials";

    /** Refreshes are serialised across all instances (each holds its own AccessTokenPref). */
    private static final Object REFRESH_LOCK = new Object();

    private final TraderAuthService authService;
    private final AccessTokenPref accessTokenPref;

    @Inject
    public TraderAuthenticator(TraderAuthService authService, AccessTokenPref accessTokenPref) {
        this.authService = authService;
        this.accessTokenPref = accessTokenPref;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // A request that was already repeated after a 401 is not tried a third time.
        if (response.priorResponse() != null) {
            return null;
        }
        String rejectedToken = bearerToken(response.request());

        synchronized (REFRESH_LOCK) {
            String stored = accessTokenPref.get();
            if (stored != null && !stored.isEmpty() && !stored.equals(rejectedToken)) {
                return withToken(response.request(), stored);
            }
            String refreshed = refreshAccessToken();
            if (refreshed == null) {
                return null;
            }
            return withToken(response.request(), refreshed);
        }
    }

    /** The new token, stored; null when the refresh failed. */
    private String refreshAccessToken() {
        retrofit2.Response<NebulousAccessToken> answer;
        try {
            answer = authService.getAccessToken(TRADER_CLIENT_ID, TRADER_CLIENT_SECRET, GRANT_TYPE).execute();
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (!answer.isSuccessful() || answer.body() == null) {
            return null;
        }
        String token = answer.body().getAccessToken();
        if (token == null || token.isEmpty()) {
            return null;
        }
        accessTokenPref.set(token);
        return token;
    }

    private static Request withToken(Request request, String token) {
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    private static String bearerToken(Request request) {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return header.substring("Bearer ".length());
    }
}
