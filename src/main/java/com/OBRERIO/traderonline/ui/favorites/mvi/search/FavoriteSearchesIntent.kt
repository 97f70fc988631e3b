package com.OBRERIO.traderonline.ui.favorites.mvi.search

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel

/**
 * What the saved searches tab asks of its view model.
 */
sealed class FavoriteSearchesIntent {
    /** The search was removed from the saved searches; drop it from the list (null: nothing). */
    data class DeleteSearchSelectedIntent(val search: LocalSavedSearchModel?) : FavoriteSearchesIntent()

    /** The placeholder's search button. */
    object OpenStartSearchingIntent : FavoriteSearchesIntent()
}
