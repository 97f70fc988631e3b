/*
 * Supplies the explore screen's sections as coroutine Flows of ExploreResult: recently viewed
 * listings, recent searches, dealers and vehicle listings. Most methods wrap a blocking call
 * (blockingGet) in a flow, emit one Success, and move that work to Dispatchers.IO with flowOn.
 * Errors thrown there are turned into a single Error emission by catch. Recent searches instead
 * pass along every list from the local source's own flow.
 */
package com.OBRERIO.traderonline.data.explore

import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.explore.datasource.RecentSearchesLocalDataSource
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource
import com.OBRERIO.traderonline.data.recents.RecentSearchModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExploreRepositoryImpl @Inject constructor(
    private val recentListingsDataSource: RecentListingsDataSource,
    private val recentSearchesLocalDataSource: RecentSearchesLocalDataSource,
    private val elasticDealerQuerySearchDataSource: ElasticDealerQuerySearchDataSource,
    private val elasticApiService: ElasticApiService
) : ExploreRepository {

    override fun getRecentlyViewedListings(): Flow<ExploreResult<List<VehicleModel>>> =
        flow {
            // Blocking is acceptable here only because the flowOn below moves this block onto the
            // IO dispatcher. The catch sits after the flow block, so it handles failures from this
            // call.
            val result = recentListingsDataSource.getData().blockingGet()
            emit(ExploreResult.Success(result.result))
        }
            .catch { emit(ExploreResult.Error(it)) }
            .flowOn(Dispatchers.IO)

    /**
     * With no catch or flowOn, errors from the local source reach the collector, and collection
     * runs in the collector's context. Each new list from the source becomes its own Success.
     */
    override fun getRecentSearches(): Flow<ExploreResult<List<RecentSearchModel>>> = flow {
        recentSearchesLocalDataSource.getRecentSearches().collect { searches ->
            emit(ExploreResult.Success(searches))
        }
    }

    override fun getDealersForSection(query: DealerSearchQuery): Flow<ExploreResult<List<DealerModel>>> =
        flow {
            val result = elasticDealerQuerySearchDataSource.getData(query).blockingGet()
            emit(ExploreResult.Success(result.result))
        }
            .catch { emit(ExploreResult.Error(it)) }
            .flowOn(Dispatchers.IO)

    override fun getNearYouListings(query: VehicleSearchQuery): Flow<ExploreResult<NearYouResult>> =
        flow {
            // A new data source is built for each call around the given query.
            val result = ElasticVehicleQuerySearchDataSource(elasticApiService, query)
                .getData()
                .blockingGet()
            // The pagination total is kept next to the page of listings, so callers can show a
            // count beyond this page.
            emit(ExploreResult.Success(NearYouResult(result.result, result.pagination.total)))
        }
            .catch { emit(ExploreResult.Error(it)) }
            .flowOn(Dispatchers.IO)

    override fun getSimilarListingsByMakeModel(
        makeId: String,
        modelId: String,
        trimId: String,
        year: Int,
        maxPrice: String,
        zipCode: String,
        exemptAdId: String,
        latitude: Double?,
        longitude: Double?
    ): Flow<ExploreResult<List<VehicleModel>>> =
        flow {
            val builder = VehicleSearchQuery.Builder()
                .make(makeId)
                .model(modelId)
            // An empty trim adds no trim filter.
            if (trimId.isNotEmpty()) builder.trim(trimId)
            // The same year, at most the price; a year or price of 0 (or none) leaves it open.
            builder.yearRange(year, year)
            // A price that does not parse as an Int falls back to 0, for example "abc" gives
            // priceRange(0, 0).
            builder.priceRange(0, maxPrice.toIntOrNull() ?: 0)
            // With a known location (the position, else the zip code), sort nearest first within
            // a fixed radius
            if (latitude != null && longitude != null) {
                builder.orderByAscending(VehicleSearchQuery.SortParam.DISTANCE)
                builder.radius("250")
                builder.geopoint(latitude, longitude)
            } else if (zipCode.isNotEmpty()) {
                builder.orderByAscending(VehicleSearchQuery.SortParam.DISTANCE)
                builder.radius("250")
                builder.zipcode(zipCode)
            }
            val query = builder.build()
            // Only the first page is requested.
            query.pageNumber = 1
            // The exempt ad is set only when the id parses as a Long. For example "123" gives
            // 123L, while "" leaves it unset.
            exemptAdId.toLongOrNull()?.let { query.exemptAdId = it }

            val result = ElasticVehicleQuerySearchDataSource(elasticApiService, query, 3)
                .getData().blockingGet()
            // Unlike getNearYouListings, only the listings are emitted and the pagination is
            // dropped.
            emit(ExploreResult.Success(result.result))
        }.catch { emit(ExploreResult.Error(it)) }.flowOn(Dispatchers.IO)
}
