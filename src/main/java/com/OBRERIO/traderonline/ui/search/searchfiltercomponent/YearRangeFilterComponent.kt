package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentYearRangeBinding

/**
 * Filter component of the search filter sheet: a year range picked from two spinners. The sheet finds the views by id and
 * wires them; the component keeps the query and counts it was last reset with.
 */
class YearRangeFilterComponent(context: Context, searchQuery: VehicleSearchQuery?) : BaseSearchFilterComponent(context, searchQuery) {

    /** Set in initView, which runs during the base constructor, before any initializer here. */
    private lateinit var binding: SrpFilterComponentYearRangeBinding

    override fun initView() {
        binding = SrpFilterComponentYearRangeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        this.filterCounts = filterCounts
    }
}
