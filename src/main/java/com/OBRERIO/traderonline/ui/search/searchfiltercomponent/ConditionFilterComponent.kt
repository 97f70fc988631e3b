package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentConditionBinding

/**
 *  ConditionFilterComponent is Filter component which allow user to decide if he want new, used
 *  or any vehicle condition for query
 *  @param context context is Context used
 *  @param searchQuery searchQuery is VehicleSearchQuery that represent user choice
 */
class ConditionFilterComponent(context: Context, searchQuery: VehicleSearchQuery) : BaseSearchFilterComponent(context, searchQuery) {
    companion object {
        /**
         * These codes are matched against searchQuery.condition as exact, case-sensitive strings.
         */
        const val NEW_CONDITION = "N"
        const val USED_CONDITION = "U"
    }

    private var binding: SrpFilterComponentConditionBinding? = null


    /**
     * Inflated with attachToRoot false and then added explicitly, so the root is attached exactly
     * once.
     */
    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SrpFilterComponentConditionBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }



    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery


        binding?.let {
            // reset buttons
            resetFilterButtons(
                arrayListOf(
                    it.anyCondition,
                    it.newCondition,
                    it.usedCondition
                )
            )



            // A null query or a null condition selects the "any" button.
            if( searchQuery?.condition != null) {
               // Codes other than "U" and "N", such as lowercase "n", also select "any", so
               // exactly one of the three buttons is selected.
               when(searchQuery.condition)  {
                   USED_CONDITION -> settFilterButtonOn(it.usedCondition)
                   NEW_CONDITION -> settFilterButtonOn(it.newCondition)
                   else -> settFilterButtonOn(it.anyCondition)
               }
            } else {
                settFilterButtonOn(it.anyCondition)
            }

        }
    }
}
