package com.OBRERIO.traderonline.ui.favorites

/**
 * Told when the user confirms the removal of a saved item.
 */
fun interface DeleteFavoriteItemListener {
    fun deleteItem()
}
