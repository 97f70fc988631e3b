package com.OBRERIO.traderonline.realmconfig.saved.handle

import com.OBRERIO.traderonline.ui.favorites.FavoriteType

/**
 * Listings, searches and dealers; a realm's handle overrides the list to offer fewer.
 */
open class ImplSavedHandle : ISavedHandle {
    override fun getListFavoriteType(): List<FavoriteType> =
        listOf(FavoriteType.LISTING, FavoriteType.SEARCH, FavoriteType.DEALER)
}
