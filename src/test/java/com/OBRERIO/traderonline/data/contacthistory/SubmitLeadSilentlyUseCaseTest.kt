/*
 * Checks a use case that submits a lead for a listing through a Nebulous API client wired the way
 * NebulousModule wires it. The lead takes its contact details from LeadFormSharedPreferencesUtil.
 * setUp stores a first name, email and zip code there before each test, so every test starts from
 * a complete form. The tests cover a listing id the server accepts, one it answers with HTTP 400,
 * and a form whose email has been cleared.
 */
package com.OBRERIO.traderonline.data.contacthistory

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.data.model.AccessTokenPref
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthenticator
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor
import com.OBRERIO.traderonline.data.nebulous.NebulousModule
import com.OBRERIO.traderonline.util.LeadFormSharedPreferencesUtil
import com.OBRERIO.traderonline.util.ResUtil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

@RunWith(TraderTestRunner::class)
class SubmitLeadSilentlyUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Assigned in setUp before each test, so each test gets a use case over a freshly built
     * client.
     */
    private lateinit var useCase: SubmitLeadSilentlyUseCase

    @Before
    fun setUp() {
        TestBackend.get()
        ResUtil.init(context)
        val module = NebulousModule()
        val tokens = AccessTokenPref(context)
        // The OAuth Retrofit gets a bare OkHttpClient, with none of the authenticator or
        // interceptors that the API client below is given.
        val auth = module.providesNebulousAuthService(
            module.providesOAuthRetrofit(OkHttpClient(), module.provideGson(), module.providesBaseUrl()))
        // NebulousAuthenticator and NebulousInterceptor are handed the same AccessTokenPref
        // instance.
        val client = module.provideOkHttpClient(null, NebulousAuthenticator(auth, tokens),
            HttpLoggingInterceptor(), NebulousInterceptor(tokens))
        val nebulous: NebulousApiService =
            module.providesNebulous(module.provideRetrofit(module.provideGson(), client, module.providesBaseUrl()))
        useCase = SubmitLeadSilentlyUseCase(nebulous, context)
        // missingEmailFailsBeforeAnyCall clears only the email from this set, so the other two
        // keys stay filled.
        mapOf("firstName" to "Ann", "email" to "ann@example.com", "zipCode" to "33101")
            .forEach { (key, value) -> LeadFormSharedPreferencesUtil.putString(key, value) }
    }

    /**
     * Only the id and yearMakeModel are set, and the id decides whether the server knows the
     * listing: 60001 is accepted, 99999 is not.
     */
    private fun vehicle(id: Long) = VehicleModel().apply { this.id = id; yearMakeModel = "2021 Boston Whaler Montauk 170" }

    @Test
    fun leadForAKnownListingIsAccepted() = runBlocking {
        // execute hands back a Kotlin Result instead of throwing, so the outcome is read through
        // isSuccess or exceptionOrNull.
        assertTrue(useCase.execute(vehicle(60001)).isSuccess)
    }

    @Test
    fun leadForAnUnknownListingFailsWithTheServersAnswer() = runBlocking {
        // The failed Result carries the HttpException from the call itself, so the server's status
        // code is still there to check.
        val error = useCase.execute(vehicle(99999)).exceptionOrNull()
        assertEquals(400, (error as HttpException).code())
    }

    @Test
    fun missingEmailFailsBeforeAnyCall() = runBlocking {
        // Putting null under the key clears the email that setUp stored, and the failure is an
        // IllegalStateException rather than an HttpException.
        LeadFormSharedPreferencesUtil.putString("email", null)
        assertTrue(useCase.execute(vehicle(60001)).exceptionOrNull() is IllegalStateException)
    }
}
