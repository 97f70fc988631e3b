/*
 * Shows a vehicle search results screen. Every user action becomes a VehicleSearchIntent passed to
 * VehicleSearchViewModel.handleIntent, and the activity draws whatever comes back on three flows:
 * the view state, one-off UI actions and the location lookup state. A postal code stored through
 * OSUtilities is required: onCreate sends the user to zip capture without one, and processIntent
 * returns early without one. The stored zip is turned into coordinates by LocationsViewModel, and
 * the view model's locationContext decides which handler gets them. The results adapter is rebuilt
 * when the layout or header mode changes; otherwise it is refilled or has appended pages added.
 */
package com.OBRERIO.traderonline.ui.search.mvi

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.RefineListOptionModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.search.SharedVehicleSearch
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.databinding.ActivityVehicleSearchBinding
import com.OBRERIO.traderonline.databinding.ComponentSaveSearchPanelBinding
import com.OBRERIO.traderonline.databinding.ComponentSortOptionsListBinding
import com.OBRERIO.traderonline.ui.MainActivity
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptions
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptionsAdapter
import com.OBRERIO.traderonline.ui.refinesearch.RefineSearchMethods
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity
import com.OBRERIO.traderonline.ui.search.KeywordSearchActivity
import com.OBRERIO.traderonline.ui.search.LocationFilterBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.LocationFilterListener
import com.OBRERIO.traderonline.ui.search.SaveSearchBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.SearchFilterBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.SearchFilterMethods
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter
import com.OBRERIO.traderonline.ui.search.adapter.factory.CardSearchResultsTypeFactory
import com.OBRERIO.traderonline.ui.search.adapter.factory.GridSearchResultsTypeFactory
import com.OBRERIO.traderonline.ui.search.adapter.factory.ListSearchResultsTypeFactory
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.PopularItemType
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.VehicleSearchHeaderViewHolder
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchHeaderViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchTotalCountViewModel
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.IntentHelper
import com.OBRERIO.traderonline.util.NavigationListener
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.PhoneNavigation
import com.OBRERIO.traderonline.util.SharedPreferencesUtil
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.location.LocationsViewState
import com.adobe.marketing.mobile.MobileCore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.parceler.Parcels

@AndroidEntryPoint
class VehicleSearchMVIActivity : BaseActivity(),
    SortOptions,
    NavigationListener,
    RefineSearchMethods,
    SearchFilterMethods,
    VehicleSearchHeaderViewHolder.PopTypesMethods,
    CardRegularSearchViewHolder.OnListingClickedListener {


    /**
     * The viewModels() delegate scopes both view models to this activity, so their state outlives
     * configuration changes, while the views and adapter fields below are rebuilt.
     */
    private val viewModel: VehicleSearchViewModel by viewModels()
    /**
     * Turns a postal code into coordinates. Its results reach renderLocationState through the
     * collector started in setupObservers.
     */
    private val locationViewModel: LocationsViewModel by viewModels()

    private lateinit var binding: ActivityVehicleSearchBinding
    private lateinit var sortOptionsListBinding: ComponentSortOptionsListBinding
    private var saveSearchPanelBinding: ComponentSaveSearchPanelBinding? = null

    /**
     * -1 means no scroll position is waiting to be restored. onCreate fills it from the saved
     * bundle, and renderViewState uses it once and then resets it to -1.
     */
    private var savedScrollPosition = -1
    /**
     * Header mode used at the last adapter build. It starts as null, so it differs from any
     * Boolean in the first rebuild check.
     */
    private var previousShowTypeChooser: Boolean? = null

    private var sortOptionsAdapter: SortOptionsAdapter? = null
    /**
     * The adapter, type factory, layout manager and scroll listener are created together in
     * setSearchLayout and released together in onDestroy.
     */
    private var adapter: VehicleSearchAdapter? = null
    private var typeFactory: SearchResultsTypeFactory? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Copy of the latest sort option map. Its keys are the labels listed in the sort panel, and
     * the whole map goes back to the view model with the user's choice in resetSort.
     */
    private var sortOptionsChoices: LinkedHashMap<String, String>? = null
    private var imm: InputMethodManager? = null
    private var phoneNavigation: PhoneNavigation? = null
    private var locationFilterBottomSheetFragment: LocationFilterBottomSheetFragment? = null
    private var searchFilterBottomSheetFragment: SearchFilterBottomSheetFragment? = null
    private var disposable: Disposable? = null
    /**
     * These three ad settings are read from resources in setupUI. isAdPosition and the grid span
     * lookup use them to give ad rows the full width.
     */
    private var allowAdvertising = false
    private var adPositionStart = 0
    private var adPositionInterval = 0

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseConfig

    @Inject
    lateinit var significantEventManager: SignificantEventManager

    @Inject
    lateinit var elasticLatLongForZipDataSource: ElasticLatLongForZipDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a saved bundle, or without the key in it, this stays -1 and no scroll restore
        // happens.
        savedScrollPosition = savedInstanceState?.getInt(SCROLL_POSITION, -1) ?: -1

        // setContentView runs here, before the zip check, so binding is initialised even when this
        // instance is about to redirect. onDestroy relies on that through its isInitialized guard.
        setupUI()

        // No stored zip means the search cannot be localised. The incoming query, if any, is
        // forwarded to CaptureInitialZipcodeActivity, and this instance finishes before any
        // observer or intent is set up.
        if (OSUtilities.getSearchTrackingZip() == null) {
            val query = Parcels.unwrap<VehicleSearchQuery>(intent.getParcelableExtra(EXTRA_SEARCH_QUERY))
            val intent = Intent(this, CaptureInitialZipcodeActivity::class.java)
            query?.let { intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(it)) }
            startActivity(intent)
            finish()
            return
        }

        // The collectors start before the layout and query intents below are sent.
        setupObservers()

        // The remote flag picks LIST only when it equals "srp_list_view"; any other value gives
        // CARD. GRID is reached only from the options menu.
        val layoutType = getLayoutTypeFromFirebase()
        viewModel.handleIntent(VehicleSearchIntent.InitializeLayoutType(layoutType))
        // Reads the search query from the launching intent and sends it to the view model.
        processIntent(intent)
    }

    private fun setupUI() {
        // View binding inflates the whole screen at once. The sort panel and save-search panel are
        // included layouts reached through it.
        binding = ActivityVehicleSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sortOptionsListBinding = binding.sortOptionsLayout
        saveSearchPanelBinding = binding.saveSearchPanelLayout

        setupSearchToolbar()

        // The boolean is looked up by name at run time. getIdentifier returns 0 when no such
        // resource exists, and getBoolean(0) then throws Resources.NotFoundException.
        allowAdvertising = resources.getBoolean(resources.getIdentifier("allow_advertising", "bool", packageName))
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // The skeleton layout depends on the layout type already in the view model state. On a
        // first launch InitializeLayoutType has not been sent yet, so the list skeleton is used
        // unless the state already holds GRID or CARD, for example after recreation.
        setLoadingView()
        setOnClicks()

        adPositionStart = resources.getInteger(R.integer.srp_ad_start)
        adPositionInterval = resources.getInteger(R.integer.srp_ad_interval)

        // The view model gets the same ad start, interval and flag that the grid span lookup uses,
        // so both sides place ads at the same positions.
        viewModel.handleIntent(
            VehicleSearchIntent.InitializeAdConfig(
                adPositionStart,
                adPositionInterval,
                allowAdvertising
            )
        )
    }

    private fun setupObservers() {
        // Collection runs while the lifecycle is at least CREATED, so it continues while the
        // activity is stopped and ends when it is destroyed. Each launch is a separate child
        // coroutine, so one slow flow does not hold up the others.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { viewModel.state.collect { renderViewState(it) } }
                launch { viewModel.uiActions.collect { handleUIAction(it) } }
                launch { locationViewModel.state.collect { renderLocationState(it) } }
            }
        }
    }

    private fun renderViewState(state: VehicleSearchViewState) {
        // The order of the branches matters. A non-load-more load wins over an error, and an error
        // wins over zero results. During a load-more the else branch runs, so the list stays
        // visible while the next page is appended.
        when {
            state.loading && !state.isLoadMore -> showLoading(state.pullToRefresh)
            // This branch only brings the content back. The error message itself is shown by the
            // ShowError UI action.
            state.error != null -> {
                binding.loadingView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
            state.showZeroResults -> showZeroResultsDialog()
            else -> {
                showContent()
                binding.noResultsSection.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                // Only a non-empty result set builds an adapter. With no adapter yet, the update
                // below does nothing because it calls setItems through a null-safe call.
                if (state.totalResults > 0) {
                    // getCurrentLayoutType reads the latest state value, so it differs from the
                    // rendered state only when a newer state has already been emitted. The header
                    // checks rebuild the adapter whenever the type chooser header is turned on or
                    // off.
                    val shouldRecreate = adapter == null ||
                            getCurrentLayoutType() != state.currentLayoutType ||
                            previousShowTypeChooser != state.showTypeChooser ||
                            adapter?.hasHeader() != state.showTypeChooser
                    if (shouldRecreate) {
                        previousShowTypeChooser = state.showTypeChooser
                        // Creates the factory, adapter, layout manager and scroll listener for the
                        // current layout, and attaches them to the RecyclerView.
                        setSearchLayout(state.totalResults, state.currentLayoutType, state.selectedPopularItems.toList())
                    }
                }

                // toList passes a new list, so the snapshot used for size and hash checks cannot
                // be changed later through the state's collection.
                updateSearchResults(state.searchResults.toList())
                updateSearchQuery(state.searchQuery)
                updateSortOptions(state.sortOptions)
                updateHeader(state.totalResults)

                // The scroll restore is posted so it runs after the adapter has taken the new
                // items. The position is reset inside the post, so it is restored only once.
                if (savedScrollPosition >= 0 && adapter != null && binding.recyclerView.adapter != null) {
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(savedScrollPosition)
                        savedScrollPosition = -1
                    }
                }

                // Handles a RequestTrackLastPage action that arrived while the list was hidden.
                // The flag is cleared at once so later renders do not queue the work again, and
                // the post lets layout finish so visible positions are known.
                if (pendingTrackLastPageRequest && adapter != null && state.searchResults.isNotEmpty()) {
                    pendingTrackLastPageRequest = false
                    binding.recyclerView.post { processPendingTrackLastPage() }
                }
            }
        }
    }

    /**
     * Each UI action is handled once here. Actions that need the list or views check their state
     * first, because actions can arrive before a layout exists.
     */
    private fun handleUIAction(action: VehicleSearchUIActions) {
        when (action) {
            is VehicleSearchUIActions.NavigateToVehicleDetail -> navigateToVehicleDetail(action.vehicleId)
            is VehicleSearchUIActions.ShowSearchFilters -> showSearchFiltersBottomSheet(
                action.searchQuery, action.filterCounts, action.pagination
            )
            is VehicleSearchUIActions.ShowLocationFilterBottomSheet -> showLocationFilterBottomSheet(action.searchQuery)
            is VehicleSearchUIActions.NavigateToSaveSearch -> navigateToSaveSearch()
            is VehicleSearchUIActions.NavigateToKeywordSearch -> navigateToKeywordSearch()
            is VehicleSearchUIActions.ShowError -> showError(action.error, action.pullToRefresh)
            is VehicleSearchUIActions.UpdateSaveSearchUI -> updateSaveSearchUI(action.isSaved)
            is VehicleSearchUIActions.ShowSaveSearchDialog -> showSavedSearchBottomFragment(action.title, action.notifyEnabled)
            is VehicleSearchUIActions.SetSearchTrackingZip -> OSUtilities.setSearchTrackingZip(action.zipcode, this)
            is VehicleSearchUIActions.NavigateToRefineSearch -> navigateToRefineSearch(action.searchQuery)
            is VehicleSearchUIActions.StartShimmer -> binding.loadingView.startShimmer()
            is VehicleSearchUIActions.StopShimmer -> binding.loadingView.stopShimmer()
            is VehicleSearchUIActions.RequestTrackLastPage -> {
                // GridLayoutManager extends LinearLayoutManager, so both branches call the same
                // lookup. If the list has no visible row (-1), nothing is sent and the request is
                // not kept for later.
                if (adapter != null && binding.recyclerView.visibility == View.VISIBLE) {
                    val lastPosition = when (val lm = layoutManager) {
                        is GridLayoutManager -> lm.findLastVisibleItemPosition()
                        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
                        else -> -1
                    }
                    if (lastPosition != -1) {
                        viewModel.handleIntent(VehicleSearchIntent.TrackLastPage(lastPosition))
                        pendingTrackLastPageRequest = false
                    }
                } else {
                    // Deferred until renderViewState sees an adapter with results, which then
                    // calls processPendingTrackLastPage.
                    pendingTrackLastPageRequest = true
                }
            }
            is VehicleSearchUIActions.ShowExposedFilterSheet -> {
            }
            is VehicleSearchUIActions.AddItemInPaginationAction -> {
                TODO()
            }
        }
    }

    /**
     * Set only when tracking was requested while the list was hidden or had no adapter. It is
     * cleared once the position is sent, or when renderViewState schedules the deferred call.
     */
    private var pendingTrackLastPageRequest = false

    /**
     * Same lookup as the RequestTrackLastPage branch. It leaves the flag alone because
     * renderViewState has already cleared it before posting this call.
     */
    private fun processPendingTrackLastPage() {
        if (adapter != null && binding.recyclerView.visibility == View.VISIBLE) {
            val lastPosition = when (val lm = layoutManager) {
                is GridLayoutManager -> lm.findLastVisibleItemPosition()
                is LinearLayoutManager -> lm.findLastVisibleItemPosition()
                else -> -1
            }
            if (lastPosition != -1) {
                viewModel.handleIntent(VehicleSearchIntent.TrackLastPage(lastPosition))
            }
        }
    }

    private fun setupSearchToolbar() {
        // searchToolbar is nullable in the binding, so the action bar is set only on layouts that
        // include the toolbar. Its title is hidden in favour of the toolbar's own views.
        binding.searchToolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setLoadingView() {
        // Example: GRID gives the grid skeleton, CARD the card skeleton, and LIST or a null type
        // the list skeleton.
        val layoutResId = when (getCurrentLayoutType()) {
            GRID -> R.layout.loading_vehicle_search_grid
            CARD -> R.layout.loading_vehicle_search_card
            else -> R.layout.loading_vehicle_search_list
        }
        // A ViewStub removes itself from the view tree when inflated, so later lookups return null
        // and this block runs at most once for this content view.
        findViewById<ViewStub>(R.id.loading_stub)?.apply {
            layoutResource = layoutResId
            inflate()
        }
    }

    /**
     * Most of these buttons only send an intent; the view model decides what to do.
     * showZeroResultsDialog later replaces the clear-all listener with a direct call to
     * clearAllFilters.
     */
    private fun setOnClicks() {
        sortOptionsListBinding.closeSortOptions.setOnClickListener { onClickCloseSortOptions() }

        binding.keywordSearchButton.setOnClickListener {
            viewModel.handleIntent(VehicleSearchIntent.OnKeywordSearchClick)
        }

        binding.filterButton.setOnClickListener {
            viewModel.handleIntent(VehicleSearchIntent.OnFilterButtonClick)
        }

        binding.saveSearchLink.setOnClickListener {
            viewModel.handleIntent(VehicleSearchIntent.OnSaveSearchButtonClick)
        }

        binding.locationLink.setOnClickListener {
            viewModel.handleIntent(VehicleSearchIntent.OnLocationFilterClick)
        }

        binding.clearAllFiltersButton.setOnClickListener {
            viewModel.handleIntent(VehicleSearchIntent.OnClearAllFiltersClick)
        }
    }

    /**
     * Set true by processIntent when a query without an extra already has coordinates. Nothing in
     * this class sets it back, so this instance then ignores every location result.
     */
    private var shouldIgnoreLocationUpdates = false

    private fun renderLocationState(state: LocationsViewState) {
        // Loading emissions are skipped, so a handler runs only for a finished result or an error.
        if (shouldIgnoreLocationUpdates || state.loading) return
        state.location?.let { location ->
            val latitude = location.first.toDouble()
            val longitude = location.second.toDouble()
            val locationContext = viewModel.state.value.locationContext

            when (locationContext) {
                VehicleSearchViewState.LocationContext.REFRESH -> handleRefreshLocationSuccess(latitude, longitude)
                VehicleSearchViewState.LocationContext.FILTER_CHANGE -> handleLocationFilterChangeSuccess(latitude, longitude)
                VehicleSearchViewState.LocationContext.INITIAL,
                VehicleSearchViewState.LocationContext.NONE -> handleInitialLocationSuccess(latitude, longitude)
                else -> {
                }
            }
        } ?: run {
            // Reached only when no location came back and the state reports an error.
            if (state.error) {
                handleLocationError()
            }
        }
    }

    /**
     * Tells the view model that these coordinates belong to the first load of this screen.
     */
    private fun handleInitialLocationSuccess(latitude: Double, longitude: Double) {
        viewModel.handleIntent(
            VehicleSearchIntent.HandleLocationSuccess(
                latitude = latitude,
                longitude = longitude,
                isInitialLoad = true,
                isFilterChange = false,
                isRefresh = false
            )
        )
    }

    /**
     * Tells the view model that these coordinates belong to a zip chosen in the location filter
     * sheet, not to the first load.
     */
    private fun handleLocationFilterChangeSuccess(latitude: Double, longitude: Double) {
        viewModel.handleIntent(
            VehicleSearchIntent.HandleLocationSuccess(
                latitude = latitude,
                longitude = longitude,
                isInitialLoad = false,
                isFilterChange = true,
                isRefresh = false
            )
        )
    }

    private fun handleRefreshLocationSuccess(latitude: Double, longitude: Double) {
        // Example: with no stored radius, "any" is used for the query and also saved as the
        // preference, so later searches start nationwide too.
        val radius = OSUtilities.getUserPreferredRadius() ?: "any"
        val query = VehicleSearchQuery.Builder()
            .orderByDefault()
            .geopoint(latitude, longitude)
            .radius(radius)
            .build()
        OSUtilities.setUserPreferredRadius(radius)
        // The screen is relaunched with a new default-ordered query instead of updating this one.
        // EXTRA_CLEAR_SEARCH marks the launch, and finishing this instance leaves only the new
        // one.
        val intent = Intent(this, VehicleSearchMVIActivity::class.java)
        intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query))
        intent.putExtra(EXTRA_CLEAR_SEARCH, "yes")
        startActivity(intent)
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun handleLocationError() {
    }

    /**
     * The result comes back on locationViewModel.state and is handled in renderLocationState. A
     * null or empty zip returns before any fetch.
     */
    private fun convertZipToLatLong(zipcode: String?) {
        if (zipcode.isNullOrEmpty()) {
            return
        }
        locationViewModel.fetchLocation(zipcode, bypassCache = false)
    }

    private fun isNumeric(str: String): Boolean {
        return try {
            str.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Reads the JSON list stored under "RecentSearches" in the "shared preferences" file and
     * returns the query of its first entry. A missing key, an empty list or any parse failure
     * gives null.
     */
    private fun loadMostRecentSearchQuery(): VehicleSearchQuery? {
        return try {
            val prefs = getSharedPreferences("shared preferences", MODE_PRIVATE)
            val locationsJSON = prefs.getString("RecentSearches", null) ?: return null
            val gson = Gson()
            val mRecentSearches: ArrayList<RecentSearchModel>? =
                gson.fromJson(locationsJSON, object : TypeToken<ArrayList<RecentSearchModel>>() {}.type)
            if (mRecentSearches != null && mRecentSearches.isNotEmpty()) {
                mRecentSearches[0].query
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun showLoading(pullToRefresh: Boolean) {
        // On pull-to-refresh the content stays visible instead of being swapped for the shimmer
        // skeleton.
        if (!pullToRefresh) {
            binding.loadingView.visibility = View.VISIBLE
            binding.contentView.visibility = View.GONE
        }
    }

    /**
     * Brings the content back before OSUtilities shows the error message for the throwable.
     */
    private fun showError(error: Throwable, pullToRefresh: Boolean) {
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        OSUtilities.showSystemErrorMessage(error, this)
    }

    private fun showContent() {
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    /**
     * Shows an inline no-results section instead of the list and resets the filter badge and
     * location text through updateHeader(0).
     */
    private fun showZeroResultsDialog() {
        updateHeader(0)
        showContent()
        binding.recyclerView.visibility = View.GONE

        val vehicleString = resources.getString(R.string.vehicle_singular_lowercase)
        val noResultsText = resources.getString(R.string.no_results_search_text)
        // Case-sensitive replacement of every "vehicle" substring. For example, "No vehicles
        // found" keeps its trailing "s" after the singular-lowercase word is put in.
        val updatedText = noResultsText.replace("vehicle", vehicleString, false)
        binding.noResultsDescription.text = updatedText

        binding.noResultsSection.visibility = View.VISIBLE
        // Unlike the view-model route set in setOnClicks, this listener relaunches the screen with
        // a default query through clearAllFilters.
        binding.clearAllFiltersButton.setOnClickListener { clearAllFilters() }
    }

    /**
     * These two fields remember the last results list seen, so the next emission can be told apart
     * as a new first page, a refresh of the same size or an appended page.
     */
    private var previousSearchResultsHash: Int? = null
    private var previousResultsSize = 0

    /**
     * The adapter list holds up to two header rows (query header, total count) before the results,
     * so adapter sizes run ahead of result sizes. An emission counts as a continuation when it is
     * larger than the previous first page while the adapter is non-empty. That holds even when
     * isLoadMore is false.
     */
    private fun updateSearchResults(results: List<SearchResultsViewType>) {
        val currentList = adapter?.getData() ?: emptyList()
        val currentListSize = currentList.size
        val isLoadMore = viewModel.state.value.isLoadMore
        val incomingListSize = results.size
        val resultsHashCode = results.hashCode()
        val isPaginationContinuation =
            incomingListSize > previousResultsSize && previousResultsSize > 0 && currentListSize > 0
        val isFirstPage = !isLoadMore && !isPaginationContinuation
        val isDataActuallyChanged =
            previousSearchResultsHash == null || previousSearchResultsHash != resultsHashCode

        // Full replace path. Example: previous size 10 and the adapter holds 12 rows (two headers
        // plus 10). An incoming list of 10 is rebuilt here, while an incoming list of 20 during
        // load-more goes to the append path.
        if (isFirstPage || incomingListSize <= currentListSize) {
            if (adapter != null && adapter!!.hasHeader() && adapter!!.getHeaderType() === VehicleSearchAdapter.HeaderType.VEHICLE_SEARCH) {
                val state = viewModel.state.value
                // The rows are rebuilt as the query header (when a query exists), then the total
                // count (when the total is above 0), then every result.
                val items = mutableListOf<SearchResultsViewType>()
                state.searchQuery?.let { items.add(VehicleSearchHeaderViewModel(it, state.selectedPopularItems)) }
                if (state.totalResults > 0) {
                    items.add(VehicleSearchTotalCountViewModel(state.totalResults))
                }
                items.addAll(results)
                adapter!!.setItems(items)
            } else {
                val state = viewModel.state.value
                val items = mutableListOf<SearchResultsViewType>()
                state.searchQuery?.let { items.add(VehicleSearchHeaderViewModel(it, state.selectedPopularItems)) }
                if (state.totalResults > 0) {
                    items.add(VehicleSearchTotalCountViewModel(state.totalResults))
                }
                items.addAll(results)
                adapter?.setItems(items)
            }

            // Only a first page whose content hash changed jumps back to the top and restarts the
            // endless listener's page count. A re-emission of the same list leaves the scroll
            // position alone.
            if (isFirstPage && isDataActuallyChanged) {
                binding.recyclerView.post {
                    binding.recyclerView.scrollToPosition(0)
                    endlessScrollListener?.resetState()
                }
            }

            previousSearchResultsHash = resultsHashCode
            // The size baseline moves only on a first page, so continuation checks compare against
            // the first page of the current search.
            if (isFirstPage) previousResultsSize = incomingListSize
            return
        }

        // Appended page: only the items beyond what the adapter already holds
        val heldResults = currentList.count { it !is VehicleSearchHeaderViewModel && it !is VehicleSearchTotalCountViewModel }
        // At this point incomingListSize is larger than the adapter's row count, which is at least
        // heldResults, so the subList bounds are valid. Example: 10 results held and 20 incoming
        // gives items 10 to 19.
        val newItems = results.subList(heldResults, incomingListSize)
        adapter?.addAll(newItems)
        previousSearchResultsHash = resultsHashCode
        previousResultsSize = incomingListSize
    }

    private fun setSearchLayout(totalResults: Int, layoutType: String?, selectedPopularItems: List<BrowseByViewModel>) {
        // The CARD factory gets this activity as its listing click listener. The other layouts get
        // no listener here.
        typeFactory = when (layoutType) {
            GRID -> GridSearchResultsTypeFactory()
            CARD -> CardSearchResultsTypeFactory(this)
            else -> ListSearchResultsTypeFactory()
        }

        updateHeader(totalResults)
        // On the first build sortOptionsChoices may still be null, so this does nothing.
        // updateSortOptions fills the panel later in the same render.
        createSortOptionsList(getCurrentSortType())

        val state = viewModel.state.value
        // In type chooser mode the adapter gets the VEHICLE_SEARCH header, the current query and
        // this activity for the popular-item callbacks. Otherwise it gets only the selected items
        // and total.
        adapter = if (state.showTypeChooser) {
            VehicleSearchAdapter(
                typeFactory,
                VehicleSearchAdapter.HeaderType.VEHICLE_SEARCH,
                ArrayList(selectedPopularItems),
                totalResults,
                state.searchQuery,
                this
            )
        } else {
            VehicleSearchAdapter(
                typeFactory,
                ArrayList(selectedPopularItems),
                totalResults
            )
        }

        layoutManager = typeFactory?.createLayoutManager(this)
        // The old listener is removed before a new one is built, so only one listener requests
        // pages after a layout change.
        endlessScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                val totalResults = viewModel.state.value.pagination?.total ?: 0
                // Example with a page size of 10 and a total of 35: page 2 gives 30, so the next
                // page is requested; page 3 gives 40, which is not below 35, so loading stops.
                if (totalResults > (page + 1) * SEARCH_RESULT_PAGE_SIZE) {
                    viewModel.handleIntent(VehicleSearchIntent.LoadMoreResults(page, totalItemsCount))
                }
            }
        }

        if (binding.recyclerView != null) {
            binding.recyclerView.run {
                // Inside run, layoutManager and adapter refer to the RecyclerView's own
                // properties, so the qualified this is needed to read the activity fields.
                layoutManager = this@VehicleSearchMVIActivity.layoutManager
                endlessScrollListener?.let { addOnScrollListener(it) }
                adapter = this@VehicleSearchMVIActivity.adapter
                // With nested scrolling off, the RecyclerView does not send its scroll events to a
                // scrolling parent.
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
        }

        if (getCurrentLayoutType() == GRID) {
            (layoutManager as? GridLayoutManager)?.let {
                // Ad positions (when ads are allowed) and header rows take the full span count;
                // every other grid cell takes one span.
                it.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (allowAdvertising && isAdPosition(position)) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else if (adapter != null && adapter!!.isPositionHeader(position)) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else 1
                    }
                })
            }
        }

        // Recent searches are requested again after every adapter rebuild.
        viewModel.handleIntent(VehicleSearchIntent.LoadRecentSearches)
    }

    private fun isAdPosition(position: Int): Boolean {
        // Example with a start of 3 and an interval of 5: positions 3, 9 and 15 match, because 9 %
        // 6 and 15 % 6 both equal 3.
        return position == adPositionStart || position % (adPositionInterval + 1) == adPositionStart
    }

    private fun updateSortOptions(sortOptions: Map<String, String>) {
        // The LinkedHashMap copy keeps the incoming iteration order, so the sort labels appear in
        // the order the view model gave.
        sortOptionsChoices = LinkedHashMap(sortOptions) // Make mutable copy

        // An empty map is still stored above, so resetSort later sends the choice along with an
        // empty map.
        if (sortOptionsChoices.isNullOrEmpty()) return

        val currentSortType = getCurrentSortType()
        val sortKeys = ArrayList<String>(sortOptionsChoices!!.keys)
        sortOptionsAdapter = SortOptionsAdapter(this, this, sortKeys, currentSortType)
        sortOptionsListBinding.sortOptionsList.adapter = sortOptionsAdapter
    }

    private fun getCurrentSortType(): String {
        // The sort key comes from the query's "sort" option. "featured" is used when there is no
        // query, no options or no such key.
        return viewModel.state.value.searchQuery?.options?.get("sort") ?: "featured"
    }

    private fun updateHeader(totalResults: Int) {
        try {
            // The badge shows the view model's filter count and hides at zero. Any exception from
            // the views is printed, not thrown, so a failed header update does not stop rendering.
            val numberOfFilters = viewModel.state.value.numberOfFilters
            if (numberOfFilters > 0) {
                binding.filterIndicator.text = "$numberOfFilters"
                binding.filterIndicatorWrapper.visibility = View.VISIBLE
            } else {
                binding.filterIndicatorWrapper.visibility = View.GONE
            }

            updateLocationText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateSearchQuery(searchQuery: VehicleSearchQuery?) {
        // The keyword area changes only when a query exists. The location text below is refreshed
        // either way.
        searchQuery?.let {
            val searchText = viewModel.state.value.keywordDisplayText
            // With keyword text, the placeholder is hidden, the trimmed text is shown and made
            // clickable, and the description appears. Without it, the view goes back to the
            // placeholder.
            if (searchText.isNotEmpty()) {
                binding.keywordSearchPlaceholderText.visibility = View.GONE
                binding.keywordSearchText.text = searchText.trim()
                binding.keywordSearchText.setOnClickListener {
                    viewModel.handleIntent(VehicleSearchIntent.OnKeywordSearchClick)
                }
                binding.keywordSearchDesriptionText.visibility = View.VISIBLE
            } else {
                binding.keywordSearchPlaceholderText.visibility = View.VISIBLE
                binding.keywordSearchText.text = ""
                binding.keywordSearchDesriptionText.visibility = View.GONE
            }
        }
        updateLocationText()
    }

    private fun updateLocationText() {
        // locationText is nullable in the binding, so layouts without it skip the update.
        binding.locationText?.let {
            it.text = viewModel.state.value.locationDisplayText
        }
    }

    private fun navigateToVehicleDetail(vehicleId: Long) {
        startActivity(VehicleDetailsActivity.getIntent(this, vehicleId))
        // Fade transition replaces the default activity animation for the detail screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun navigateToRefineSearch(searchQuery: VehicleSearchQuery?) {
        // The searchQuery argument is not passed on here. The current query reaches the filter
        // sheet through the ShowSearchFilters UI action.
        showSearchFilters()
    }

    private fun showSearchFilters() {
        viewModel.handleIntent(VehicleSearchIntent.ShowSearchFilters)
    }

    private fun showSearchFiltersBottomSheet(
        searchQuery: VehicleSearchQuery?,
        filterCounts: FilterCount,
        pagination: Pagination
    ) {
        // A null query opens no sheet. The fragment calls runSearch or closeSlideInModal on this
        // activity, and both dismiss it.
        if (searchQuery == null) return
        searchFilterBottomSheetFragment = SearchFilterBottomSheetFragment.newInstance(
            searchQuery, filterCounts, pagination, this
        )
        searchFilterBottomSheetFragment?.show(supportFragmentManager, TAG_SEARCH_FILTER_BOTTOM_SHEET)
    }

    private fun showLocationFilterBottomSheet(searchQuery: VehicleSearchQuery?) {
        if (searchQuery == null) return
        val userPreferredRadius = OSUtilities.getUserPreferredRadius()
        // The stored preferred radius takes priority over the query's radius, so the sheet opens
        // with the user's last choice.
        val modifiedQuery = if (userPreferredRadius != null && userPreferredRadius != searchQuery.radius) {
            VehicleSearchQuery.Builder(searchQuery)
                .radius(userPreferredRadius)
                .build()
        } else {
            searchQuery
        }
        locationFilterBottomSheetFragment = LocationFilterBottomSheetFragment.newInstance(
            modifiedQuery,
            object : LocationFilterListener {
                override fun setLocation(zipCode: String?, radiusSelection: String?) {
                    // The sheet is dismissed and its reference cleared before any search work
                    // starts.
                    locationFilterBottomSheetFragment?.dismiss()
                    locationFilterBottomSheetFragment = null
                    var mRadius: String? = DEFAULT_RADIUS
                    // Radius labels are normalised. For example, "25 miles" becomes "25",
                    // "Nationwide" becomes "any" and a label that does not parse as a number
                    // becomes "50". A preference is saved only when a label was chosen.
                    if (radiusSelection != null) {
                        mRadius = radiusSelection.replace(" miles", "", false)
                        if (mRadius.equals("nationwide", ignoreCase = true)) {
                            mRadius = "any"
                        } else if (!isNumeric(mRadius)) {
                            mRadius = DEFAULT_RADIUS
                        }
                        OSUtilities.setUserPreferredRadius(mRadius)
                    }
                    val currentZipcode = OSUtilities.getSearchTrackingZip()
                    // A new, non-empty zip is saved and resolved to coordinates. Because the
                    // context is set to FILTER_CHANGE first, the result then runs
                    // handleLocationFilterChangeSuccess.
                    if (zipCode != null && zipCode.isNotEmpty() && zipCode != currentZipcode) {
                        OSUtilities.setSearchTrackingZip(zipCode, this@VehicleSearchMVIActivity)
                        viewModel.handleIntent(
                            VehicleSearchIntent.SetLocationContext(
                                VehicleSearchViewState.LocationContext.FILTER_CHANGE
                            )
                        )
                        convertZipToLatLong(zipCode)
                    } else {
                        // Same zip: the radius is worked out again the same way, or taken from the
                        // query when no label was chosen, and the updated query goes straight to
                        // the view model.
                        if (radiusSelection != null) {
                            mRadius = radiusSelection.replace(" miles", "", false)
                            if (mRadius.equals("nationwide", ignoreCase = true)) {
                                mRadius = "any"
                            } else if (!isNumeric(mRadius)) {
                                mRadius = DEFAULT_RADIUS
                            }
                        } else {
                            mRadius = searchQuery.radius
                        }
                        val updatedQuery = VehicleSearchQuery.Builder(searchQuery)
                            .radius(mRadius)
                            .build()
                        viewModel.handleIntent(VehicleSearchIntent.SetSearchQuery(updatedQuery))
                    }
                }
            }
        )
        locationFilterBottomSheetFragment?.show(supportFragmentManager, TAG_LOCATION_FILTER_BOTTOM_SHEET)
    }

    private fun navigateToSaveSearch() {
        val searchQuery = viewModel.state.value.searchQuery
        // The no-argument overload reads the query itself from the view model state.
        showSavedSearchBottomFragment()
    }

    private fun showSavedSearchBottomFragment() {
        val searchQuery = viewModel.state.value.searchQuery
            ?: return
        // A "zipcode" placeholder in the name is replaced by the city and state found for the
        // query's coordinates. If none is found, the name keeps the placeholder.
        var searchName = searchQuery.getSearchName(false)
        if (searchName.contains("zipcode")) {
            OSUtilities.getPostalCodeFromQueryLatAndLong(this, searchQuery)?.let {
                searchName = searchName.replace("zipcode", it, false)
            }
        }
        // The notify setting passed to the sheet is whether the current user is logged in.
        showSavedSearchBottomFragment(searchName, MyTraderUser.getCurrentUser().isLoggedIn)
    }

    private fun showSavedSearchBottomFragment(title: String, notifyEnabled: Boolean) {
        // The query is read when the user confirms, not when the sheet opens. OnSaveSearchSuccess
        // is sent only from saveSearch's completion callback, and nothing is saved when the state
        // has no query.
        SaveSearchBottomSheetFragment.newInstance(title, notifyEnabled) { titleSearch, notifyNewUserDefault ->
            viewModel.state.value.searchQuery?.let { query ->
                MyTraderUser.saveSearch(
                    applicationContext,
                    window.decorView,
                    query,
                    titleSearch,
                    notifyNewUserDefault
                ) {
                    viewModel.handleIntent(VehicleSearchIntent.OnSaveSearchSuccess)
                }
            }
        }.show(supportFragmentManager, TAG_SAVE_SEARCH_BOTTOM_SHEET)
    }

    private fun updateSaveSearchUI(isSaved: Boolean) {
        // A saved search shows the solid icon and makes the link unclickable, so the same search
        // cannot be saved twice from this screen.
        if (isSaved) {
            binding.saveSearchLink.isClickable = false
            binding.saveSearchIcon.setImageResource(R.drawable.icon_favorite_solid_20)
        } else {
            binding.saveSearchLink.isClickable = true
            binding.saveSearchIcon.setImageResource(R.drawable.icon_favorite_20)
        }
    }

    private fun navigateToKeywordSearch() {
        val searchQuery = viewModel.state.value.searchQuery
        // The drill-down screen receives the current query, while keyword search is opened without
        // it. FLAG_ACTIVITY_NO_HISTORY keeps either screen out of the back stack once the user
        // leaves it.
        if (viewModel.isDrillDownSearchEnabled) {
            val drillDownIntent = DrillDownSearchActivity.getLaunchIntent(this, searchQuery)
            drillDownIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(drillDownIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            val intent = Intent(this, KeywordSearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
    }

    private fun changeLayoutType(layoutType: String) {
        adapter = null // renderViewState builds the rows anew in this layout
        viewModel.handleIntent(VehicleSearchIntent.ChangeLayoutType(layoutType))
    }

    private fun setLayoutManager(layoutType: String?) {
        layoutManager = when (layoutType) {
            GRID -> GridLayoutManager(this, 2)
            else -> LinearLayoutManager(this)
        }
        binding.recyclerView?.layoutManager = layoutManager
    }

    private fun getCurrentLayoutType(): String? {
        // Reads the latest view model state, not the state being rendered.
        return viewModel.state.value.currentLayoutType
    }

    private fun getLayoutTypeFromFirebase(): String {
        // Any flag value other than "srp_list_view" gives the card layout.
        return if (firebaseRemoteConfig.fetchSearchCardView() == "srp_list_view") LIST else CARD
    }

    private fun clearAllFilters() {
        // The stored zip and radius are kept only when a zip exists; otherwise the new query has
        // no location. A missing radius preference falls back to "50".
        val currentZip = OSUtilities.getSearchTrackingZip()
        val originalRadius = OSUtilities.getUserPreferredRadius() ?: DEFAULT_RADIUS
        val query = VehicleSearchQuery.Builder().orderByDefault().build()
        if (currentZip != null) {
            query.zipcode = currentZip
            query.radius = originalRadius
        }
        val intent = Intent(this, VehicleSearchMVIActivity::class.java)
        intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query))
        intent.putExtra(EXTRA_CLEAR_SEARCH, "yes")
        // This instance finishes before the new one starts, and EXTRA_CLEAR_SEARCH marks the
        // relaunch.
        finish()
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun refreshSearch() {
        viewModel.handleIntent(VehicleSearchIntent.RefreshSearch)
    }

    private fun onClickCloseSortOptions() {
        sortOptionsListBinding.sortOptions.visibility = View.GONE
    }

    private fun showSortOptions() {
        sortOptionsListBinding.sortOptions.visibility = View.VISIBLE
    }

    /**
     * Called by the SortOptions interface and by the sort menu item. It only shows the panel, and
     * resetSort hides it again.
     */
    override fun onClickDisplaySortOptions() = showSortOptions()

    /** The results menu: the sort panel, the rows' layout and sharing the search. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_results, menu)
        return true
    }

    /**
     * Layout items go through changeLayoutType, which clears the adapter so the next render
     * rebuilds it. Share builds a URL from the current query and does nothing without one. Handled
     * items return true, and the rest go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sortIcon -> onClickDisplaySortOptions()
            R.id.layoutCard -> changeLayoutType(CARD)
            R.id.layoutGrid -> changeLayoutType(GRID)
            R.id.layoutList -> changeLayoutType(LIST)
            R.id.top_share_button -> viewModel.state.value.searchQuery?.let {
                startActivity(IntentHelper.createShareTextIntent(SharedVehicleSearch.createShareSearchUrl(it)))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onItemClick(regularViewModel: RegularSearchViewModel) {
        // In the swipeable-cards experiment, the query's page number is set on the state's query
        // object, the listings are saved under "listings_from_search_tag", and the cards screen
        // opens at the tapped item's position.
        if (firebaseRemoteConfig.isSwipingVDPCardsExperimentEnabled) {
            viewModel.state.value.searchQuery?.setPageNumber(viewModel.getSearchQueryPageNumber())
            val listingsFromSearch = viewModel.getListingsFromSearch()
            // typeTokenOf captures the list's full generic type, so the element type is not lost
            // to erasure when Gson serialises it.
            SharedPreferencesUtil.saveObject("listings_from_search_tag", listingsFromSearch, typeTokenOf(listingsFromSearch))
            viewModel.state.value.searchQuery?.let { query ->
                startActivity(VehicleDetailsCardsListActivity.getLaunchIntent(this, regularViewModel.searchResultModel.position, query))
            }
        } else {
            val vehicleId = regularViewModel.searchResultModel.vehicleObject.id
            // Outside the experiment, only the vehicle id is sent, and the view model decides
            // where to navigate.
            viewModel.handleIntent(VehicleSearchIntent.OnItemClick(vehicleId))
        }
    }

    /** Gson type of the static (generic) type of [value]. */
    private inline fun <reified T> typeTokenOf(@Suppress("UNUSED_PARAMETER") value: T): Type =
        object : TypeToken<T>() {}.type

    override fun onItemSelected(fragmentToLoad: Int): Boolean {
        // Explore relaunches this activity with CLEAR_TOP and SINGLE_TOP, so an existing instance
        // on top gets onNewIntent. That intent has no query extra, so onNewIntent changes nothing.
        // Other tabs open MainActivity with the tab id.
        if (fragmentToLoad == R.id.navigation_explore) {
            val rsIntent = Intent(this, VehicleSearchMVIActivity::class.java)
            rsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(rsIntent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(FRAGMENT_TO_LOAD, fragmentToLoad)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        return true
    }

    override fun resetSort(sort: String) {
        // The panel closes first. The choice is sent only once sort options have been stored.
        onClickCloseSortOptions()
        sortOptionsChoices?.let {
            viewModel.handleIntent(VehicleSearchIntent.OnSortSelected(sort, it))
        }
    }

    override fun runSearch(vehicleSearchQuery: VehicleSearchQuery) {
        // Called by the filter sheet with the edited query; the sheet is dismissed before the new
        // search starts.
        searchFilterBottomSheetFragment?.dismiss()
        searchFilterBottomSheetFragment = null
        viewModel.handleIntent(VehicleSearchIntent.SetSearchQuery(vehicleSearchQuery))
    }

    override fun closeSlideInModal(view: View) {
        // Hides the view it is given and dismisses whichever sheet is open, clearing both
        // references.
        view.visibility = View.GONE
        searchFilterBottomSheetFragment?.dismiss()
        searchFilterBottomSheetFragment = null
        locationFilterBottomSheetFragment?.dismiss()
        locationFilterBottomSheetFragment = null
    }

    override fun refreshView() {
        // With a stored zip, the REFRESH context sends the next location result to
        // handleRefreshLocationSuccess, which relaunches the screen. Without one, the relaunch
        // happens at once, and the new instance's onCreate then redirects to zip capture.
        val currentZip = OSUtilities.getSearchTrackingZip()
        if (currentZip != null) {
            viewModel.handleIntent(VehicleSearchIntent.SetLocationContext(VehicleSearchViewState.LocationContext.REFRESH))
            locationViewModel.fetchLocation(currentZip, bypassCache = false)
        } else {
            val query = VehicleSearchQuery.Builder().orderByDefault().build()
            val intent = Intent(this, VehicleSearchMVIActivity::class.java)
            intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query))
            intent.putExtra(EXTRA_CLEAR_SEARCH, "yes")
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun selectItem(id: Int) {
    }

    override fun openSelectorPanel(view: View, model: RefineListOptionModel, currentSelectedValue: TextView, indicatorIcon: TextView, action: String, loadingImage: ProgressBar) {
    }

    override fun runTypeSearch(view: View?, model: BrowseByViewModel) {
        // The four browse-by callbacks differ only in the PopularItemType passed with the selected
        // item.
        runPopularItemSearch(model, PopularItemType.TYPE)
    }

    override fun runMakeSearch(view: View?, model: BrowseByViewModel) {
        runPopularItemSearch(model, PopularItemType.MAKE)
    }

    override fun runCategorySearch(view: View?, model: BrowseByViewModel) {
        runPopularItemSearch(model, PopularItemType.CATEGORY)
    }

    override fun runGuidedSearch(view: View?, model: BrowseByViewModel) {
        runPopularItemSearch(model, PopularItemType.GUIDED_SEARCH)
    }

    private fun runPopularItemSearch(selectedItem: BrowseByViewModel, type: PopularItemType) {
        viewModel.handleIntent(VehicleSearchIntent.RunPopularItemSearch(selectedItem, type))
    }

    private fun createSortOptionsList(currentSortType: String) {
        // Does nothing until updateSortOptions has stored a non-empty map.
        if (sortOptionsChoices.isNullOrEmpty()) return

        val sortOptions = ArrayList<String>(sortOptionsChoices!!.keys)
        sortOptionsAdapter = SortOptionsAdapter(this, this, sortOptions, currentSortType)
        sortOptionsListBinding.sortOptionsList.adapter = sortOptionsAdapter
    }

    /**
     * The screen name is the activity's class name relative to the package.
     */
    override fun currentScreenName(): String = localClassName

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see this intent. For example,
        // onRequestPermissionsResult relaunches with whatever intent is current.
        setIntent(intent)

        val parcelableSearchQuery = Parcels.unwrap<VehicleSearchQuery>(intent.getParcelableExtra(EXTRA_SEARCH_QUERY))
        val currentState = viewModel.state.value
        val currentSearchQuery = currentState.searchQuery
        // The saved-search extra is only checked for presence; its value is not read.
        val isFromMainActivity = intent.extras?.containsKey(SAVED_SEARCH) == true
        val hasValidSearchQuery = parcelableSearchQuery != null

        // A query equal to the current one, compared with equals, is ignored, so repeated
        // deliveries do not restart the search. An intent without a query changes nothing.
        if (hasValidSearchQuery && isFromMainActivity) {
            if (currentSearchQuery != null && currentSearchQuery == parcelableSearchQuery) return
            processIntent(intent)
        } else if (hasValidSearchQuery) {
            if (currentSearchQuery != null && currentSearchQuery == parcelableSearchQuery) return
            processIntent(intent)
        }
    }

    private fun processIntent(intent: Intent) {
        val currentZip = OSUtilities.getSearchTrackingZip()
        // No stored zip means no search: this method returns without sending anything.
        if (currentZip == null) return

        // Query priority: the intent extra, then the most recent saved search (skipped for
        // saved-search launches), then an empty VehicleSearchQuery.
        var searchQuery = Parcels.unwrap<VehicleSearchQuery>(intent.getParcelableExtra(EXTRA_SEARCH_QUERY))
        if (searchQuery == null && intent.extras?.containsKey(SAVED_SEARCH) != true) {
            searchQuery = loadMostRecentSearchQuery()
        }
        searchQuery = searchQuery ?: VehicleSearchQuery()
        val fromSavedSearch = intent.extras?.containsKey(SAVED_SEARCH) == true
        val hasSearchQueryExtra = intent.hasExtra(EXTRA_SEARCH_QUERY)
        val initialLat = !searchQuery.latitude.isNullOrEmpty() && !searchQuery.longitude.isNullOrEmpty()

        // A saved search brings its own location. Its zip and radius become the stored
        // preferences, the zip is resolved when the query has no coordinates, and the stored zip
        // fills in a missing query zip.
        if (fromSavedSearch) {
            if (!searchQuery.zipcode.isNullOrEmpty()) {
                OSUtilities.setSearchTrackingZip(searchQuery.zipcode, this)
                val radius = searchQuery.radius
                if (!radius.isNullOrEmpty()) {
                    OSUtilities.setUserPreferredRadius(radius)
                }
            }
            if (!initialLat) {
                // An empty, non-null query zip is passed as is and ignored by convertZipToLatLong,
                // so no lookup happens in that case.
                convertZipToLatLong(searchQuery.zipcode ?: OSUtilities.getSearchTrackingZip())
            }
            val zip = OSUtilities.getSearchTrackingZip()
            if (zip != null && searchQuery.zipcode.isNullOrEmpty()) {
                searchQuery.zipcode = zip
            }
        } else {
            val sourceView = intent.getStringExtra(EXTRA_SOURCE_VIEW)
            val radius = OSUtilities.getUserPreferredRadius()

            // Without a query extra, the query came from recent searches or is empty. Existing
            // coordinates turn off location updates for this instance; otherwise the stored zip is
            // resolved.
            if (!hasSearchQueryExtra) {
                if (initialLat) {
                    shouldIgnoreLocationUpdates = true
                } else {
                    convertZipToLatLong(OSUtilities.getSearchTrackingZip())
                }
            } else {
                // With a query extra, the stored zip always overwrites the query's zip. From the
                // home screen the query's radius becomes the preference; from elsewhere a stored
                // preference overwrites the query's radius.
                convertZipToLatLong(OSUtilities.getSearchTrackingZip())
                val zip = OSUtilities.getSearchTrackingZip()
                if (zip != null) {
                    searchQuery.zipcode = zip
                }
                if (SOURCE_HOME == sourceView) {
                    if (!searchQuery.radius.isNullOrEmpty()) {
                        OSUtilities.setUserPreferredRadius(searchQuery.radius)
                    }
                } else if (!radius.isNullOrEmpty()) {
                    searchQuery.radius = radius
                }
            }
        }

        // shouldResetPage is false, so the view model is not asked to reset the page for this
        // initial query.
        viewModel.handleIntent(VehicleSearchIntent.SetSearchQuery(searchQuery, shouldResetPage = false))
    }

    override fun onResume() {
        super.onResume()
        val state = viewModel.state.value
        // Rows are refreshed on return unless a load is running, when the next render replaces
        // them anyway.
        if (adapter != null && !state.loading) {
            adapter?.notifyDataSetChanged()
        }

        // lifecycleStart here is paired with lifecyclePause in onPause.
        MobileCore.lifecycleStart(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // GridLayoutManager is a subclass of LinearLayoutManager, so the first branch handles
        // grids too. A negative position (no rows) is not saved, and onCreate then uses -1.
        binding.recyclerView?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                when (layoutManager) {
                    is LinearLayoutManager -> {
                        val scrollPosition = layoutManager.findFirstVisibleItemPosition()
                        if (scrollPosition >= 0) {
                            outState.putInt(SCROLL_POSITION, scrollPosition)
                        }
                    }
                    is GridLayoutManager -> {
                        val scrollPosition = layoutManager.findFirstVisibleItemPosition()
                        if (scrollPosition >= 0) {
                            outState.putInt(SCROLL_POSITION, scrollPosition)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onRestart() {
        super.onRestart()

        phoneNavigation?.highlightNavItem("search")
    }

    override fun onDestroy() {
        // Guards the lateinit binding in case onCreate stopped before setupUI. Removing the
        // adapter from the RecyclerView lets the rows be released before the fields are cleared.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
        disposable?.dispose()
        disposable = null
        adapter = null
        layoutManager = null
        endlessScrollListener = null
        sortOptionsAdapter = null
        typeFactory = null
        phoneNavigation = null
        locationFilterBottomSheetFragment = null
        searchFilterBottomSheetFragment = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Only the first result is checked. When it is granted, the activity restarts itself
            // with its current intent, without a transition, and any throwable is printed.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        /**
         * Results per page, used by the endless scroll check in setSearchLayout.
         */
        const val SEARCH_RESULT_PAGE_SIZE: Int = 10
        /**
         * Used when a radius label is not recognised or when clearing filters with no stored
         * radius.
         */
        const val DEFAULT_RADIUS: String = "50"
        const val SOURCE_HOME: String = "home"
        const val LIST: String = "list"
        const val CARD: String = "card"
        const val GRID: String = "grid"
        const val MAKE: String = "Make"
        const val CATEGORY: String = "Category"
        const val ZIPCODE: String = "zipcode"
        const val PAGE_NAME: String = "search/results"
        const val CHANNEL: String = "find"

        /**
         * Keys for launch extras. EXTRA_CLEAR_SEARCH carries the string "yes", and SAVED_SEARCH is
         * only checked for presence.
         */
        const val EXTRA_SEARCH_QUERY: String = "SearchQuery"
        const val EXTRA_SOURCE_VIEW: String = "source_view"
        const val EXTRA_CLEAR_SEARCH: String = "clear_search"
        const val EXTRA_URI: String = "ExtraUri"
        const val FRAGMENT_TO_LOAD: String = "FragmentToLoad"
        const val SAVED_SEARCH: String = "saved_search"

        /**
         * Bundle key for the first visible row, written in onSaveInstanceState and read in
         * onCreate.
         */
        const val SCROLL_POSITION: String = "scroll_position"
        const val TAG_SEARCH_FILTER_BOTTOM_SHEET: String = "SearchFilterBottomSheetFragment"
        const val TAG_LOCATION_FILTER_BOTTOM_SHEET: String = "LocationFilterBottomSheetFragment"
        const val TAG_EXPOSED_FILTER_BOTTOM_SHEET: String = "ExposedFilterBottomSheet"
        const val TAG_SAVE_SEARCH_BOTTOM_SHEET: String = "SaveSearchBottomSheetFragment"

        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(
            context: Context,
            searchQuery: VehicleSearchQuery?,
            clearSearch: Boolean = false
        ): Intent {
            val intent = Intent(context, VehicleSearchMVIActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (searchQuery != null) {
                intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery))
            }
            if (clearSearch) {
                intent.putExtra(EXTRA_CLEAR_SEARCH, "yes")
            }
            return intent
        }

        @JvmStatic
        fun getLaunchIntent(context: Context, uri: Uri?): Intent {
            val intent = Intent(context, VehicleSearchMVIActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (uri != null) {
                intent.putExtra(EXTRA_URI, uri)
            }
            return intent
        }
    }
}
