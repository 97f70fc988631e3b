/*
 * Checks VehicleSearchRepositoryImpl against the search service, with its client built through
 * ElasticApiModule. The tests cover paging through a filtered search and asking for a count with
 * per-filter counts. The repository is given both the vehicle search data source that the module
 * wraps around the API and the API itself.
 */
package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.TraderTestRunner
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.OBRERIO.traderonline.TestBackend
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.di.network.elastic.ElasticApiModule
import com.OBRERIO.traderonline.util.ResUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(TraderTestRunner::class)
class VehicleSearchRepositoryImplTest {

    private lateinit var repository: VehicleSearchRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestBackend.get()
        ResUtil.init(context)
        val api = ElasticApiModule.provideElasticApiService(ElasticApiModule.provideRetrofit(
            ElasticApiModule.provideBaseUrl(context), ElasticApiModule.provideGson(),
            ElasticApiModule.provideOkHttpClient()))
        repository = VehicleSearchRepositoryImpl(ElasticApiModule.provideElasticVehicleSearchDataSource(api), api)
    }

    @Test
    fun searchPagesThroughTheListingsThatMatchTheFilter() = runBlocking {
        // 25 of the active listings are from 2021 to 2024: a page of 20, then the other 5
        val query = VehicleSearchQuery.Builder().yearRange(2021, 2024).build()

        val first = repository.searchVehicles(query)
        // The same query object is reused with only its page number raised, so page 2 keeps the
        // year filter.
        query.pageNumber = 2
        val second = repository.searchVehicles(query)

        // pagination.total is the full match count, 25, not the size of a page.
        assertEquals(25, first.pagination.total)
        assertEquals(listOf(20, 5), listOf(first.result.size, second.result.size))
        val all = first.result + second.result
        // The two pages share no listing: 20 + 5 results give 25 distinct ids.
        assertEquals(25, all.map { it.id }.toSet().size)
        assertTrue(all.all { it.year in 2021..2024 })
        assertNull(first.filterCounts) // not asked for
    }

    @Test
    fun countIsTheWholeSearchWithFilterCountsAndLeavesTheQueryAsItWas() = runBlocking {
        // The query starts on page 2 with filter counts off, so the test can see whether
        // getSearchCount changes either.
        val query = VehicleSearchQuery.Builder().make("2335924").build().apply { pageNumber = 2 }

        val count = repository.getSearchCount(query)

        assertEquals(7, count.totalResults) // the Boston Whaler listings online
        // filterCounts lists each make with its count, here only make 2335924 with all 7 matches.
        assertEquals(listOf("2335924" to 7), count.filterCounts!!.makes.map { it.id to it.count })
        // The count covers every match and carries filter counts, yet the caller's query keeps its
        // page number and its filter-counts flag unchanged.
        assertEquals(2, query.pageNumber)
        assertFalse(query.isFilterCounts)
    }
}
