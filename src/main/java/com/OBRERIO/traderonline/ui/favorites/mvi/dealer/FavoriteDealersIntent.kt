package com.OBRERIO.traderonline.ui.favorites.mvi.dealer

import com.OBRERIO.traderonline.data.model.DealerModel

/**
 * What the saved dealers tab asks of its view model.
 */
sealed class FavoriteDealersIntent {
    /** Remove the dealer from the saved dealers (null: nothing). */
    data class DeleteDealerSelectedIntent(val dealer: DealerModel?) : FavoriteDealersIntent()

    /** A dealer in the list was tapped (null: nothing). */
    data class OpenDealersSelectedIntent(val dealer: DealerModel?) : FavoriteDealersIntent()

    /** The placeholder's find-a-dealer button. */
    object OpenStartSearchDealersIntent : FavoriteDealersIntent()
}
