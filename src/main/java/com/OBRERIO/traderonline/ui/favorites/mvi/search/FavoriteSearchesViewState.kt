package com.OBRERIO.traderonline.ui.favorites.mvi.search

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel

/**
 * The saved searches tab. searchList is null until the first load ends; error comes with the
 * failure's text in errorMessages.
 */
data class FavoriteSearchesViewState(
    val isLoading: Boolean = false,
    val searchList: List<LocalSavedSearchModel>? = null,
    val error: Boolean = false,
    val errorMessages: String? = null,
)
