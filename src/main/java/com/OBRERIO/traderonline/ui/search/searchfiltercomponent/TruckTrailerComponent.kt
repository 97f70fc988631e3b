/*
 * Shows the truck, trailer and body-only choices of the search filter as three buttons. initView
 * inflates the layout and adds it to the root container. resetUIComponent then stores the query,
 * switches all three buttons off and turns one back on from the query's classes.
 */
package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentTruckTrailerBinding
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue

class TruckTrailerComponent(context: Context, searchQuery: VehicleSearchQuery) :
    BaseSearchFilterComponent(context, searchQuery) {

    /**
     * Stays null until initView runs, so a reset before that changes no buttons.
     */
    private var binding: SrpFilterComponentTruckTrailerBinding? = null

    override fun initView() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The root is not attached here because addToRootContainer adds it next.
        binding = SrpFilterComponentTruckTrailerBinding.inflate(inflater, this, false)
        addToRootContainer(binding?.root)
    }

    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery

        val mFilterButtons =
            binding?.run { arrayListOf(truckCondition, trailerCondition, bodyOnlyCondition) }
        // Clearing all three first leaves at most one button on after the branches below.
        mFilterButtons?.let { resetFilterButtons(it) }
        searchQuery?.let {
            it.classes?.let { classesFilter ->
                if (classesFilter.contains(TruckTrailerFilterValue.BODY_ONLY.id)) {
                    binding?.bodyOnlyCondition?.let { button -> settFilterButtonOn(button) }
                } else if (classesFilter.contains(TruckTrailerFilterValue.TRAILER.id)) {
                    binding?.trailerCondition?.let { button -> settFilterButtonOn(button) }
                } else {
                    // Truck is the default selection when no other class is chosen
                    binding?.truckCondition?.let { button -> settFilterButtonOn(button) }
                }
            }
        }
    }
}
