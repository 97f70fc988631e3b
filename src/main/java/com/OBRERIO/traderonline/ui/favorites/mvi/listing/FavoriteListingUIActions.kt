package com.OBRERIO.traderonline.ui.favorites.mvi.listing

/**
 * One-off navigation asked of the saved listings tab.
 */
sealed class FavoriteListingUIActions {
    object OpenVehicleSearchUIAction : FavoriteListingUIActions()

    data class OpenVehicleDetailUIAction(val itemID: Long) : FavoriteListingUIActions()
}
