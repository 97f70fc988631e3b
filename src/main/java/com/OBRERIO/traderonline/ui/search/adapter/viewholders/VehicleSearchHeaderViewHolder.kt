/*
 * Binds the vehicle search header by building this build's popular browse items, carrying over
 * selection state saved earlier, and then either showing them in a Compose horizontal slider or
 * hiding the section. Call setPopularItemsList before bind, because bind reads the stored
 * selections when it rebuilds the items. Every bind starts from a fresh item list, so the stored
 * list supplies the only state kept across binds.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.databinding.HeaderVehicleSearchBinding
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchHeaderViewModel
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.implementByRealm

class VehicleSearchHeaderViewHolder(private val holderBinding: HeaderVehicleSearchBinding)
    : AbstractViewHolder<VehicleSearchHeaderViewModel>(holderBinding.root) {

    /**
     * Stays null until setPopularItemsList is called.
     */
    private var popularListener: PopTypesMethods? = null
    /**
     * Holds earlier selections, matched by id against freshly built items on each bind; it is
     * empty until setPopularItemsList is called.
     */
    private var popularItemsSelected: List<BrowseByViewModel> = mutableListOf()

    companion object {
        @JvmField
        val LAYOUT = R.layout.header_vehicle_search
    }

    /**
     * Declares four search callbacks, each given the clicked view and browse item.
     */
    interface PopTypesMethods {
        fun runMakeSearch(view: View?, type: BrowseByViewModel)
        fun runCategorySearch(view: View?, type: BrowseByViewModel)
        fun runTypeSearch(view: View?, type: BrowseByViewModel)
        fun runGuidedSearch(view: View?, type: BrowseByViewModel)
    }

    fun setPopularItemsList(popularItemsList: List<BrowseByViewModel>, popularListener: PopTypesMethods? = null) {
        // Keeps a reference to the caller's list rather than a copy.
        this.popularItemsSelected = popularItemsList
        this.popularListener = popularListener
    }

    override fun bind(viewModel: VehicleSearchHeaderViewModel) {

        // In equipment and truck builds the top margin is zeroed; the safe cast skips this when
        // the params are not margin params, and requestLayout applies the change.
        if (BuildConfigUtils.isEquipmentRealm() || BuildConfigUtils.isTruckRealm()) {
            // Remove the top margin of the header
            (holderBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            holderBinding.root.requestLayout()
        }

        val popularTypes = mutableListOf<BrowseByViewModel>()

        // Stays NONE unless a realm branch assigns it.
        var selectedType = PopularItemType.NONE

        // Each realm fills the popular items and picks their type
        implementByRealm({ selectedType = bindRealm1(popularTypes) },
            { selectedType = bindRealm2(popularTypes) },
            { selectedType = bindRealm3(popularTypes) },
            { selectedType = bindRealm4(popularTypes) },
            { selectedType = bindRealm5(popularTypes) },
            { selectedType = bindRealm6(popularTypes) },
            { selectedType = bindRealm7(popularTypes) },
            { selectedType = bindRealm8(popularTypes) })

        // For example, if a stored item with id "x" has isSelected true, the new item "x" becomes
        // selected; stored ids with no match are ignored, and only the first duplicate id is
        // updated.
        popularItemsSelected.forEach { item ->
            popularTypes.firstOrNull { it.id == item.id }?.let { it.isSelected = item.isSelected }
        }

        // Shows the section only when there are items and the view model does not hide it.
        if (popularTypes.isNotEmpty() && !viewModel.isHidePopularSection) {

            holderBinding.searchHeaderSection.visibility = View.VISIBLE
            // Drops any composition left from an earlier bind of this recycled holder before new
            // content is set.
            holderBinding.popularItemsComposeView.disposeComposition()

            holderBinding.popularItemsComposeView.setContent {
                // The click lambda passes the selectedType captured at this bind along with the
                // clicked item.
                PopularHorizontalSliderComponent(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    popularItemType = selectedType,
                    popularTypes = popularTypes,
                    onItemClick = { item -> popularItemClickHandler(selectedType, item) }
                )
            }
        } else {
            holderBinding.searchHeaderSection.gone()
        }
    }
}
