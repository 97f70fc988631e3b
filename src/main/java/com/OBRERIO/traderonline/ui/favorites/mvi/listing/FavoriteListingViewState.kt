package com.OBRERIO.traderonline.ui.favorites.mvi.listing

import com.OBRERIO.traderonline.data.model.VehicleModel

/**
 * The saved listings tab. favoriteList is null until the first load ends; an empty list means
 * nothing is saved (or the load failed, with error set). selectedSortLabel is empty while the
 * default order is used.
 */
data class FavoriteListingViewState(
    val loading: Boolean = false,
    val favoriteList: List<VehicleModel>? = null,
    val selectedSortLabel: String = "",
    val error: Boolean = false,
    val errorMessages: String = "",
)
