package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentSlideOutsBinding

/**
 * Filter component of the search filter sheet: the minimum number of slide-outs as a row of "n+" buttons. The sheet finds the views by id and
 * wires them; the component keeps the query and counts it was last reset with.
 */
class SlideOutsFilterComponent(context: Context, searchQuery: VehicleSearchQuery?) : BaseSearchFilterComponent(context, searchQuery) {

    /** Set in initView, which runs during the base constructor, before any initializer here. */
    private lateinit var binding: SrpFilterComponentSlideOutsBinding

    override fun initView() {
        binding = SrpFilterComponentSlideOutsBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        this.filterCounts = filterCounts
    }
}
