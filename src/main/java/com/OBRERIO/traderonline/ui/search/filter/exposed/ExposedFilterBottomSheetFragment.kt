/*
 * Shows one search filter in a bottom sheet driven by SearchFilterViewModel. newInstance puts the
 * filter type, query, counts and pagination into the arguments and keeps the callback on the
 * instance. On first creation, onCreate feeds the arguments to the view model as a single
 * Initialize intent. The Compose content renders the view model's state and sends every user
 * action back as an intent. The collector started in onViewCreated waits for FiltersApplied,
 * passes its query, pagination, counts and prefetched vehicles to the callback, and then dismisses
 * the sheet. The caller therefore gets nothing until an Apply intent has been handled.
 */
package com.OBRERIO.traderonline.ui.search.filter.exposed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterIntent
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterUIActions
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Bottom sheet for one exposed filter (the pill tapped above the results): it shows only that
 * filter's control ([ExposedFilterContent]) over the shared [SearchFilterViewModel], with the
 * live result count. "Show results" applies the query and hands it back through the callback.
 */
@AndroidEntryPoint
class ExposedFilterBottomSheet : Hilt_ExposedFilterBottomSheet() {

    /**
     * Kept only in memory, like the full filter sheet's callback: a sheet recreated by the system
     * has none, so it then just closes on "Show results".
     */
    private var onFiltersApplied: ((VehicleSearchQuery, Pagination?, FilterCount?, List<ElasticVehicleModel>) -> Unit)? = null

    /**
     * Scoped to this fragment, so this sheet edits its own view model instance. The view model
     * outlives configuration changes, and its factory comes from the Hilt base class.
     */
    private val viewModel: SearchFilterViewModel by viewModels()

    /**
     * Matches the stored name against the enum entries. A missing or unknown name falls back to
     * VEHICLE_TYPE, so the sheet always has a control to show. Being lazy, it reads the arguments
     * on first use, after newInstance has set them.
     */
    private val filterType: ExposedFilterType by lazy {
        requireArguments().getString(KEY_FILTER_TYPE)
            ?.let { name -> ExposedFilterType.entries.firstOrNull { it.name == name } }
            ?: ExposedFilterType.VEHICLE_TYPE
    }

    companion object {
        /**
         * The keys that newInstance writes into the argument bundle and that onCreate and
         * filterType read back. The type is stored by name; the other three are stored as
         * Serializable.
         */
        private const val KEY_FILTER_TYPE = "FILTER_TYPE"
        private const val KEY_QUERY = "SEARCH_QUERY"
        private const val KEY_FILTER_COUNTS = "FILTER_COUNTS"
        private const val KEY_PAGINATION = "PAGINATION"

        /**
         * Only the callback is set on the instance; everything else goes through the arguments. A
         * null filterCounts or pagination is stored as null and read back as null, so Initialize
         * receives null for it.
         */
        fun newInstance(
            filterType: ExposedFilterType,
            searchQuery: VehicleSearchQuery,
            filterCounts: FilterCount?,
            pagination: Pagination?,
            onFiltersApplied: (VehicleSearchQuery, Pagination?, FilterCount?, List<ElasticVehicleModel>) -> Unit
        ): ExposedFilterBottomSheet = ExposedFilterBottomSheet().apply {
            this.onFiltersApplied = onFiltersApplied
            arguments = Bundle().apply {
                putString(KEY_FILTER_TYPE, filterType.name)
                putSerializable(KEY_QUERY, searchQuery)
                putSerializable(KEY_FILTER_COUNTS, filterCounts)
                putSerializable(KEY_PAGINATION, pagination)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model survives a configuration change with its edits, so it is initialised
        // only on the first creation.
        if (savedInstanceState == null) {
            // If the bundle has no VehicleSearchQuery, no Initialize is sent and the view model
            // keeps its defaults.
            val args = requireArguments()
            (args.getSerializable(KEY_QUERY) as? VehicleSearchQuery)?.let { query ->
                viewModel.handleIntent(
                    SearchFilterIntent.Initialize(
                        initialQuery = query,
                        initialFilterCounts = args.getSerializable(KEY_FILTER_COUNTS) as? FilterCount,
                        pagination = args.getSerializable(KEY_PAGINATION) as? Pagination
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // ComposeView leaving the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // collectAsStateWithLifecycle collects only while the view lifecycle is at least
            // STARTED.
            val state by viewModel.state.collectAsStateWithLifecycle()
            TraderTheme {
                // Clear sends ClearExposedFilter for this sheet's type only. Show results sends
                // Apply, and the resulting FiltersApplied action closes the sheet. Close dismisses
                // without applying anything.
                ExposedFilterContent(
                    type = filterType,
                    state = state,
                    onIntent = viewModel::handleIntent,
                    onClear = { viewModel.handleIntent(SearchFilterIntent.ClearExposedFilter(filterType)) },
                    onShowResults = { viewModel.handleIntent(SearchFilterIntent.Apply) },
                    onClose = { dismiss() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector runs in the view's lifecycle scope, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only FiltersApplied is acted on; this sheet ignores every other action.
            viewModel.actions.collectLatest { action ->
                if (action is SearchFilterUIActions.FiltersApplied) {
                    onFiltersApplied?.invoke(
                        action.query,
                        action.pagination,
                        action.filterCounts,
                        action.preFetchedVehicles
                    )
                    // Runs after the callback, so the caller has the new query before the sheet
                    // closes.
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The content sets its own maximum height, so the sheet opens fully and skips the
        // half-open state.
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With skipCollapsed set, dragging the sheet down hides it outright instead of
            // stopping at the collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
