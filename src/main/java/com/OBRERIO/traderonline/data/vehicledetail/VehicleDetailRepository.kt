package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.data.model.PopularityStats
import com.OBRERIO.traderonline.data.model.VehicleModel
import io.reactivex.Single

/**
 * What the listing detail page loads besides the listing it was opened with. Each Single runs its
 * request when subscribed, on the subscribing thread.
 */
interface VehicleDetailRepository {

    /** The listing with this id; fails with NoSuchElementException when it is not online. */
    fun fetchVehicleDetails(id: Long): Single<VehicleModel>

    /** How many times the listing was viewed and how many users saved it. */
    fun getPopularityStats(adId: Long): Single<PopularityStats>

    /**
     * Other listings of the same make and model (the vehicle itself left out), nearest first
     * within [VehicleDetailQueries.SIMILAR_RADIUS_MILES] miles when the vehicle has a position; at
     * most [VehicleDetailQueries.PAGE_SIZE]. Empty when the vehicle has neither make nor model.
     */
    fun getSimilarListings(vehicle: VehicleModel): Single<List<VehicleModel>>

    /**
     * The dealer's other listings, featured first; at most [VehicleDetailQueries.PAGE_SIZE]. Empty
     * for a private seller's listing.
     */
    fun getMoreFromDealer(vehicle: VehicleModel): Single<List<VehicleModel>>
}
