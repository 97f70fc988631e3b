/*
 * Shows a three-way bunkhouse floor plan choice (any, yes, no) and highlights the one that matches
 * the query's isBunkhouse string. The base constructor calls initView to inflate and attach the
 * layout. resetUIComponent later stores the given query and repaints the buttons: it first clears
 * all three, then marks exactly one as selected.
 */
package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentBunkhouseFloorPlanBinding

/**
 *  BunkFloorPlanFilterComponent is Filter component which allow user to decide if he want to search or
 *  his vehicles have bunks floorPlan
 *  @param context context is Context used
 *  @param searchQuery searchQuery is VehicleSearchQuery that represent user choice
 */
class BunkFloorPlanFilterComponent(context: Context, searchQuery: VehicleSearchQuery) : BaseSearchFilterComponent(context, searchQuery) {

    /**
     * These are the exact, case-sensitive strings that isBunkhouse is compared with; any other
     * value is shown as the "any" choice.
     */
    companion object {
        const val TRUE_OPTION = "true"
        const val FALSE_OPTION = "false"
    }

    private var binding: SrpFilterComponentBunkhouseFloorPlanBinding? = null


    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the parent with attachToRoot false lets the layout's own layout params
        // be read against this RelativeLayout; addView then attaches the root.
        binding = SrpFilterComponentBunkhouseFloorPlanBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }



    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        binding?.let {
            // reset buttons
            resetFilterButtons(
                arrayListOf(
                    it.anyBunkhouseFloorPlan,
                    it.yesBunkhouseFloorPlan,
                    it.noBunkhouseFloorPlan
                )
            )


            // The null check also smart-casts searchQuery, so it can be used below without a
            // null-safe call; for example, "true" selects yes, "false" selects no, and "True"
            // falls through to any.
            if( searchQuery?.isBunkhouse != null) {
                if(searchQuery.isBunkhouse == TRUE_OPTION) {
                    settFilterButtonOn(it.yesBunkhouseFloorPlan)
                } else if(searchQuery.isBunkhouse == FALSE_OPTION) {
                    settFilterButtonOn(it.noBunkhouseFloorPlan)

                } else {
                    settFilterButtonOn(it.anyBunkhouseFloorPlan)
                }
            } else {
                settFilterButtonOn(it.anyBunkhouseFloorPlan)

            }

        }
    }
}
