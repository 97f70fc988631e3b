/*
 * Hosts the classic filter bottom sheet and two full-screen Compose panels that can be laid over
 * it. setupView reads the query, filter counts and pagination from the arguments and gives them to
 * SearchFilter, which drives the sheet's views. SearchFilter also receives the dialog, the
 * screen's listener and the activity-wide search view model. The advanced and trailer buttons each
 * open a panel whose view model starts from SearchFilter's query, and changes are passed back
 * through setSearchQuery. Closing a panel asks SearchFilter to count again. The SearchFilter is
 * dropped when the view is destroyed.
 */
package com.OBRERIO.traderonline.ui.search

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel
import kotlinx.coroutines.launch
import unnamed.AdvancedFilterScreen
import unnamed.TrailerFilterScreen

/**
 * The classic search filter sheet: [SearchFilter] runs it on a copy of the search, counting the
 * listings as filters change, and hands the finished search to the screen's runSearch.
 */
class SearchFilterBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Set only by newInstance and never put in the arguments, so it is null after the fragment is
     * re-created. SearchFilter then receives null.
     */
    private var searchFilterMethods: SearchFilterMethods? = null
    private var searchFilter: SearchFilter? = null

    /** Counts the listings of the filters being picked. */
    private val vehicleSearchViewModel: VehicleSearchViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so opening a panel a second time reuses the same view model. Each
     * time a panel opens, its searchQuery is first set again from the sheet.
     */
    private val advancedFilterViewModel: AdvancedFilterViewModel by viewModels()
    private val trailerFilterViewModel: TrailerFilterViewModel by viewModels()

    override fun getLayoutRes(): Int = R.layout.srp_modal_search_filter

    override fun bottomSheetSize(): BottomSheetSize = BottomSheetSize.FIXED_HEIGHT

    override fun isDraggingEnabled(): Boolean = false

    override fun setupView(view: View) {
        val args = arguments
        // A missing argument, or one of the wrong type, falls back to an empty default through the
        // safe casts, so the sheet still opens.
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
        ).apply {
            // view is the sheet's root, and the panels are added to it as children; the cast
            // throws if the layout's root is not a ViewGroup.
            setOnAdvancedFilterClickListener { showAdvancedFilters(view as ViewGroup) }
            setOnTrailerFilterClickListener { showTrailerFilters(view as ViewGroup) }
        }
    }

    /** The advanced filter screen over the sheet; what it picks goes into the sheet's search. */
    private fun showAdvancedFilters(sheet: ViewGroup) {
        // Returns without showing anything once onDestroyView has cleared searchFilter.
        val filter = searchFilter ?: return
        val viewModel = advancedFilterViewModel
        viewModel.searchQuery = filter.searchQuery
        // The apply and tab callbacks both copy the view model's query back into the sheet.
        val picked: () -> Unit = { filter.setSearchQuery(viewModel.searchQuery) }
        showOver(sheet, R.string.advanced_filter_title) {
            // The slider of this panel sets the HOURS range, built from the sheet's current query.
            // It stores the result in the view model, then copies it back into the sheet.
            AdvancedFilterScreen(
                viewModel = viewModel,
                onFiltersApplied = { picked() },
                onFiltersSliderApplied = { min, max ->
                    viewModel.searchQuery = updateRangeFilterInVehicleSearchQuery(filter.searchQuery, GeneralFilterType.HOURS, min, max)
                    picked()
                },
                onFiltersTabApplied = picked,
            )
        }
    }

    /** The trailer filter screen over the sheet; its choices go into the sheet's search and are kept. */
    private fun showTrailerFilters(sheet: ViewGroup) {
        val filter = searchFilter ?: return
        val viewModel = trailerFilterViewModel
        // Setting the query makes the trailer view model reload its ticks and ranges from it.
        viewModel.searchQuery = filter.searchQuery
        showOver(sheet, R.string.trailer_filter_title) {
            // Apply saves the sheet's pull types and axles to TrailerPrefsRepository in the
            // fragment's lifecycle scope, so the write is cancelled if that lifecycle ends first.
            // The slider passes its own filter type, which picks which range is set.
            TrailerFilterScreen(
                viewModel = viewModel,
                onFiltersApplied = {
                    val query = filter.searchQuery
                    lifecycleScope.launch { TrailerPrefsRepository(requireContext()).save(query.pullTypes, query.axles) }
                },
                onFiltersSliderApplied = { min, max, type ->
                    viewModel.searchQuery = updateRangeFilterInVehicleSearchQuery(filter.searchQuery, type, min, max)
                    filter.setSearchQuery(viewModel.searchQuery)
                },
            )
        }
    }

    /** Shows [screen] over the sheet under [title]; its back arrow returns to the sheet, counting its search anew. */
    private fun showOver(sheet: ViewGroup, title: Int, screen: @Composable () -> Unit) {
        // The white background keeps the sheet from showing through. The view is added after the
        // sheet's other children, so it draws above them.
        val over = ComposeView(requireContext())
        over.setBackgroundColor(Color.WHITE)
        over.setContent {
            Column {
                // The header's back action removes this panel and counts again, so the sheet's
                // totals include whatever the panel changed.
                BottomSheetHeader(getString(title)) {
                    sheet.removeView(over)
                    searchFilter?.getSearchCounts()
                }
                screen()
            }
        }
        // MATCH_PARENT in both directions makes the panel as large as the sheet's root.
        sheet.addView(over, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Clearing before calling super lets go of SearchFilter, which holds the old binding and
     * dialog. Code that reads the field afterwards finds null and does nothing.
     */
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
            // Null arguments are stored as null here, and setupView replaces them with defaults.
            searchFilterMethods = listener
            arguments = Bundle().apply {
                putSerializable(ARG_QUERY, searchQuery)
                putSerializable(ARG_FILTER_COUNTS, filterCounts)
                putSerializable(ARG_PAGINATION, pagination)
            }
        }
    }
}
