package com.OBRERIO.traderonline.util

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * Sorting of a new search.
 */
object SortUtil {

    /**
     * The search [query] (a new one when null) in the default order, featured listings first.
     * The sort the user last picked on the results screen is forgotten too, so the new results
     * open in that default order.
     */
    @JvmStatic
    fun resetSort(query: VehicleSearchQuery?): VehicleSearchQuery {
        OSUtilities.setUserPreferredSort(null)
        val base = query ?: VehicleSearchQuery.Builder().build()
        return VehicleSearchQuery.Builder(base).orderByDefault().build()
    }
}
