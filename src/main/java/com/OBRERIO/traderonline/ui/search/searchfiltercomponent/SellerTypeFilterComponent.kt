/*
 * Shows a three-way seller type choice (any, private, dealer) and highlights the one that matches
 * the query's sellerType string. The base constructor calls initView to inflate and attach the
 * layout. resetUIComponent stores the given query, clears all three buttons, then marks the single
 * button chosen by sellerType as selected.
 */
package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentSellerTypeBinding

/**
 *  SellerTypeFilterComponent is Filter component which allow user to decide who is selling vehicle
 *  @param context context is Context used
 *  @param searchQuery searchQuery is VehicleSearchQuery that represent user choice
 */
class SellerTypeFilterComponent(context: Context, searchQuery: VehicleSearchQuery) : BaseSearchFilterComponent(context, searchQuery) {

    /**
     * These are the exact, case-sensitive strings that sellerType is matched against; "Dealer",
     * for example, is shown as "any".
     */
    companion object {
        const val SELLER_PRIVATE = "private"
        const val SELLER_DEALER = "dealer"
    }

    private var binding: SrpFilterComponentSellerTypeBinding? = null


    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The parent is passed only so the layout params can be resolved; addView below attaches
        // the root.
        binding = SrpFilterComponentSellerTypeBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }



    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        binding?.let {
            // reset buttons
            resetFilterButtons(
                arrayListOf(
                    it.anySellerType,
                    it.privateSellerType,
                    it.dealerSellerType
                )
            )


            // The null check smart-casts searchQuery for the when; a null query, a null sellerType
            // and any unmatched value all select "any".
            if( searchQuery?.sellerType != null) {
                when(searchQuery.sellerType) {
                    SELLER_PRIVATE -> settFilterButtonOn(it.privateSellerType)
                    SELLER_DEALER -> settFilterButtonOn(it.dealerSellerType)
                    else -> settFilterButtonOn(it.anySellerType)
                }
            } else {
                settFilterButtonOn(it.anySellerType)
            }

        }
    }
}
