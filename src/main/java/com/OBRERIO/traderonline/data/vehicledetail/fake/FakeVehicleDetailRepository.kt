package com.OBRERIO.traderonline.data.vehicledetail.fake

import android.content.Context
import com.OBRERIO.traderonline.data.explore.fake.ExploreFakeImageProvider
import com.OBRERIO.traderonline.data.explore.fake.FakeInventory
import com.OBRERIO.traderonline.data.model.PopularityStats
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailQueries
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The detail page's data for the mock environment, from the in-memory [FakeInventory]: the same
 * searches as the real repository, run over it, and popularity figures kept in memory. A listing
 * starts with views and saves in proportion to the days it has been listed; each popularity
 * request (one per detail page shown) counts one more view.
 */
@Singleton
class FakeVehicleDetailRepository @Inject constructor(
    @ApplicationContext context: Context
) : VehicleDetailRepository {

    private val inventory = FakeInventory(context, ExploreFakeImageProvider(context))
    private val extraViews = ConcurrentHashMap<Long, Int>()

    override fun fetchVehicleDetails(id: Long): Single<VehicleModel> = Single.fromCallable {
        inventory.listing(id) ?: throw NoSuchElementException("Listing $id is not online")
    }

    override fun getPopularityStats(adId: Long): Single<PopularityStats> = Single.fromCallable {
        val listing = inventory.listing(adId) ?: throw NoSuchElementException("Listing $adId is not online")
        val daysListed = ChronoUnit.DAYS.between(Instant.parse(listing.createDate), Instant.now()).coerceAtLeast(0)
        val initialViews = (daysListed * VIEWS_PER_DAY + adId % VIEWS_SPREAD).toInt()
        val views = initialViews + (extraViews.merge(adId, 1) { seen, more -> seen + more } ?: 1)
        PopularityStats().apply {
            adViewsCount = views
            savedCount = initialViews / VIEWS_PER_SAVE
        }
    }

    override fun getSimilarListings(vehicle: VehicleModel): Single<List<VehicleModel>> =
        firstPage { VehicleDetailQueries.similarListings(vehicle) }

    override fun getMoreFromDealer(vehicle: VehicleModel): Single<List<VehicleModel>> =
        firstPage { VehicleDetailQueries.moreFromDealer(vehicle) }

    private fun firstPage(query: () -> VehicleSearchQuery?): Single<List<VehicleModel>> = Single.fromCallable {
        query()?.let { inventory.search(it, VehicleDetailQueries.PAGE_SIZE).result }.orEmpty()
    }

    private companion object {
        const val VIEWS_PER_DAY = 9L
        const val VIEWS_SPREAD = 17L
        const val VIEWS_PER_SAVE = 25
    }
}
