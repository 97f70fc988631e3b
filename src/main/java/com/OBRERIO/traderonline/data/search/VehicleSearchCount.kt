package com.OBRERIO.traderonline.data.search

import com.OBRERIO.traderonline.data.model.FilterCount

/**
 * The size of a search: how many listings it finds in all, and per filter value how many
 * ([filterCounts], null when the service sent none).
 */
data class VehicleSearchCount(
    val totalResults: Int,
    val filterCounts: FilterCount?
)
