package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentBuyRentBinding

/**
 *  BuyRentFilterComponent is Filter component which allow user to decide if he want to buy or
 *  rent his vehicles
 *  @param context context is Context used
 *  @param searchQuery searchQuery is VehicleSearchQuery that represent user choice
 */
class BuyRentFilterComponent(context: Context, searchQuery: VehicleSearchQuery) : BaseSearchFilterComponent(context, searchQuery) {


    private var binding: SrpFilterComponentBuyRentBinding? = null


    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SrpFilterComponentBuyRentBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }



    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        // The query is stored even when binding is null.
        this.searchQuery = searchQuery
        binding?.let {
            // reset buttons
            resetFilterButtons(arrayListOf(it.buyCondition, it.rentCondition))

            // Any non-null forLease selects rent, whatever its content. Only a null query or a
            // null forLease selects buy, and this component has no "any" button.
            if( searchQuery?.forLease != null) {
                settFilterButtonOn(it.rentCondition)
            } else {
                settFilterButtonOn(it.buyCondition)
            }
        }
    }
}
