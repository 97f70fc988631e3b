package com.OBRERIO.traderonline.realmconfig.saved.handle

import com.OBRERIO.traderonline.ui.favorites.FavoriteType

/**
 * Which kinds of favourites the realm's saved screen offers, in tab order.
 */
interface ISavedHandle {
    fun getListFavoriteType(): List<FavoriteType>
}
