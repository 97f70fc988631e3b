package com.OBRERIO.traderonline.ui.favorites.mvi.search

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery

/**
 * One-off navigation asked of the saved searches tab.
 */
sealed class FavoriteSearchesUIActions {
    /** A new search. */
    object OpenSearchingUIAction : FavoriteSearchesUIActions()

    /** The search of a saved search, its location filled in. */
    data class OpenSearchSelectWithQueryUIAction(val vehicleSearchQuery: VehicleSearchQuery) :
        FavoriteSearchesUIActions()
}
