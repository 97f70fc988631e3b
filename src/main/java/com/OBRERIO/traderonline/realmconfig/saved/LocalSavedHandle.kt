/*
 * Limits the saved screen's favourite types to listings and then searches, overriding
 * ImplSavedHandle.
 */
package com.OBRERIO.traderonline.realmconfig.saved

import com.OBRERIO.traderonline.realmconfig.saved.handle.ImplSavedHandle
import com.OBRERIO.traderonline.ui.favorites.FavoriteType

import javax.inject.Inject

class LocalSavedHandle @Inject constructor() : ImplSavedHandle() {
    override fun getListFavoriteType(): List<FavoriteType> {
        return listOf(FavoriteType.LISTING, FavoriteType.SEARCH)
    }
}
