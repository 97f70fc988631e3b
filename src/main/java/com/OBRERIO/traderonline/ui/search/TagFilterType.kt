package com.OBRERIO.traderonline.ui.search

/**
 * Tags set on the filter sections of the search filter sheet, so a section can be found again
 * among the sheet's views (by the tag itself or by its name).
 */
enum class TagFilterType {
    TYPE,
    CATEGORY,
    CONDITION,
    PRICE_RANGE,
    RENTAL_PRICE,
    YEAR_RANGE,
    LENGTH,
    WIDTH,
    WEIGHT,
    MILEAGE,
    VEHICLE_ATTRIBUTES,
    PULL_TYPE,
    AXLES,
    ADVANCED_FILTER;
}
