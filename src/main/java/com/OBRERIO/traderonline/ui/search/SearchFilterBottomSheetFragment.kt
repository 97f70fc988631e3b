package com.OBRERIO.traderonline.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel

/**
 * The classic search filter sheet: [SearchFilter] runs it on a copy of the search, counting the
 * listings as filters change, and hands the finished search to the screen's runSearch.
 */
class SearchFilterBottomSheetFragment : BaseBottomSheetFragment() {

    private var searchFilterMethods: SearchFilterMethods? = null
    private var searchFilter: SearchFilter? = null

    /** Counts the listings of the filters being picked. */
    private val vehicleSearchViewModel: VehicleSearchViewModel by activityViewModels()

    override fun getLayoutRes(): Int = R.layout.srp_modal_search_filter

    override fun bottomSheetSize(): BottomSheetSize = BottomSheetSize.FIXED_HEIGHT

    override fun isDraggingEnabled(): Boolean = false

    override fun setupView(view: View) {
        val args = arguments
        val query = (args?.getSerializable(ARG_QUERY) as? VehicleSearchQuery)?.copy() ?: VehicleSearchQuery()
        val filterCounts = args?.getSerializable(ARG_FILTER_COUNTS) as? FilterCount ?: FilterCount()
        val pagination = args?.getSerializable(ARG_PAGINATION) as? Pagination ?: Pagination()
        searchFilter = SearchFilter(
            requireContext(),
            query,
            SrpModalSearchFilterBinding.bind(view),
            filterCounts,
            pagination,
            requireDialog(),
            searchFilterMethods,
            vehicleSearchViewModel,
        )
    }

    override fun onDestroyView() {
        searchFilter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_QUERY = "SearchQuery"
        private const val ARG_FILTER_COUNTS = "FilterCounts"
        private const val ARG_PAGINATION = "Pagination"

        /** listener: the screen that runs the finished search (null: the sheet only closes). */
        fun newInstance(
            searchQuery: VehicleSearchQuery?,
            filterCounts: FilterCount?,
            pagination: Pagination?,
            listener: SearchFilterMethods?,
        ): SearchFilterBottomSheetFragment = SearchFilterBottomSheetFragment().apply {
            searchFilterMethods = listener
            arguments = Bundle().apply {
                putSerializable(ARG_QUERY, searchQuery)
                putSerializable(ARG_FILTER_COUNTS, filterCounts)
                putSerializable(ARG_PAGINATION, pagination)
            }
        }
    }
}
