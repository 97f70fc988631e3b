package com.OBRERIO.traderonline.ui.search

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * A copy of [query] with the range of [type] set to [min]..[max]; 0 (or less) leaves that end
 * open, and two open ends drop the filter. The price of a rental search is its rental price.
 * Null for a filter that has no range.
 */
fun updateRangeFilterInVehicleSearchQuery(
    query: VehicleSearchQuery,
    type: GeneralFilterType,
    min: Int,
    max: Int,
): VehicleSearchQuery? {
    val builder = VehicleSearchQuery.Builder(query)
    when (type) {
        GeneralFilterType.PRICE, GeneralFilterType.RENTAL_PRICE -> builder.priceRange(min, max)
        GeneralFilterType.YEAR -> builder.yearRange(min, max)
        GeneralFilterType.LENGTH, GeneralFilterType.TRAILER_EQUIPMENT_LENGTH -> builder.lengthRange(min, max)
        GeneralFilterType.WIDTH, GeneralFilterType.TRAILER_EQUIPMENT_WIDTH -> builder.widthRange(min, max)
        GeneralFilterType.WEIGHT, GeneralFilterType.GROSS_VEHICLE_WEIGHT,
        GeneralFilterType.TRAILER_EQUIPMENT_GROSS_WEIGHT -> builder.grossVehicleWeightRange(min, max)
        GeneralFilterType.MILEAGE -> builder.mileageRange(min, max)
        GeneralFilterType.HOUR, GeneralFilterType.HOURS -> builder.hoursRange(min, max)
        GeneralFilterType.ENGINE_HOURS -> builder.engineHoursRange(min, max)
        GeneralFilterType.ENGINE_SIZE -> builder.engineSizeRange(min, max)
        GeneralFilterType.BOAT_LENGTH -> builder.boatLengthRange(min, max)
        GeneralFilterType.SLEEPING_CAPACITY -> builder.sleepingCapacityRange(min, max)
        GeneralFilterType.SLIDE_OUTS -> builder.slideoutsRange(min, max)
        else -> return null
    }
    val updated = builder.build()
    updated.pageNumber = 1
    return updated
}
