/*
 * Checks VehicleDetailRepositoryImpl, which is given both the search service client and the
 * token-refreshing Nebulous client. The tests cover loading a listing by id, finding similar
 * listings and listing a dealer's other listings. setUp builds both clients the way their modules
 * do, after TestBackend.get() and ResUtil.init. Results are read with blockingGet, or with test()
 * where an error is expected.
 */
package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.data.model.AccessTokenPref
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthenticator
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor
import com.OBRERIO.traderonline.data.nebulous.NebulousModule
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule
import com.OBRERIO.traderonline.util.ResUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class VehicleDetailRepositoryImplTest {

    private lateinit var repository: VehicleDetailRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestBackend.get()
        ResUtil.init(context)
        val elastic = ElasticApiModule.provideElasticApiService(ElasticApiModule.provideRetrofit(
            ElasticApiModule.provideBaseUrl(context), ElasticApiModule.provideGson(),
            ElasticApiModule.provideOkHttpClient()))
        val module = NebulousModule()
        val tokens = AccessTokenPref(context)
        val auth = module.providesNebulousAuthService(
            module.providesOAuthRetrofit(OkHttpClient(), module.provideGson(), module.providesBaseUrl()))
        // The Nebulous client's authenticator and interceptor share one AccessTokenPref.
        val client = module.provideOkHttpClient(null, NebulousAuthenticator(auth, tokens),
            HttpLoggingInterceptor(), NebulousInterceptor(tokens))
        val nebulous = module.providesNebulous(module.provideRetrofit(module.provideGson(), client, module.providesBaseUrl()))
        repository = VehicleDetailRepositoryImpl(elastic, nebulous)
    }

    /**
     * Maps listings to their ids so results compare as plain lists and keep their order.
     */
    private fun ids(listings: List<VehicleModel>) = listings.map { it.id }

    @Test
    fun aKnownListingIsLoaded() {
        val vehicle = repository.fetchVehicleDetails(60004).blockingGet()

        assertEquals(60004L, vehicle.id)
        assertEquals("Boston Whaler" to "Outrage 250", vehicle.make to vehicle.model)
    }

    @Test
    fun anUnknownListingFailsWithNoSuchElement() {
        // An id the backend lacks makes the result fail with NoSuchElementException rather than
        // emit an empty vehicle. test() records that error instead of throwing it.
        repository.fetchVehicleDetails(99999).test().assertError(NoSuchElementException::class.java)
    }

    @Test
    fun similarListingsAreTheSameModelWithinReachNearestFirst() {
        // The listing is fetched first, so getSimilarListings gets it with its make, model and
        // location filled in from the backend.
        val miami = repository.fetchVehicleDetails(60001).blockingGet()

        // the Montauk 170s: 60003 in Miami, 60002 in Tampa; 60027 in Baltimore is too far
        assertEquals(listOf(60003L, 60002L), ids(repository.getSimilarListings(miami).blockingGet()))
    }

    @Test
    fun withoutAPositionSimilarListingsComeFromAnywhereAndWithoutMakeOrModelThereAreNone() {
        val noPosition = VehicleModel().apply { id = 60001; make = "Boston Whaler"; model = "Montauk 170" }

        // With only id, make and model set, all three other same-model listings come back and
        // 60001 itself is left out. They are compared as a set because this case asserts no order.
        assertEquals(setOf(60002L, 60003L, 60027L), ids(repository.getSimilarListings(noPosition).blockingGet()).toSet())
        // Without make and model, the answer is an empty list, not an error.
        assertTrue(repository.getSimilarListings(VehicleModel().apply { id = 60001 }).blockingGet().isEmpty())
    }

    @Test
    fun moreFromDealerIsTheDealersOtherListingsFeaturedFirstAndNoneForAPrivateSeller() {
        val dealerListing = VehicleModel().apply { id = 60001; dealerId = 9001 }
        // A dealerId of 0 gets an empty list from getMoreFromDealer.
        val privateListing = VehicleModel().apply { id = 60009; dealerId = 0 }

        // The listing passed in, 60001, is not among its dealer's other listings.
        val others = ids(repository.getMoreFromDealer(dealerListing).blockingGet())

        assertEquals(listOf(60003L, 60023L, 60004L), others) // premium 60003, then the newest
        assertTrue(repository.getMoreFromDealer(privateListing).blockingGet().isEmpty())
    }
}
