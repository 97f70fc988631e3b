/*
 * Tests the similar-listings lookup of ExploreRepositoryImpl against the search service, with its
 * client built the way ElasticApiModule builds it. Recent listings come from the Realm store and
 * recent searches from a SharedPreferences file of their own. Each test builds a fresh repository
 * through repository(), whose optional base URL lets one test aim the client at a port nothing
 * listens on. getSimilarListingsByMakeModel returns a Flow. Each test reads only its first
 * ExploreResult and expects either Loaded with listings or Failed.
 */
package com.OBRERIO.traderonline.data.explore

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSourceImpl
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource
import com.OBRERIO.traderonline.data.saveddatasource.SavedDataSourceModule
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule
import com.OBRERIO.traderonline.util.ResUtil
import com.google.gson.Gson
import io.realm.Realm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class ExploreRepositoryImplTest {

    /**
     * A null baseUrl falls back to the module's own URL. Realm.init runs before
     * SavedDataSourceModule builds the Realm configuration for the recent listings source.
     */
    private fun repository(baseUrl: String? = null): ExploreRepositoryImpl {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestBackend.get()
        ResUtil.init(context)
        Realm.init(context)
        // One api instance is used twice: wrapped in ElasticDealerQuerySearchDataSource and passed
        // on its own.
        val api = ElasticApiModule.provideElasticApiService(ElasticApiModule.provideRetrofit(
            baseUrl ?: ElasticApiModule.provideBaseUrl(context), ElasticApiModule.provideGson(),
            ElasticApiModule.provideOkHttpClient()))
        return ExploreRepositoryImpl(
            RecentListingsDataSource(SavedDataSourceModule().provideRealmConfiguration()),
            RecentSearchesLocalDataSourceImpl(context.getSharedPreferences("explore-test", Context.MODE_PRIVATE), Gson()),
            ElasticDealerQuerySearchDataSource(api),
            api
        )
    }

    @Test
    fun similarListingsAreTheSameModelLessTheListingShown() = runBlocking {
        // The first two arguments pick the make and model. Year 0 and empty price and zip leave
        // those unfiltered, and 60001 is the listing being shown, which the results must leave
        // out.
        val result = repository().getSimilarListingsByMakeModel(
            "2335924", "1011", "", 0, "", "", "60001", null, null).first()

        // The cast fails the test with a ClassCastException if the first emission is not Loaded.
        val listings = (result as ExploreResult.Loaded<List<VehicleModel>>).data
        assertEquals(3, listings.size)
        assertTrue(listings.all { it.model == "Montauk 170" && it.id != 60001L })
    }

    @Test
    fun similarListingsKeepToTheYearThePriceAndTheZipCodeGiven() = runBlocking {
        // Year 2021 with price 38500 narrows the three same-model listings to 60002 alone. Zip
        // 33101 instead keeps two of them and puts 60003 ahead of 60002.
        val sameYearAtMostThePrice = repository().getSimilarListingsByMakeModel(
            "2335924", "1011", "", 2021, "38500", "", "60001", null, null).first()
        val nearTheZipCode = repository().getSimilarListingsByMakeModel(
            "2335924", "1011", "", 0, "", "33101", "60001", null, null).first()

        assertEquals(listOf(60002L), (sameYearAtMostThePrice as ExploreResult.Loaded<List<VehicleModel>>).data.map { it.id })
        assertEquals(listOf(60003L, 60002L), (nearTheZipCode as ExploreResult.Loaded<List<VehicleModel>>).data.map { it.id })
    }

    @Test
    fun unreachableSearchServiceGivesAnErrorResult() = runBlocking {
        // Port 1 on the loopback address refuses the connection. The failure comes out as an
        // ExploreResult.Failed emission, not as an exception thrown from first().
        val result = repository("http://127.0.0.1:1/searchproxy/").getSimilarListingsByMakeModel(
            "2335924", "1011", "", 0, "", "", "60001", null, null).first()

        assertTrue(result is ExploreResult.Failed)
    }
}
