/*
 * Checks the token refresh of the Trader HTTP client. When the backend refuses the stored token,
 * TraderAuthenticator gets a new one through TraderAuthService and the VIN request is sent again.
 * setUp expires the backend's access tokens and stores "stale-token", so each test's first request
 * is rejected. trader() wires the client from TraderModule's static providers around an auth
 * service the caller chooses, which lets the second test pass one whose host refuses connections.
 */
package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.TestBackend;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import retrofit2.HttpException;

@RunWith(TraderTestRunner.class)
public class TraderAuthenticatorTest {
    /**
     * A VIN the backend has data for; the report URL it returns ends with the VIN itself.
     */
    private static final String KNOWN_VIN = "BWC17021A121SEA01";

    private AccessTokenPref tokens;

    @Before
    public void setUp() {
        TestBackend.get().expireAccessTokens();
        Context context = ApplicationProvider.getApplicationContext();
        ResUtil.init(context);
        tokens = new AccessTokenPref(context);
        tokens.set("stale-token");
    }

    /** The Trader client as TraderModule builds it, its token refreshed through authService. */
    private TraderApiService trader(TraderAuthService authService) {
        Gson gson = TraderModule.provideGson();
        // TraderAuthenticator and TraderInterceptor are given the one tokens instance that setUp
        // filled.
        OkHttpClient client = TraderModule.provideOkHttpClient(new TraderAuthenticator(authService, tokens),
                new HttpLoggingInterceptor(), new TraderInterceptor(tokens));
        return TraderModule.providesTrader(TraderModule.provideRetrofit(gson, client, TraderModule.providesBaseUrl()));
    }

    @Test
    public void rejectedTokenIsRefreshedAndTheRequestRepeated() {
        // The OAuth Retrofit uses a bare OkHttpClient, without the authenticator or interceptors
        // the API client has.
        TraderAuthService authService = TraderModule.providesTraderAuthService(
                TraderModule.providesOAuthRetrofit(new OkHttpClient(), TraderModule.provideGson(), TraderModule.providesBaseUrl()));

        VinData vin = trader(authService).getVinData(KNOWN_VIN).blockingGet();

        assertTrue(vin.getVinReportUrl().endsWith(KNOWN_VIN));
        // The new token is already stored by the time blockingGet returns the repeated request's
        // answer.
        assertNotEquals("stale-token", tokens.get());
    }

    @Test
    public void failedRefreshDeliversThe401() {
        // the token service can't be reached: the authenticator gives up
        TraderAuthService unreachable = TraderModule.providesTraderAuthService(
                TraderModule.providesOAuthRetrofit(new OkHttpClient(), TraderModule.provideGson(), "http://127.0.0.1:1/"));
        try {
            // The token service at port 1 on the loopback address refuses the connection, so the
            // rejected request's 401 is what blockingGet throws.
            trader(unreachable).getVinData(KNOWN_VIN).blockingGet();
            throw new AssertionError("expected a 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // The failed refresh stores nothing, so the stale token remains.
        assertEquals("stale-token", tokens.get());
    }
}
