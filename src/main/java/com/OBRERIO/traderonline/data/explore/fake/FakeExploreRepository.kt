/*
 * Serves ExploreRepository's flows from one FakeInventory built at construction, so every section
 * reads the same in-memory listings and dealers. Each method returns a cold flow that emits a
 * single Success value when collected. All methods but the recent searches add a catch that turns
 * a thrown exception into one Error emission. Similar listings build a VehicleSearchQuery just as
 * a caller would, then let the inventory's search apply its filters, sort and paging.
 */
package com.OBRERIO.traderonline.data.explore.fake

import android.content.Context
import com.OBRERIO.traderonline.data.explore.ExploreRepository
import com.OBRERIO.traderonline.data.explore.NearYouResult
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The explore sections for the mock environment, answered from the in-memory [FakeInventory] with
 * the same rules as [com.OBRERIO.traderonline.data.explore.ExploreRepositoryImpl]: dealer and
 * near-you searches run their queries, similar listings are the first three of the make and model
 * (nearest first within 250 miles when a position is given), and errors arrive as
 * [ExploreResult.Error].
 */
class FakeExploreRepository @Inject constructor(
    @ApplicationContext context: Context,
    images: ExploreFakeImageProvider
) : ExploreRepository {

    /**
     * Built once per repository. Its ids agree with those of any other fake that builds its own
     * inventory.
     */
    private val inventory = FakeInventory(context, images)

    /** The inventory's sample searches, dated one day apart counting back from today. */
    override fun getRecentSearches(): Flow<ExploreResult<List<RecentSearchModel>>> = flow {
        // A new formatter on each collection. Dates read as the full month name, a two-digit day
        // and a four-digit year.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        val now = System.currentTimeMillis()
        // The list index is the age in days: the first (newest) search is dated today, the second
        // yesterday, and the third two days back.
        val searches = inventory.sampleSearches().mapIndexed { daysAgo, query ->
            RecentSearchModel(query, dateFormat.format(Date(now - TimeUnit.DAYS.toMillis(daysAgo.toLong()))))
        }
        emit(ExploreResult.Success(searches))
    }

    override fun getDealersForSection(query: DealerSearchQuery): Flow<ExploreResult<List<DealerModel>>> = flow {
        // The inventory applies the query's class, radius, position, sort and paging.
        emit(ExploreResult.Success(inventory.searchDealers(query)))
    }.catch { emit(ExploreResult.Error(it)) }

    /** One listing of each of the inventory's first models, as if the user had just looked at them. */
    override fun getRecentlyViewedListings(): Flow<ExploreResult<List<VehicleModel>>> = flow {
        // distinctBy keeps the first listing of each make and model pair, in build order. Listing
        // i uses catalog model i % 6 and the six models differ, so the four kept are the first
        // four listings.
        val viewed = inventory.listings.distinctBy { it.make to it.model }.take(RECENTLY_VIEWED_COUNT)
        emit(ExploreResult.Success(viewed))
    }.catch { emit(ExploreResult.Error(it)) }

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
    ): Flow<ExploreResult<List<VehicleModel>>> = flow {
        val builder = VehicleSearchQuery.Builder()
            .make(makeId)
            .model(modelId)
        // An empty trimId leaves every trim of the model in.
        if (trimId.isNotEmpty()) builder.trim(trimId)
        // The same year at both ends limits matches to exactly that year.
        builder.yearRange(year, year)
        // A maxPrice that is not a whole number, such as "42,900" with its comma, becomes 0 here.
        builder.priceRange(0, maxPrice.toIntOrNull() ?: 0)
        // A position wins over a zip code. With neither, no radius or distance sort is set.
        if (latitude != null && longitude != null) {
            builder.orderByAscending(VehicleSearchQuery.SortParam.DISTANCE)
            builder.radius(SIMILAR_RADIUS_MILES)
            builder.geopoint(latitude, longitude)
        } else if (zipCode.isNotEmpty()) {
            builder.orderByAscending(VehicleSearchQuery.SortParam.DISTANCE)
            builder.radius(SIMILAR_RADIUS_MILES)
            builder.zipcode(zipCode)
        }
        val query = builder.build()
        // Always the first page, so the three results are the best matches in the query's order.
        query.pageNumber = 1
        // A non-numeric exemptAdId is ignored. Otherwise the inventory drops the listing whose id
        // equals it, typically the listing being viewed.
        exemptAdId.toLongOrNull()?.let { query.exemptAdId = it }
        emit(ExploreResult.Success(inventory.search(query, SIMILAR_LISTINGS_COUNT).result))
    }.catch { emit(ExploreResult.Error(it)) }

    override fun getNearYouListings(query: VehicleSearchQuery): Flow<ExploreResult<NearYouResult>> = flow {
        val results = inventory.search(query)
        // The total counts every match of the search, not only the listings on this page.
        emit(ExploreResult.Success(NearYouResult(results.result, results.pagination.total)))
    }.catch { emit(ExploreResult.Error(it)) }

    private companion object {
        const val RECENTLY_VIEWED_COUNT = 4
        const val SIMILAR_LISTINGS_COUNT = 3
        const val SIMILAR_RADIUS_MILES = "250"
    }
}
