/*
 * Hosts the search filter screen as a Compose bottom sheet whose state and one-off actions come
 * from SearchFilterViewModel. newInstance puts the query, filter counts and pagination into the
 * arguments and keeps the apply callback on the instance. onCreate reads those arguments back.
 * setupView then starts the action collector, sends an Initialize intent built from them and
 * mounts SearchFilterScreen, which passes its intents straight to the view model. When the view
 * model emits FiltersApplied, the query, pagination, counts and pre-fetched vehicles go to the
 * callback and the sheet closes.
 */
package com.OBRERIO.traderonline.ui.search.filter

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.BaseComposeBottomSheetFragmentBinding
import com.OBRERIO.traderonline.ui.base.BaseBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Compose Bottom Sheet Fragment for Search Filters
 *
 * - Jetpack Compose for UI
 * - Intents go to the ViewModel, state and one-off actions come back from it
 */
@AndroidEntryPoint
class SearchFilterComposeBottomSheetFragment : Hilt_SearchFilterComposeBottomSheetFragment() {

    /**
     * Bound in setupView, so it must not be read before that call.
     */
    private lateinit var binding: BaseComposeBottomSheetFragmentBinding
    /**
     * Set only by newInstance and never written to the arguments bundle; when it is null, the
     * FiltersApplied branch skips the call but still dismisses.
     */
    private var onFiltersApplied: ((VehicleSearchQuery, Pagination?, FilterCount?, List<ElasticVehicleModel>) -> Unit)? = null

    private val layoutRes: Int = R.layout.base_compose_bottom_sheet_fragment
    override fun getLayoutRes(): Int = layoutRes

    /**
     * The sheet has a fixed height (bottomSheetFixedHeight gives 0.9) and dragging is disabled.
     */
    override fun bottomSheetSize(): BaseBottomSheetFragment.BottomSheetSize =
        BaseBottomSheetFragment.BottomSheetSize.FIXED_HEIGHT
    override fun bottomSheetFixedHeight(): Double = 0.9
    override fun isDraggingEnabled(): Boolean = false
    override fun useRoundedCorners(): Boolean = true

    // Hilt injected ViewModel
    private val viewModel: SearchFilterViewModel by viewModels()

    // Initialization parameters
    private var initQuery: VehicleSearchQuery? = null
    private var initFilterCounts: FilterCount? = null
    private var initPagination: Pagination? = null

    companion object {
        /**
         * newInstance writes with these keys and onCreate reads with them, so both sides must use
         * the same constants.
         */
        private const val KEY_QUERY = "SEARCH_QUERY"
        private const val KEY_FILTER_COUNTS = "FILTER_COUNTS"
        private const val KEY_PAGINATION = "PAGINATION"

        fun newInstance(
            query: VehicleSearchQuery?,
            filterCounts: FilterCount?,
            pagination: Pagination?,
            onFiltersApplied: (VehicleSearchQuery, Pagination?, FilterCount?, List<ElasticVehicleModel>) -> Unit
        ): SearchFilterComposeBottomSheetFragment {
            return SearchFilterComposeBottomSheetFragment().apply {
                this.onFiltersApplied = onFiltersApplied
                arguments = Bundle().apply {
                    // Each value may be null; putSerializable stores the null and onCreate reads
                    // it back as null.
                    putSerializable(KEY_QUERY, query)
                    putSerializable(KEY_FILTER_COUNTS, filterCounts)
                    putSerializable(KEY_PAGINATION, pagination)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe casts turn a missing or mistyped entry into null rather than throwing.
        arguments?.let { bundle ->
            initQuery = bundle.getSerializable(KEY_QUERY) as? VehicleSearchQuery
            initFilterCounts = bundle.getSerializable(KEY_FILTER_COUNTS) as? FilterCount
            initPagination = bundle.getSerializable(KEY_PAGINATION) as? Pagination
        }
    }

    override fun setupView(view: View) {
        binding = BaseComposeBottomSheetFragmentBinding.bind(view)

        // Setup UI action observer
        observeActions()

        // Initialize ViewModel with data
        initQuery?.let { query ->
            viewModel.handleIntent(
                SearchFilterIntent.Initialize(
                    initialQuery = query,
                    initialFilterCounts = initFilterCounts,
                    pagination = initPagination
                )
            )
        } ?: return

        // Setup Compose UI
        binding.composeView.apply {
            setContent {
                // Collect state as Compose State
                val state by viewModel.state.collectAsStateWithLifecycle()

                TraderTheme {
                    SearchFilterScreen(
                        state = state,
                        onIntent = viewModel::handleIntent,
                        onDismiss = { dismiss() }
                    )
                }
            }
        }
    }

    private fun observeActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collectLatest { action ->
                when (action) {
                    is SearchFilterUIActions.FiltersApplied -> {
                        // The callback runs before dismiss, so the caller receives the applied
                        // filters before the sheet closes.
                        onFiltersApplied?.invoke(
                            action.query,
                            action.pagination,
                            action.filterCounts,
                            action.preFetchedVehicles // Pass pre-fetched vehicles along with filters
                        )
                        dismiss()
                    }
                    // This sheet shows the trailer filters as its own sub screen (the view model
                    // opened it): it stays open, and the sub screen's Apply or back returns to it.
                    SearchFilterUIActions.NavigateToTrailerFilters -> Unit
                }
            }
        }
    }
}
