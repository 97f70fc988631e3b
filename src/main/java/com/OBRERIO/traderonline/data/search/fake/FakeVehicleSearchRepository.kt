package com.OBRERIO.traderonline.data.search.fake

import android.content.Context
import com.OBRERIO.traderonline.data.explore.fake.ExploreFakeImageProvider
import com.OBRERIO.traderonline.data.explore.fake.FakeInventory
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.search.VehicleSearchCount
import com.OBRERIO.traderonline.data.search.VehicleSearchRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Listing searches for the mock environment, run over the in-memory [FakeInventory] with the
 * search service's rules (filters, keyword, position and radius, sort, pages, filter counts).
 */
@Singleton
class FakeVehicleSearchRepository @Inject constructor(
    @ApplicationContext context: Context,
    images: ExploreFakeImageProvider
) : VehicleSearchRepository {

    private val inventory = FakeInventory(context, images)

    override suspend fun searchVehicles(query: VehicleSearchQuery): ElasticVehicleSearchResults =
        inventory.search(query)

    override suspend fun getSearchCount(query: VehicleSearchQuery): VehicleSearchCount {
        val results = inventory.search(query.copy().apply {
            pageNumber = 1
            setIsFilterCounts(true)
        }, pageSize = 1)
        return VehicleSearchCount(results.pagination.total, results.filterCounts)
    }

    /**
     * The search the mock environment starts with: every listing around the inventory's home zip
     * ([FakeInventory.SEED_ZIP], with its position), featured first. A new query on each call.
     */
    fun getMockSeedQuery(): VehicleSearchQuery = VehicleSearchQuery.Builder()
        .zipcode(FakeInventory.SEED_ZIP)
        .geopoint(FakeInventory.SEED_LATITUDE, FakeInventory.SEED_LONGITUDE)
        .radius(ANY_RADIUS)
        .orderByDefault()
        .build()

    private companion object {
        /** No distance limit, so the whole inventory is found. */
        const val ANY_RADIUS = "any"
    }
}
