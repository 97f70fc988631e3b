/*
 * Checks the token refresh of the Nebulous HTTP client. When a request is refused,
 * NebulousAuthenticator fetches a new token through the auth service and sends the request again.
 * setUp expires the test backend's access tokens and stores "stale-token" in AccessTokenPref, so
 * each test's first request carries a token the backend rejects. nebulous() builds the client as
 * NebulousModule does but takes the auth service as a parameter, which lets the second test pass
 * one whose host refuses connections.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.TestBackend;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.PopularityStats;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import retrofit2.HttpException;

@RunWith(TraderTestRunner.class)
public class NebulousAuthenticatorTest {
    /**
     * A listing id the backend answers for; it has no saves, so its stats report a saved count of
     * 0.
     */
    private static final String KNOWN_LISTING = "60001";

    private final NebulousModule module = new NebulousModule();
    private AccessTokenPref tokens;

    @Before
    public void setUp() {
        TestBackend.get().expireAccessTokens();
        Context context = ApplicationProvider.getApplicationContext();
        ResUtil.init(context);
        tokens = new AccessTokenPref(context);
        // Every test starts from this value and checks afterwards whether the authenticator
        // replaced it.
        tokens.set("stale-token");
    }

    /** The Nebulous client as NebulousModule builds it, its token refreshed through authService. */
    private NebulousApiService nebulous(NebulousAuthService authService) {
        Gson gson = module.provideGson();
        // The authenticator and interceptor share the tokens instance that setUp filled.
        OkHttpClient client = module.provideOkHttpClient(null, new NebulousAuthenticator(authService, tokens),
                new HttpLoggingInterceptor(), new NebulousInterceptor(tokens));
        return module.providesNebulous(module.provideRetrofit(gson, client, module.providesBaseUrl()));
    }

    @Test
    public void rejectedTokenIsRefreshedAndTheRequestRepeated() {
        NebulousAuthService authService = module.providesNebulousAuthService(
                module.providesOAuthRetrofit(new OkHttpClient(), module.provideGson(), module.providesBaseUrl()));

        // blockingGet waits for the repeated request, so by the time it returns the authenticator
        // has already stored the new token.
        PopularityStats stats = nebulous(authService).getPopularityStats(KNOWN_LISTING).blockingGet();

        assertEquals(0, stats.getSavedCount());
        assertNotEquals("stale-token", tokens.get());
    }

    @Test
    public void failedRefreshDeliversThe401() {
        // the token service can't be reached: the authenticator gives up
        NebulousAuthService unreachable = module.providesNebulousAuthService(
                module.providesOAuthRetrofit(new OkHttpClient(), module.provideGson(), "http://localhost:1/"));
        try {
            nebulous(unreachable).getPopularityStats(KNOWN_LISTING).blockingGet();
            // Reached only if blockingGet returns normally, which would mean the stale token went
            // through.
            throw new AssertionError("expected a 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // A refresh that fails writes nothing, so the stored token is still the stale one.
        assertEquals("stale-token", tokens.get());
    }
}
