/*
 * Declares how the explore screen gets its sections: recent searches, dealers, recently viewed
 * listings, similar listings and near-you listings. Each method returns a Flow of ExploreResult,
 * so callers collect its outcome instead of getting a plain value.
 */
package com.OBRERIO.traderonline.data.explore

import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import kotlinx.coroutines.flow.Flow

interface ExploreRepository {
    fun getRecentSearches(): Flow<ExploreResult<List<RecentSearchModel>>>

    fun getDealersForSection(query: DealerSearchQuery): Flow<ExploreResult<List<DealerModel>>>

    fun getRecentlyViewedListings(): Flow<ExploreResult<List<VehicleModel>>>

    /**
     * Similar listings take make, model, trim, year, price and zip code; the coordinates are
     * nullable.
     */
    fun getSimilarListingsByMakeModel(
        makeId: String,
        modelId: String,
        trimId: String,
        year: Int,
        maxPrice: String,
        zipCode: String,
        exemptAdId: String,
        latitude: Double?,
        longitude: Double?
    ): Flow<ExploreResult<List<VehicleModel>>>

    /**
     * Unlike the other sections, this returns NearYouResult so a total count travels with the
     * listings.
     */
    fun getNearYouListings(query: VehicleSearchQuery): Flow<ExploreResult<NearYouResult>>
}
