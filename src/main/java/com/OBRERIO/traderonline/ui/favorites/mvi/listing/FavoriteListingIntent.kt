package com.OBRERIO.traderonline.ui.favorites.mvi.listing

import com.OBRERIO.traderonline.data.model.VehicleModel

/**
 * What the saved listings tab asks of its view model.
 */
sealed class FavoriteListingIntent {
    /** The placeholder's search button. */
    object OpenVehicleSearchIntent : FavoriteListingIntent()

    data class OpenVehicleDetailIntent(val vehicle: VehicleModel) : FavoriteListingIntent()

    /** The listing at [position] was removed from the saved listings; drop it from the list. */
    data class DeleteFavoriteVehicleIntent(val vehicle: VehicleModel, val position: Int) :
        FavoriteListingIntent()

    /**
     * A sort was picked: [sortValue] as the search service takes it ("default" for the saved
     * order), [sortLabel] as shown, with the user's position when it was picked.
     */
    data class SortChanged(
        val sortValue: String,
        val sortLabel: String,
        val latitude: Double?,
        val longitude: Double?,
    ) : FavoriteListingIntent()
}
