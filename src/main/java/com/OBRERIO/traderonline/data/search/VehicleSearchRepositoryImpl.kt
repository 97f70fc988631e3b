package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.util.await
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Searches the listings search service: pages through [ElasticVehicleSearchDataSource], counts with
 * a one-listing request straight to [ElasticApiService]. The requests run on the Rx IO scheduler,
 * so callers may suspend on any thread.
 */
@Singleton
class VehicleSearchRepositoryImpl @Inject constructor(
    private val elasticVehicleSearchDataSource: ElasticVehicleSearchDataSource,
    private val elasticApiService: ElasticApiService
) : VehicleSearchRepository {

    override suspend fun searchVehicles(query: VehicleSearchQuery): ElasticVehicleSearchResults =
        elasticVehicleSearchDataSource.getData(query)
            .subscribeOn(Schedulers.io())
            .await()

    override suspend fun getSearchCount(query: VehicleSearchQuery): VehicleSearchCount {
        val countQuery = query.copy().apply {
            pageNumber = 1
            setIsFilterCounts(true)
        }
        // The service answers at least one listing per page; the count needs no more.
        val params = countQuery.toQueryMap()
            .filter { (key, value) -> key != null && value != null }
            .plus(KEY_PAGE_SIZE to "1")
        val results = elasticApiService.searchVehicles(params)
            .subscribeOn(Schedulers.io())
            .await()
        return VehicleSearchCount(results.pagination?.total ?: results.result.size, results.filterCounts)
    }

    private companion object {
        /** The search service's page size parameter. */
        const val KEY_PAGE_SIZE = "pageSize"
    }
}
