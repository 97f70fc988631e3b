package com.OBRERIO.traderonline.ui.search.filter.exposed

/** The filters the search results offer as pills above the list, each with its own sheet. */
enum class ExposedFilterType {
    VEHICLE_TYPE,
    MAKE,
    MODEL,
    PRICE,
    YEAR,
    LENGTH,
    CONDITION,
    SELLER_TYPE,
    FUEL_TYPE,
}
