package com.OBRERIO.traderonline.ui.search.adapter.viewholders

/** The sort picked in SortDealersBottomSheetFragment, by its label. */
interface SortDealersListener {
    fun onSortValueChanged(newSortValue: String)

    /** The sheet reports the picked label here; by default it is the new sort value. */
    fun onSortDealersSelected(selectedOption: String) = onSortValueChanged(selectedOption)
}
