package com.OBRERIO.traderonline.ui.favorites.mvi.bases

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.realmconfig.saved.handle.ISavedHandle
import com.OBRERIO.traderonline.ui.favorites.FavoriteType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The saved screen's tabs: the kinds of saved item the realm offers, in tab order.
 */
@HiltViewModel
class FavoriteViewModel @Inject constructor(
    savedHandle: ISavedHandle,
) : ViewModel() {

    val favoriteTypes: List<FavoriteType> = savedHandle.getListFavoriteType()
}
