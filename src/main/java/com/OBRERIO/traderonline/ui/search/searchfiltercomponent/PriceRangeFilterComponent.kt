package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentPriceRangeBinding

/**
 * Filter component of the search filter sheet: a price range typed as minimum and maximum; with showHasPrice it also offers "only listings with a price". The sheet finds the views by id and
 * wires them; the component keeps the query and counts it was last reset with.
 */
class PriceRangeFilterComponent(context: Context, searchQuery: VehicleSearchQuery?, private val showHasPrice: Boolean) : BaseSearchFilterComponent(context, searchQuery) {

    /** Set in initView, which runs during the base constructor, before any initializer here. */
    private lateinit var binding: SrpFilterComponentPriceRangeBinding

    init {
        binding.checkBoxHasPrice.visibility = if (showHasPrice) View.VISIBLE else View.GONE
    }

    override fun initView() {
        binding = SrpFilterComponentPriceRangeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        this.filterCounts = filterCounts
    }
}
