package com.OBRERIO.traderonline.data.vehicledetail

import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * The searches behind the detail page's listing rows, shared by the real and the fake repository.
 * Each is the first page of its search; null when there is nothing to search for.
 */
internal object VehicleDetailQueries {

    /** Listings per row. */
    const val PAGE_SIZE = 10

    /** How far away a similar listing may be, when the vehicle has a position. */
    const val SIMILAR_RADIUS_MILES = "250"

    /** The vehicle's make and model as keywords, the vehicle left out. */
    fun similarListings(vehicle: VehicleModel): VehicleSearchQuery? {
        val keywords = listOfNotNull(vehicle.make, vehicle.model)
            .map(String::trim)
            .filter(String::isNotEmpty)
            .joinToString(" ")
        if (keywords.isEmpty()) return null
        val builder = VehicleSearchQuery.Builder().keywords(keywords)
        val latitude = vehicle.latitude
        val longitude = vehicle.longitude
        if (latitude != null && longitude != null) {
            builder.geopoint(latitude, longitude)
                .radius(SIMILAR_RADIUS_MILES)
                .orderByAscending(VehicleSearchQuery.SortParam.DISTANCE)
        } else {
            builder.orderByDefault()
        }
        return firstPageWithout(builder.build(), vehicle)
    }

    /** The vehicle's dealer's listings, the vehicle left out; null for a private seller. */
    fun moreFromDealer(vehicle: VehicleModel): VehicleSearchQuery? {
        if (vehicle.dealerId == 0L) return null
        val query = VehicleSearchQuery.Builder()
            .dealerId(vehicle.dealerId)
            .orderByDefault()
            .build()
        return firstPageWithout(query, vehicle)
    }

    private fun firstPageWithout(query: VehicleSearchQuery, vehicle: VehicleModel): VehicleSearchQuery =
        query.apply {
            pageNumber = 1
            exemptAdId = vehicle.id
        }
}
