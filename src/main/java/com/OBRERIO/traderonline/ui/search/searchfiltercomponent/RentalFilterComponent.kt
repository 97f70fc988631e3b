package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentRentalBinding

/**
 * Filter component of the search filter sheet: the rental rate (all, daily, weekly, monthly) and its price range. The sheet finds the views by id and
 * wires them; the component keeps the query and counts it was last reset with.
 */
class RentalFilterComponent(context: Context, searchQuery: VehicleSearchQuery?) : BaseSearchFilterComponent(context, searchQuery) {

    /** Set in initView, which runs during the base constructor, before any initializer here. */
    private lateinit var binding: SrpFilterComponentRentalBinding

    override fun initView() {
        binding = SrpFilterComponentRentalBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /** Set when the minimum was just confirmed: the next reset moves the focus to the maximum. */
    private var focusMaxPending = false

    /** The next reset of the component puts the focus in the maximum price field. */
    fun focusMaxOnNextReset() {
        focusMaxPending = true
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        this.filterCounts = filterCounts
        if (focusMaxPending) {
            focusMaxPending = false
            binding.rentalPriceRangeMaxValue.requestFocus()
        }
    }
}
