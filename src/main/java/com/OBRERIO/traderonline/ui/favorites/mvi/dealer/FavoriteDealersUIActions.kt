package com.OBRERIO.traderonline.ui.favorites.mvi.dealer

import com.OBRERIO.traderonline.data.model.RemoteDealerModel

/**
 * One-off navigation asked of the saved dealers tab.
 */
sealed class FavoriteDealersUIActions {
    /** The dealer search. */
    object OpenSearchDealerUIAction : FavoriteDealersUIActions()

    /** The dealer's detail page. */
    data class OpenDealerSelectUIAction(val remoteDealerModel: RemoteDealerModel) :
        FavoriteDealersUIActions()
}
