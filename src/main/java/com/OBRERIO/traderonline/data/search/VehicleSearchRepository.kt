package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * Listing searches for the search screen and its filter sheets. Both calls suspend off the caller's
 * thread and throw what the search failed with.
 */
interface VehicleSearchRepository {

    /**
     * The query's page ([VehicleSearchQuery.getPageNumber]) of listings, with the pagination of
     * the whole search and, when the query asks for them ([VehicleSearchQuery.isFilterCounts]),
     * the filter counts.
     */
    suspend fun searchVehicles(query: VehicleSearchQuery): ElasticVehicleSearchResults

    /**
     * How many listings the query finds and its filter counts, without its listings: what a filter
     * sheet shows while filters are being picked. The query itself is not changed.
     */
    suspend fun getSearchCount(query: VehicleSearchQuery): VehicleSearchCount
}
