/*
 * Serves the listing detail page from two remote services. Listings come from ElasticApiService
 * through the elastic data sources, and popularity figures come from NebulousApiService. Both
 * listing rows get their queries from VehicleDetailQueries and run them through firstPage.
 */
package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.model.PopularityStats
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Listings from the listings search service (by id, similar ones, the dealer's others) and the
 * popularity figures from the account service.
 */
@Singleton
class VehicleDetailRepositoryImpl @Inject constructor(
    private val elasticApiService: ElasticApiService,
    private val nebulousApiService: NebulousApiService
) : VehicleDetailRepository {

    /**
     * Asks for just this id and then picks the result whose id matches. An answer that lacks it,
     * or holds only other listings, fails with NoSuchElementException rather than handing back a
     * different vehicle.
     */
    override fun fetchVehicleDetails(id: Long): Single<VehicleModel> =
        ElasticVehicleSortableDataSource(elasticApiService)
            .getData(listOf(id), ElasticVehicleSortableDataSource.SORT_DEFAULT, null)
            .map<VehicleModel> { results ->
                results.result.firstOrNull { it.id == id }
                    ?: throw NoSuchElementException("Listing $id is not online")
            }

    /**
     * The service takes the ad id as text, e.g. 123 is sent as "123".
     */
    override fun getPopularityStats(adId: Long): Single<PopularityStats> =
        nebulousApiService.getPopularityStats(adId.toString())

    override fun getSimilarListings(vehicle: VehicleModel): Single<List<VehicleModel>> =
        firstPage(VehicleDetailQueries.similarListings(vehicle))

    override fun getMoreFromDealer(vehicle: VehicleModel): Single<List<VehicleModel>> =
        firstPage(VehicleDetailQueries.moreFromDealer(vehicle))

    private fun firstPage(query: VehicleSearchQuery?): Single<List<VehicleModel>> {
        // A null query means there is no make, model or dealer to search on. The row then resolves
        // to an empty list without any request.
        if (query == null) return Single.just(emptyList())
        return ElasticVehicleQuerySearchDataSource(elasticApiService, query, VehicleDetailQueries.PAGE_SIZE)
            .getData()
            .map<List<VehicleModel>> { it.result }
    }
}
