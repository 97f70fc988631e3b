package com.OBRERIO.traderonline.ui.favorites.mvi.dealer

import com.OBRERIO.traderonline.data.model.DealerModel

/**
 * The saved dealers tab. dealerList is null until the first load ends; error comes with the
 * failure's text in errorMessages.
 */
data class FavoriteDealersViewState(
    val loading: Boolean = false,
    val dealerList: List<DealerModel>? = null,
    val error: Boolean = false,
    val errorMessages: String = "",
)
