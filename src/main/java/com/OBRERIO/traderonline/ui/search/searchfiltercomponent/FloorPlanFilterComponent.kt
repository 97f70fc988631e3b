/*
 * Shows a three-way floor plan choice (any, yes, no) and highlights the one that matches the
 * query's hasFloorplan string. The base constructor calls initView to inflate and attach the
 * layout. resetUIComponent stores the given query, sets every button to the unselected background,
 * then sets only the matching one to selected.
 */
package com.OBRERIO.traderonline.ui.search.searchfiltercomponent

import android.content.Context
import android.view.LayoutInflater
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpFilterComponentFloorPlanBinding

/**
 *  FloorPlanFilterComponent is Filter component which allow user to decide if he want to search or
 *  his vehicles have floorPlan
 *  @param context context is Context used
 *  @param searchQuery searchQuery is VehicleSearchQuery that represent user choice
 */
class FloorPlanFilterComponent(context: Context, searchQuery: VehicleSearchQuery) : BaseSearchFilterComponent(context, searchQuery) {

    /**
     * These are the exact, case-sensitive strings that hasFloorplan is compared with; any other
     * value, such as "TRUE", is shown as "any".
     */
    companion object {
        const val TRUE_OPTION = "true"
        const val FALSE_OPTION = "false"
    }

    private var binding: SrpFilterComponentFloorPlanBinding? = null


    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating against this parent without attaching lets the layout params be resolved; the
        // root is then added as a child.
        binding = SrpFilterComponentFloorPlanBinding.inflate(inflater, this, false)
        addView(binding?.root)
    }



    override fun resetUIComponent(searchQuery: VehicleSearchQuery?, filterCounts: FilterCount?) {
        this.searchQuery = searchQuery
        binding?.let {
            // reset buttons
            resetFilterButtons(
                arrayListOf(
                    it.anyFloorPlan,
                    it.yesFloorPlan,
                    it.noFloorPlan
                )
            )


            // A null query or a null hasFloorplan selects "any"; "true" picks yes and "false"
            // picks no.
            if( searchQuery?.hasFloorplan != null) {
                if(searchQuery.hasFloorplan == TRUE_OPTION) {
                    settFilterButtonOn(it.yesFloorPlan)
                } else if(searchQuery.hasFloorplan == FALSE_OPTION) {
                    settFilterButtonOn(it.noFloorPlan)

                } else {
                    settFilterButtonOn(it.anyFloorPlan)
                }
            } else {
                settFilterButtonOn(it.anyFloorPlan)

            }

        }
    }
}
