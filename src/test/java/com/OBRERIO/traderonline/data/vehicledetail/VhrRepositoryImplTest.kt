/*
 * Tests VhrRepositoryImpl against TestBackend through a TraderApiService built with the same
 * TraderModule providers the app uses. setUp gives the repository its own OkHttp client, whose
 * TraderAuthenticator and TraderInterceptor both hold the one AccessTokenPref created here. signIn
 * builds a NebulousModule client the same way, logs in and stores the returned token through
 * OSUtilities, so it must run before any call that needs a signed-in user. One test checks that a
 * padded VIN is trimmed and that an unknown VIN fails with a 404. The other posts a report lead
 * and then finds the bought report.
 */
package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.data.model.AccessTokenPref
import com.OBRERIO.traderonline.data.model.LoginRequest
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthenticator
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor
import com.OBRERIO.traderonline.data.nebulous.NebulousModule
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.data.traderservice.TraderAuthenticator
import com.OBRERIO.traderonline.data.traderservice.TraderInterceptor
import com.OBRERIO.traderonline.data.traderservice.TraderModule
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.ResUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

@RunWith(TraderTestRunner::class)
class VhrRepositoryImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var tokens: AccessTokenPref
    private lateinit var trader: TraderApiService
    private lateinit var repository: VhrRepositoryImpl

    @Before
    fun setUp() {
        // Called before any client is built; the backend it returns is not kept here.
        TestBackend.get()
        ResUtil.init(context)
        // The same instance goes to the authenticator, the interceptor and the Nebulous clients in
        // signIn.
        tokens = AccessTokenPref(context)
        // The authenticator's service gets its own Retrofit over a plain OkHttpClient with no
        // authenticator or interceptor, so its token calls do not pass back through them.
        val auth = TraderModule.providesTraderAuthService(
            TraderModule.providesOAuthRetrofit(OkHttpClient(), TraderModule.provideGson(), TraderModule.providesBaseUrl()))
        val client = TraderModule.provideOkHttpClient(TraderAuthenticator(auth, tokens),
            HttpLoggingInterceptor(), TraderInterceptor(tokens))
        // The repository talks only through this service, and theSignedInUsersBoughtReportIsFound
        // also calls it directly to post the lead.
        trader = TraderModule.providesTrader(TraderModule.provideRetrofit(TraderModule.provideGson(), client, TraderModule.providesBaseUrl()))
        repository = VhrRepositoryImpl(trader)
    }

    /** Signs Ann in as the sign-in screen does: the account service's token kept for the API clients. */
    private fun signIn() {
        val module = NebulousModule()
        val auth = module.providesNebulousAuthService(
            module.providesOAuthRetrofit(OkHttpClient(), module.provideGson(), module.providesBaseUrl()))
        val client = module.provideOkHttpClient(null, NebulousAuthenticator(auth, tokens),
            HttpLoggingInterceptor(), NebulousInterceptor(tokens))
        val nebulous = module.providesNebulous(module.provideRetrofit(module.provideGson(), client, module.providesBaseUrl()))
        // blockingGet waits for the response, and body()!! throws if the response has no body, so
        // the test fails here.
        val login = nebulous.signin(LoginRequest("ann@example.com", "Sailaway1")).blockingGet()
        OSUtilities.saveUserToken(context, login.body()!!.auth)
    }

    @Test
    fun aVinIsTrimmedBeforeItsReportIsLookedUpAndAnUnknownOneFails() {
        // The VIN has spaces on both sides, and the URL must end with the bare 17 characters, so
        // the trimming happens inside fetchVinReport.
        val report = repository.fetchVinReport("  BWC17021A121SEA01 ").blockingGet()

        assertTrue(report.vinReportUrl.endsWith("/BWC17021A121SEA01"))
        // test() records the error instead of throwing it, single() requires exactly one error,
        // and the cast fails unless it is a Retrofit HttpException.
        val error = repository.fetchVinReport("ZZZ00000000000000").test().errors().single()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun theSignedInUsersBoughtReportIsFound() {
        signIn()
        // The lead is posted first, with the same VIN and ad id that checkForPurchasedVhr is then
        // given.
        trader.postVhrLead(mapOf("name" to "Ann", "email" to "ann@example.com", "adId" to "60006",
            "vin" to "SER32018C418SUN03")).blockingGet()

        val result = repository.checkForPurchasedVhr("SER32018C418SUN03", "60006").blockingGet()

        // Both the response's success flag and hasPurchased() must hold.
        assertTrue(result.success && result.hasPurchased())
        assertTrue(result.htmlReport.contains("/vhr/reports/"))
    }
}
