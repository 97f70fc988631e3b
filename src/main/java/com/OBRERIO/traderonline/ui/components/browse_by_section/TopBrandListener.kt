package com.OBRERIO.traderonline.ui.components.browse_by_section

/** Taps on the top brands row: the make's id and name. */
interface TopBrandListener {
    fun onClickItem(makeId: String?, makeName: String?)
}
