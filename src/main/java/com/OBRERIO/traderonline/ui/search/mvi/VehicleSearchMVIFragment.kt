/*
 * Shows vehicle search results: it picks the first query from the fragment arguments, a saved
 * query, a mock seed or a zip-code capture screen, and sends it as intents to the activity-scoped
 * VehicleSearchViewModel. Three flows are collected while the view is started: search state goes
 * to renderViewState, one-off UI actions to handleUIAction, and location state to
 * renderLocationState. Each new query goes through getData, which detaches the list's adapter and
 * layout manager so the next content render rebuilds them in setSearchLayout. Filter, location,
 * sort, save-search and login sheets report back through the listener interfaces the class
 * implements.
 */
package com.OBRERIO.traderonline.ui.search.mvi

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.search.SharedVehicleSearch
import com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository
import com.OBRERIO.traderonline.databinding.ComponentSaveSearchPanelBinding
import com.OBRERIO.traderonline.databinding.ComponentSortOptionsListBinding
import com.OBRERIO.traderonline.databinding.FragmentVehicleSearchBinding
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventType
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptions
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptionsAdapter
import com.OBRERIO.traderonline.ui.profile.AccountLogIn
import com.OBRERIO.traderonline.ui.profile.AccountSignUp
import com.OBRERIO.traderonline.ui.profile.SignInListener
import com.OBRERIO.traderonline.ui.profile.signin.LogInBottomSheetFragment
import com.OBRERIO.traderonline.ui.profile.signin.showLoginBottomSheet
import com.OBRERIO.traderonline.ui.profile.signup.SignUpBottomSheetFragment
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
import com.OBRERIO.traderonline.ui.search.filter.SearchFilterComposeBottomSheetFragment
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterBottomSheet
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity
import com.OBRERIO.traderonline.util.AdsManager
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.FirebaseConfig
import com.OBRERIO.traderonline.util.IntentHelper
import com.OBRERIO.traderonline.util.NumberUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.RecyclerViewScrollOptimizer
import com.OBRERIO.traderonline.util.SharedPreferencesUtil
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.gone
import com.OBRERIO.traderonline.util.hideSoftKeyboard
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import com.OBRERIO.traderonline.util.location.LocationsViewState
import com.OBRERIO.traderonline.util.showSystemErrorMessage
import com.OBRERIO.traderonline.util.visible
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.parceler.Parcels

/**
 * Implements the sort, listing-click, popular-item, filter and sign-in callbacks itself, so each
 * sheet and adapter it creates is handed this fragment as its listener.
 */
@AndroidEntryPoint
class VehicleSearchMVIFragment : Hilt_VehicleSearchMVIFragment(),
    SortOptions,
    CardRegularSearchViewHolder.OnListingClickedListener,
    VehicleSearchHeaderViewHolder.PopTypesMethods,
    SearchFilterMethods,
    AccountLogIn.EventListener,
    AccountSignUp.EventListener,
    SignInListener {

    /**
     * Scoped to the activity, so results and query outlive a recreated view; onViewCreated relies
     * on this when it skips a new search if results are already held.
     */
    private val viewModel: VehicleSearchViewModel by activityViewModels()
    private val locationViewModel: LocationsViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: FragmentVehicleSearchBinding? = null
    private var saveSearchPanelBinding: ComponentSaveSearchPanelBinding? = null
    private var sortOptionsListBinding: ComponentSortOptionsListBinding? = null

    /**
     * Read from resources in setupUI, sent to the view model as InitializeAdConfig and used by
     * isAdPosition to give ad rows the full grid width.
     */
    private var allowAdvertising: Boolean = false
    private var adPositionStart: Int = 0
    private var adPositionInterval: Int = 0

    /**
     * Layout manager state written in onSaveInstanceState, read back in onViewStateRestored and
     * applied in onResume.
     */
    private var mListState: Parcelable? = null

    /**
     * typeFactory, adapter, layoutManager and endlessScrollListener are rebuilt together by
     * setSearchLayout and dropped together in onDestroyView.
     */
    private var typeFactory: SearchResultsTypeFactory? = null
    private var adapter: VehicleSearchAdapter? = null
    private var searchFilterBottomSheetFragment: SearchFilterBottomSheetFragment? = null
    private var searchFilterComposeFragment: SearchFilterComposeBottomSheetFragment? = null
    private var locationFilterBottomSheetFragment: LocationFilterBottomSheetFragment? = null
    private var loginBottomSheetFragment: LogInBottomSheetFragment? = null
    private var signUpBottomSheetFragment: SignUpBottomSheetFragment? = null
    /**
     * Login hand-off state: a listing id or a save-search request recorded while logged out, acted
     * on by onSignInSuccess. Setting one clears the other.
     */
    private var pendingSavedListingId: Long? = null
    private var pendingSaveSearch: Boolean = false
    /**
     * Set when a last-page tracking request can't find a visible position yet; renderViewState
     * replays it after results are bound.
     */
    private var pendingTrackLastPageRequest: Boolean = false

    private var sortOptionsAdapter: SortOptionsAdapter? = null
    /**
     * Insertion order is kept, so the sort list shows keys in the order the view model supplied
     * them; the whole map is sent back with OnSortSelected.
     */
    private var sortOptionsChoices: LinkedHashMap<String, String>? = null

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private val recyclerViewScrollOptimizer = RecyclerViewScrollOptimizer()

    private var currentQuery: VehicleSearchQuery? = null

    /**
     * Used only in the mock environment, to seed the first query.
     */
    @Inject
    lateinit var fakeVehicleSearchRepository: FakeVehicleSearchRepository

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseConfig

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var significantEventManager: SignificantEventManager

    companion object {
        /**
         * Bundle key for the list's layout manager state.
         */
        const val KEY_RECYCLER_STATE = "recycler_state"
        private const val TYPE_LABEL = "type"
        private const val MAKE_LABEL = "make"
        private const val MODEL_LABEL = "model"
        /**
         * Appended to a label that doesn't already end in it, so "make" becomes "makes" in the
         * count labels.
         */
        private const val PLURAL_SUFFIX = "s"
        /**
         * Joins the year and the type, make and model parts of the keyword summary.
         */
        private const val DELIMITER = " • "
    }

    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = VehicleSearchMVIFragment::class.java.simpleName

    override fun trackChannelPageGenericEvent(dataTrack: String) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        binding = FragmentVehicleSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first, so the ad settings intent reaches the view model before any query is set
        // below.
        setupUI()

        // A known search zip means a search can run at once; without one the user is sent to zip
        // capture, except in the mock environment.
        val isLocationSearch = !locationViewModel.getSearchTrackingZip().isNullOrEmpty()
        if (isLocationSearch) {
            // A query passed in the arguments wins over anything the view model holds. The
            // arguments are cleared after reading so a recreated view doesn't apply the same query
            // again.
            if (arguments?.containsKey("source_view") == true) {
                val intentQuery = arguments?.getSerializable("source_view") as VehicleSearchQuery?
                    ?: VehicleSearchQuery()
                arguments?.clear()
                // A zip without coordinates can't be searched yet: the query is handed to the view
                // model as the pending location query, and the search continues in
                // renderLocationState once the location state reports locationChange.
                if (intentQuery.zipcode != null && (intentQuery.latitude == null || intentQuery.longitude == null)) {
                    viewModel.updaterQueryForNewLocation(intentQuery)
                    locationViewModel.setSearchTrackingZip(intentQuery.zipcode, true)
                } else {
                    getData(intentQuery)
                }
            } else if (viewModel.state.value.searchResults.isEmpty()) {
                // Order of choice: the view model's saved query, then the mock seed, then an empty
                // default query.
                if (viewModel.getQuerySaved() != null) {
                    viewModel.getQuerySaved()?.let { getData(it) }
                } else if (BuildConfigUtils.isMockEnvironment()) {
                    getData(fakeVehicleSearchRepository.getMockSeedQuery())
                } else {
                    getData(VehicleSearchQuery())
                }
            }
        } else {
            // Safe cast, so a missing or foreign argument becomes null and startCaptureZipCode
            // falls back to an empty query.
            val source = arguments?.getSerializable("source_view") as? VehicleSearchQuery
            if (BuildConfigUtils.isMockEnvironment()) {
                val seed = fakeVehicleSearchRepository.getMockSeedQuery()
                // Fixed fallback values, used only when the seed query leaves zip, latitude or
                // longitude out or unparseable.
                val userZip = seed.zipcode ?: "33023"
                val lat = seed.latitude?.toDoubleOrNull() ?: 25.9895
                val lon = seed.longitude?.toDoubleOrNull() ?: -80.2144
                // The location and tracking zip are stored before getData, which starts zip
                // capture instead of searching when neither a tracking zip nor a query zip is
                // present.
                OSUtilities.storeUserLocation(Location("").apply { this.latitude = lat; this.longitude = lon })
                OSUtilities.setSearchTrackingZip(userZip, requireContext())
                arguments?.clear()
                getData(seed)
            } else {
                startCaptureZipCode(source)
            }
        }

        // Collectors start after the intents above and run only while the view is at least
        // STARTED.
        setupObservers()

        // Remote config gives only list or card here; the view model stores it as the current
        // layout type.
        val layoutType = getLayoutTypeFromFirebase()
        viewModel.handleIntent(VehicleSearchIntent.InitializeLayoutType(layoutType))
    }

    private fun setupObservers() {
        // repeatOnLifecycle cancels the three collectors when the view drops below STARTED and
        // relaunches them on return, so no rendering happens while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { renderViewState(it) } }
                launch { viewModel.uiActions.collect { handleUIAction(it) } }
                launch { locationViewModel.viewState.collect { renderLocationState(it) } }
            }
        }
    }

    @androidx.annotation.VisibleForTesting
    internal fun renderLocationState(state: LocationsViewState) {
        // The pending query from a location change is preferred over the current one. If the user
        // location still has no latitude or longitude, nothing runs and the change flag stays set
        // for the next emission.
        if (state.locationChange) {
            val query = viewModel.consumePendingLocationQuery()
                ?: viewModel.state.value.searchQuery
            val (lat, lon) = locationViewModel.getUserLocation()
            if (lat != null && lon != null) {
                val newQuery = VehicleSearchQuery.Builder(query)
                    .geopoint(lat, lon)
                    .build()
                getData(newQuery)
                // Resets the location state so the same change isn't searched twice.
                locationViewModel.changeZipLocationDefault()
            }
        } else if (state.loading) {
            // Always the full loading view here, since location loading is never a
            // pull-to-refresh.
            showLoading(false)
        } else if (state.error) {
            // On a location error the content is shown again and the state reset, leaving the
            // current results in place.
            binding?.loadingView?.gone()
            binding?.contentView?.visible()
            locationViewModel.changeZipLocationDefault()
        }
    }

    @androidx.annotation.VisibleForTesting
    internal fun renderViewState(state: VehicleSearchViewState) {
        // Branches are checked in order: loading that isn't a load-more, then error, then zero or
        // empty results, then content. A load-more loading state therefore falls through and can
        // still render content. Empty results show the zero-results panel even when showContent is
        // true.
        if (state.loading && !state.isLoadMore) {
            showLoading(state.pullToRefresh)
        } else if (state.error != null) {
            binding?.loadingView?.gone()
            binding?.contentView?.visible()
        } else if (state.showZeroResults || state.searchResults.isEmpty()) {
            showZeroResultsDialog()
        } else if (state.showContent) {
            showContent()
            binding?.noResultsSection?.gone()
            binding?.recyclerView?.visible()

            // Results already bound to an attached adapter: nothing to redraw
            val isAlreadyShown = adapter != null && state.searchResults.size == adapter!!.itemCount &&
                binding?.recyclerView?.adapter != null
            if (isAlreadyShown) return

            // A missing adapter means getData, a filter sheet or a layout change detached it, so
            // rows must be rebuilt; a layout type that differs from the state's also forces a
            // rebuild.
            val shouldUpdateLayout = binding?.recyclerView?.adapter == null || getCurrentLayoutType() != state.currentLayoutType

            // With zero total results no adapter is built, and updateSearchResults then finds no
            // adapter to fill.
            if (state.totalResults > 0 && shouldUpdateLayout) {
                setSearchLayout(state.totalResults, state.currentLayoutType, state.selectedPopularItems.toList())
            }
            updateSearchResults(state.searchResults.toList())

            // Keyword text, sort list and header are refreshed on each content render that gets
            // past the isAlreadyShown check, not only when the layout is rebuilt.
            updateSearchQuery(state.searchQuery)
            updateSortOptions(state.sortOptions)
            updateHeader(state.totalResults)

            // Replays a tracking request that arrived before the list was ready. It is posted so
            // the layout pass that places the new rows runs first and a last visible position
            // exists.
            if (pendingTrackLastPageRequest && adapter != null && state.searchResults.isNotEmpty()) {
                pendingTrackLastPageRequest = false
                binding?.recyclerView?.post {
                    processPendingTrackLastPage()
                }
            }
        }
    }

    @androidx.annotation.VisibleForTesting
    internal fun handleUIAction(action: VehicleSearchUIActions) {
        // Each action is a one-off event from the view model; most map to one navigation or sheet
        // method below.
        when (action) {
            is VehicleSearchUIActions.NavigateToVehicleDetail -> navigateToVehicleDetail(action.vehicleId)
            is VehicleSearchUIActions.ShowSearchFilters -> showSearchFiltersBottomSheet(action.searchQuery, action.filterCounts, action.pagination)
            is VehicleSearchUIActions.ShowLocationFilterBottomSheet -> showLocationFilterBottomSheet(action.searchQuery)
            is VehicleSearchUIActions.NavigateToSaveSearch -> navigateToSaveSearch()
            is VehicleSearchUIActions.NavigateToKeywordSearch -> navigateToKeywordSearch()
            is VehicleSearchUIActions.ShowError -> showError(action.error, action.pullToRefresh)
            is VehicleSearchUIActions.UpdateSaveSearchUI -> updateSaveSearchUI(action.isSaved)
            is VehicleSearchUIActions.ShowSaveSearchDialog -> showSavedSearchBottomFragment(action.title, action.notifyEnabled)
            is VehicleSearchUIActions.SetSearchTrackingZip -> { }
            is VehicleSearchUIActions.NavigateToRefineSearch -> navigateToRefineSearch(action.searchQuery)
            is VehicleSearchUIActions.StartShimmer -> binding?.loadingView?.startShimmer()
            is VehicleSearchUIActions.StopShimmer -> binding?.loadingView?.stopShimmer()
            is VehicleSearchUIActions.RequestTrackLastPage -> {
                // Tracking needs an adapter and a visible, laid-out list. Otherwise the request is
                // remembered and retried by renderViewState once results are bound.
                if (adapter != null && binding?.recyclerView?.visibility == View.VISIBLE) {
                    // GridLayoutManager is tested first because it extends LinearLayoutManager and
                    // would otherwise match the second branch; any other manager gives
                    // NO_POSITION.
                    val lastVisiblePosition = when (layoutManager) {
                        is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        else -> RecyclerView.NO_POSITION
                    }
                    // NO_POSITION means nothing is laid out yet, so the request is kept for
                    // renderViewState to retry.
                    if (lastVisiblePosition != RecyclerView.NO_POSITION) {
                        viewModel.handleIntent(VehicleSearchIntent.TrackLastPage(lastVisiblePosition))
                        pendingTrackLastPageRequest = false
                    } else pendingTrackLastPageRequest = true
                } else {
                    pendingTrackLastPageRequest = true
                }
            }
            is VehicleSearchUIActions.AddItemInPaginationAction -> {
                // Page rows are appended to the adapter directly, and the view model's list is
                // updated to match so later size comparisons in renderViewState and
                // updateSearchResults line up.
                adapter?.addAll(action.addItemList)
                viewModel.updateElementInList(action.addItemList)
            }

            is VehicleSearchUIActions.ShowExposedFilterSheet -> {
                showExposedFilterSheet(action)
            }

        }
    }
    private fun showExposedFilterSheet(action: VehicleSearchUIActions.ShowExposedFilterSheet) {
        // The sheet callback detaches the adapter and layout manager so the next content render
        // rebuilds the list. When the sheet already fetched pagination and counts, the query is
        // set with those and the pre-fetched vehicles; otherwise it goes through getData and a
        // normal search.
        val sheet =
            ExposedFilterBottomSheet
                .newInstance(
                    filterType = action.filterType,
                    searchQuery = action.searchQuery,
                    filterCounts = action.filterCounts,
                    pagination = action.pagination,
                ) { newQuery, newPagination, newCounts, preFetchedVehicles ->
                    binding?.recyclerView?.adapter = null
                    binding?.recyclerView?.layoutManager = null
                    if (newPagination != null && newCounts != null) {
                        viewModel.handleIntent(
                            VehicleSearchIntent.SetSearchQueryWithCounts(
                                newQuery = newQuery,
                                pagination = newPagination,
                                filterCounts = newCounts,
                                preFetchedVehicles = preFetchedVehicles,
                            ),
                        )
                    } else {
                        getData(newQuery)
                    }
                }
        // Shown on the child fragment manager, while the other sheets here use the activity's
        // manager.
        sheet.show(childFragmentManager, "ExposedFilterBottomSheet")
    }

    /**
     * Same lookup as the RequestTrackLastPage action, but a missing position is dropped here
     * instead of being kept pending.
     */
    private fun processPendingTrackLastPage() {
        if (adapter != null && binding?.recyclerView?.visibility == View.VISIBLE) {
            val lastVisiblePosition = when (layoutManager) {
                is GridLayoutManager -> (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                else -> RecyclerView.NO_POSITION
            }
            if (lastVisiblePosition != RecyclerView.NO_POSITION) {
                viewModel.handleIntent(VehicleSearchIntent.TrackLastPage(lastVisiblePosition))
            }
        }
    }

    private fun setupUI() {
        // Only in the equipment and truck realms: the location row is moved below topLine with its
        // own margins, and both views request a new layout.
        if (BuildConfigUtils.isEquipmentRealm() || BuildConfigUtils.isTruckRealm()) {
            (binding?.topLine?.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.BELOW)
            binding?.topLine?.requestLayout()

            (binding?.locationRow?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                addRule(RelativeLayout.BELOW, R.id.topLine)
                topMargin = resources.getDimensionPixelSize(R.dimen.margin_14)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_16)
            }
            binding?.locationRow?.requestLayout()
        }

        // Both sub-bindings are views inside the main binding, so they are valid only while
        // binding is.
        sortOptionsListBinding = binding?.sortOptionsLayout
        saveSearchPanelBinding = binding?.saveSearchPanelLayout

        // The flag is resolved by name in the activity's package rather than through R.
        allowAdvertising = resources.getBoolean(resources.getIdentifier("allow_advertising", "bool", requireActivity().packageName))

        setLoadingView()
        setOnClicks()

        // Ad slot settings, for example start 3 and interval 5, put ads at positions 3, 9, 15 (see
        // isAdPosition).
        adPositionStart = resources.getInteger(R.integer.srp_ad_start)
        adPositionInterval = resources.getInteger(R.integer.srp_ad_interval)

        viewModel.handleIntent(
            VehicleSearchIntent.InitializeAdConfig(
                adStart = adPositionStart,
                adInterval = adPositionInterval,
                allowAdvertising = allowAdvertising
            )
        )
    }

    private fun setLoadingView() {
        // The skeleton matches the current layout type; any value other than grid or card gets the
        // list skeleton.
        val layoutType = getCurrentLayoutType()
        val loadingLayout = when (layoutType) {
            "grid" -> R.layout.loading_vehicle_search_grid
            "card" -> R.layout.loading_vehicle_search_card
            else -> R.layout.loading_vehicle_search_list
        }

        // Looked up on the activity; once inflated, a ViewStub removes itself from the hierarchy,
        // so a later call finds nothing and the ?. skips it.
        requireActivity().findViewById<ViewStub>(R.id.loading_stub)?.apply {
            layoutResource = loadingLayout
            inflate()
        }

        // Posted because the toolbar has no height until it is laid out; the loading view is then
        // pushed down by that height.
        binding?.searchToolbar?.post {
            val searchToolbarHeight = binding?.searchToolbar?.height ?: 0

            val loadingParams = binding?.loadingView?.layoutParams as? ViewGroup.MarginLayoutParams
            loadingParams?.topMargin = searchToolbarHeight
            binding?.loadingView?.layoutParams = loadingParams
        }
    }

    private fun getCurrentLayoutType(): String {
        return viewModel.state.value.currentLayoutType
    }

    private fun setOnClicks() {
        // Set before the early return below, since it uses the sort sub-binding rather than the
        // main one.
        sortOptionsListBinding?.closeSortOptions?.setOnClickListener { onClickCloseSortOptions() }
        // The local copy shadows the field, so the listeners below are skipped when the view is
        // absent.
        val binding = binding ?: return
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
        binding.searchToolbar.inflateMenu(R.menu.menu_search_results)
        binding.searchToolbar.setOnMenuItemClickListener { onSearchMenuItemClick(it.itemId) }
        // The Compose pill row gets this fragment as its SearchFilterMethods, so pill taps reach
        // runSearch and closeSlideInModal.
        binding.exposedFilterPillRow.setContent {
            TraderTheme {
                exposedFilterPillContent(methods = this@VehicleSearchMVIFragment)
            }
        }
    }

    /** The results menu: the sort panel, the rows' layout and sharing the search. */
    private fun onSearchMenuItemClick(itemId: Int): Boolean {
        // Returning false for unknown ids lets the toolbar pass the item on to other handlers.
        when (itemId) {
            R.id.sortIcon -> onClickDisplaySortOptions()
            R.id.layoutCard -> changeLayoutType("card")
            R.id.layoutGrid -> changeLayoutType("grid")
            R.id.layoutList -> changeLayoutType("list")
            R.id.top_share_button -> shareSearch()
            else -> return false
        }
        return true
    }

    override fun onClickDisplaySortOptions() {
        // The panel is made visible while its slide-up animation starts.
        sortOptionsListBinding?.sortOptions?.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up))
        sortOptionsListBinding?.sortOptions?.visibility = View.VISIBLE
    }

    override fun resetSort(param: String) {
        onClickCloseSortOptions()
        // The panel closes first; nothing is sent when the sort choices haven't been loaded yet.
        sortOptionsChoices?.let { viewModel.handleIntent(VehicleSearchIntent.OnSortSelected(param, it)) }
    }

    /** The rows are rebuilt in the new layout on the next render, as after a new search. */
    private fun changeLayoutType(layoutType: String) {
        // Choosing the current layout does nothing. Otherwise the list is detached so
        // renderViewState sees no adapter and rebuilds with the new factory.
        if (layoutType == getCurrentLayoutType()) return
        binding?.recyclerView?.adapter = null
        binding?.recyclerView?.layoutManager = null
        viewModel.handleIntent(VehicleSearchIntent.ChangeLayoutType(layoutType))
    }

    /** Shares the search as a link to the site's search page, which the app opens (SharedVehicleSearch). */
    private fun shareSearch() {
        // Without a current query nothing is shared.
        viewModel.state.value.searchQuery?.let {
            startActivity(IntentHelper.createShareTextIntent(SharedVehicleSearch.createShareSearchUrl(it)))
        }
    }

    private fun onClickCloseSortOptions() {
        // The slide-down animation starts and the panel is set to GONE at the same time.
        val anim: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
        sortOptionsListBinding?.sortOptions?.startAnimation(anim)
        sortOptionsListBinding?.sortOptions?.visibility = View.GONE
    }

    private fun showLoading(pullToRefresh: Boolean) {
        // Refreshes the filter indicator, filter controls and location text while results load.
        updateHeader(0)
        // A pull-to-refresh keeps the current list on screen instead of swapping in the loading
        // view.
        if (!pullToRefresh) {
            binding?.loadingView?.visible()
            binding?.contentView?.gone()
        }
    }

    private fun showZeroResultsDialog() {
        updateHeader(0)
        showContent()
        binding?.recyclerView?.gone()

        // The literal word "vehicle" in the no-results text is replaced with the
        // vehicle_singular_lowercase string.
        val vehicle = resources.getString(R.string.vehicle_singular_lowercase)
        val noResultsText = resources.getString(R.string.no_results_search_text)
            .replace("vehicle", vehicle)
        binding?.noResultsDescription?.text = noResultsText

        binding?.noResultsSection?.visible()
        // The listener is set again on every zero-results render; each one replaces the last.
        binding?.clearAllFiltersButton?.setOnClickListener { clearAllFilters() }
    }

    private fun updateHeader(totalResults: Int) {
        // Any exception from reading state or updating views is only printed, so a header problem
        // never stops the render.
        try {
            val state = viewModel.state.value

            val numberOfFilters = state.numberOfFilters
            // The badge shows only a positive filter count, for example 2 filters shows "2".
            if (numberOfFilters > 0) {
                binding?.filterIndicator?.text = numberOfFilters.toString()
                binding?.filterIndicatorWrapper?.visibility = View.VISIBLE
            } else {
                binding?.filterIndicatorWrapper?.visibility = View.GONE
            }

            // Exactly one of the exposed pill row and the filter button is visible, depending on
            // exposedFiltersEnabled.
            binding?.exposedFilterPillRow?.visibility =
                if (state.exposedFiltersEnabled) View.VISIBLE else View.GONE
            binding?.filterButton?.visibility =
                if (state.exposedFiltersEnabled) View.GONE else View.VISIBLE

            updateLocationText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showContent() {
        binding?.loadingView?.gone()
        binding?.contentView?.visible()
        binding?.errorView?.gone()
    }

    private fun clearAllFilters() {
        // Resets to a default-ordered query while keeping the tracking zip and the preferred
        // radius (or "50"). Without a zip the query has none and getData starts zip capture.
        val zipCode = OSUtilities.getSearchTrackingZip()
        val radius = OSUtilities.getUserPreferredRadius() ?: "50"

        val query = VehicleSearchQuery.Builder()
            .orderByDefault()
            .build()

        if (zipCode != null) {
            query.zipcode = zipCode
            query.radius = radius
        }
        getData(query)
    }

    private fun updateLocationText() {
        // The text comes already formatted from the view model state.
        binding?.locationText?.text = viewModel.state.value.locationDisplayText
    }

    private fun updateSearchResults(results: List<SearchResultsViewType>) {
        // When the adapter holds as many items as the new results, rows are appended only if the
        // adapter's RegularSearchViewModel count differs from the results size. Otherwise the
        // method returns early without replacing items.
        val currentAdapterData = this.adapter?.data

        if (currentAdapterData != null && currentAdapterData.size == results.size) {
            val isAlreadyShown = this.adapter?.data?.filter { it is RegularSearchViewModel }?.size == results.size
            if (!isAlreadyShown) {
                this.adapter?.addAll(results)
            }
            return
        }

        // A VEHICLE_SEARCH adapter gets rebuilt header rows in front of the results: the search
        // header when there is a query, then the total-count row when the total is positive.
        if (adapter != null && adapter!!.hasHeader() && adapter!!.headerType == VehicleSearchAdapter.HeaderType.VEHICLE_SEARCH) {
            val newItems = ArrayList<SearchResultsViewType>()
            val currentState = viewModel.state.value

            currentState.searchQuery?.let {
                newItems.add(VehicleSearchHeaderViewModel(it, currentState.selectedPopularItems, currentState.exposedFiltersEnabled))
            }
            if (currentState.totalResults > 0) {
                newItems.add(VehicleSearchTotalCountViewModel(currentState.totalResults))
            }
            newItems.addAll(results)
            adapter!!.setItems(newItems)
        } else {
            // Other adapters get the results alone; nothing happens when no adapter has been
            // built.
            adapter?.setItems(results)
        }
    }

    private fun updateSearchQuery(searchQuery: VehicleSearchQuery?) {
        // Non-empty keyword text replaces the placeholder and shows the description line; empty
        // text restores the placeholder.
        searchQuery?.let { query ->
            val keywordText = getKeywordTextFromSearchQuery(query)

            binding?.let { vb ->
                if (keywordText.isNotEmpty()) {
                    vb.keywordSearchPlaceholderText.visibility = View.GONE
                    vb.keywordSearchText.text = keywordText.trim()
                    vb.keywordSearchDesriptionText.visibility = View.VISIBLE
                } else {
                    vb.keywordSearchPlaceholderText.visibility = View.VISIBLE
                    vb.keywordSearchText.text = ""
                    vb.keywordSearchDesriptionText.visibility = View.GONE
                }
            }
        }
        // Runs even when the query is null, so the location text is refreshed either way.
        updateLocationText()
    }

    private fun getKeywordTextFromSearchQuery(query: VehicleSearchQuery): String {
        // Non-blank keywords win and are returned trimmed; the summary is built only when there
        // are none.
        query.keywords?.takeIf { it.isNotBlank() }?.let { return it.trim() }

        // Classes are preferred over categories and class names over category names, each falling
        // back when the first is empty.
        val typeIds = query.classes.ifEmpty { query.categories }
        val typeNames = query.classNames.takeIf { !it.isNullOrEmpty() } ?: query.categoryNames

        val summary = buildLabel(typeIds, typeNames, query.makes, query.makeNames, query.models, query.modelNames)
        // Lowercased with Locale.ROOT so the result doesn't depend on the device locale.
        val yearPart = query.yearName?.lowercase(Locale.ROOT)

        // For example yearPart "2020" with summary "Ford • 2 models" gives "2020 • Ford • 2
        // models"; a blank year returns the summary alone, and an empty summary returns the year
        // alone.
        return when {
            yearPart.isNullOrBlank() -> summary
            summary.isEmpty() -> yearPart.trim()
            else -> "${yearPart.trim()}$DELIMITER$summary"
        }
    }

    private fun updateSortOptions(sortOptions: Map<String, String>) {
        // Copied into a new LinkedHashMap that keeps the incoming order. The sort adapter is
        // rebuilt only when there are choices, marked with the current sort.
        sortOptionsChoices = LinkedHashMap(sortOptions)
        if (sortOptionsChoices?.isNotEmpty() == true) {
            val currentSortType = getCurrentSortType()
            val choices = ArrayList(sortOptionsChoices!!.keys)
            sortOptionsAdapter = SortOptionsAdapter(requireContext(), this, choices, currentSortType)
            sortOptionsListBinding?.sortOptionsList?.adapter = sortOptionsAdapter
        }
    }

    private fun getCurrentSortType(): String {
        // The sort key is read from the query's options, and "featured" is used when none is set.
        return viewModel.state.value.searchQuery?.options?.get("sort") ?: "featured"
    }

    private fun navigateToVehicleDetail(vehicleId: Long) {
        startActivity(VehicleDetailsActivity.getIntent(requireContext(), vehicleId))
        // Slide-in transition for the details screen, applied right after it starts.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay_normal_out)
    }

    private fun showSearchFiltersBottomSheet(
        searchQuery: VehicleSearchQuery?,
        filterCounts: FilterCount?,
        pagination: Pagination?,
    ) {
        // With the Compose toggle on, the Compose sheet is used and its callback applies the new
        // query the same way the exposed filter sheet does. closeSlideInModal(null) then dismisses
        // it and tracks an APPLY_FILTER event.
        if (featureToggle.isEnabled(FeatureKey.FEATURE_FILTER_VIEW_COMPOSE)) {
            val composeFragment =
                SearchFilterComposeBottomSheetFragment.newInstance(
                    searchQuery,
                    filterCounts,
                    pagination,
                ) { newQuery, newPag, newCounts, preFetchedVehicles ->
                    binding?.recyclerView?.adapter = null
                    binding?.recyclerView?.layoutManager = null
                    if (newPag != null && newCounts != null) {
                        viewModel.handleIntent(
                            VehicleSearchIntent.SetSearchQueryWithCounts(newQuery, newPag, newCounts, preFetchedVehicles),
                        )
                    } else {
                        getData(newQuery)
                    }
                    closeSlideInModal(null)
                }
            // Kept so runSearch and closeSlideInModal can dismiss it.
            searchFilterComposeFragment = composeFragment
            composeFragment.show(requireActivity().supportFragmentManager, "SearchFilterBottomSheetFragment")
            return
        }
        val fragment =
            SearchFilterBottomSheetFragment.newInstance(
                searchQuery,
                filterCounts,
                pagination,
                this@VehicleSearchMVIFragment,
            )
        searchFilterBottomSheetFragment = fragment
        // newInstance returns a nullable fragment here; nothing is shown when it is null. This
        // sheet reports back through runSearch and closeSlideInModal.
        fragment?.show(requireActivity().supportFragmentManager, "SearchFilterBottomSheetFragment")
    }

    private fun showLocationFilterBottomSheet(searchQuery: VehicleSearchQuery) {
        val fragment =
            LocationFilterBottomSheetFragment.newInstance(
                searchQuery,
                object : LocationFilterListener {
                    override fun setLocation(zipCode: String?, radius: String?) {
                        // Radius normalization: "25 miles" becomes "25", "Nationwide" in any case
                        // becomes "any", and other non-numbers become "50". The result is stored
                        // as the preferred radius. A null radius leaves formattedRadius empty and
                        // stores nothing.
                        var formattedRadius = String.empty()
                        radius?.let {
                            formattedRadius = it.replace(" miles", "")
                            formattedRadius = if (formattedRadius.equals("nationwide", true)) {
                                "any"
                            } else if (!NumberUtils.isNumeric(formattedRadius)) {
                                "50"
                            } else {
                                formattedRadius
                            }

                            OSUtilities.setUserPreferredRadius(formattedRadius)
                        }

                        val currentSearchTrackingZip = locationViewModel.getSearchTrackingZip()
                        // A new, non-empty zip goes through the pending location path, and the
                        // search runs once renderLocationState sees the change. The same zip, or
                        // none, searches at once with the current zip, the radius and the device
                        // location, but only when latitude and longitude are both known.
                        if (zipCode != null && zipCode.isNotEmpty() && zipCode != currentSearchTrackingZip) {
                            val newQuery =
                                VehicleSearchQuery.Builder(searchQuery)
                                    .zipcode(zipCode)
                                    .radius(formattedRadius)
                                    .build()
                            viewModel.updaterQueryForNewLocation(newQuery)
                            locationViewModel.setSearchTrackingZip(zipCode, true)
                        } else {
                            val (lat, lon) = locationViewModel.getUserLocation()
                            if (lat != null && lon != null) {
                                val query =
                                    VehicleSearchQuery.Builder(searchQuery)
                                        .zipcode(currentSearchTrackingZip)
                                        .radius(formattedRadius)
                                        .geopoint(lat, lon)
                                        .build()
                                getData(query)
                            }
                        }
                    }
                },
            )
        fragment.show(requireActivity().supportFragmentManager, "LocationFilterBottomSheetFragment")
    }

    private fun navigateToSaveSearch() {
        // Logged-out users are sent to login first; pendingSaveSearch makes onSignInSuccess come
        // back here afterwards.
        if (!MyTraderUser.getCurrentUser().isLoggedIn) {
            pendingSaveSearch = true
            pendingSavedListingId = null
            openLogin()
        } else {
            showSavedSearchBottomFragment()
        }
    }

    private fun showSavedSearchBottomFragment() {
        val currentSearchQuery = viewModel.state.value.searchQuery
        currentSearchQuery?.let { query ->
            viewLifecycleOwner.lifecycleScope.launch {
                saveSearchFromState(query, this@VehicleSearchMVIFragment)
            }
        }
    }

    private fun navigateToKeywordSearch() {
        val searchQuery = viewModel.state.value.searchQuery
        // The RV, boat and cycle realms always use drill-down search; the ATV, snow and PWC realms
        // use it only when the drill-down toggle is on. All other realms use keyword search.
        if (BuildConfigUtils.isRVRealm() ||
            BuildConfigUtils.isBoatRealm() ||
            BuildConfigUtils.isCycleRealm() ||
            (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isATVRealm()) ||
            (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isSnowRealm()) ||
            (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isPwcRealm())
        ) {
            val intent = DrillDownSearchActivity.getLaunchIntent(requireContext(), searchQuery)
            if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
                // With new navigation the screen is launched through
                // startCaptureInitialZipcodeResult, so its "NewQuery" result is applied to this
                // search.
                startCaptureInitialZipcodeResult.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        R.anim.slide_up,
                        R.anim.fade_out,
                    ),
                )
            } else {
                // Without the launcher, NO_HISTORY keeps the drill-down screen out of the back
                // stack, and no result comes back here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(intent)
                requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } else if (featureToggle.isEnabled(FeatureKey.FEATURE_NEW_NAVIGATION)) {
            val intent = Intent(requireContext(), KeywordSearchActivity::class.java)
            startCaptureInitialZipcodeResult.launch(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.slide_up,
                    R.anim.fade_out,
                ),
            )
            requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        } else {
            val intent = Intent(requireContext(), KeywordSearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
    }

    private fun showError(error: Throwable, pullToRefresh: Boolean) {
        binding?.loadingView?.gone()
        binding?.contentView?.visible()
        // The first callback switches to the zero-results state; the second retries with the
        // current query, or an empty one when there is none.
        showSystemErrorMessage(error, requireContext(),
            {
                viewModel.handleIntent(VehicleSearchIntent.ShowZeroResults)
            },
            {
                val searchQuery = viewModel.state.value.searchQuery
                getData(searchQuery ?: VehicleSearchQuery())
            })
    }

    private fun updateSaveSearchUI(isSaved: Boolean) {
        // A saved search makes the link non-clickable and shows the solid icon; otherwise the link
        // works and shows the outline icon.
        if (isSaved) {
            binding?.saveSearchLink?.isClickable = false
            binding?.saveSearchIcon?.setImageResource(R.drawable.icon_favorite_solid_20)
        } else {
            binding?.saveSearchLink?.isClickable = true
            binding?.saveSearchIcon?.setImageResource(R.drawable.icon_favorite_20)
        }
    }

    private fun navigateToRefineSearch(searchQuery: VehicleSearchQuery) {
        showSearchFilters()
    }

    private fun showSearchFilters() {
        viewModel.handleIntent(VehicleSearchIntent.ShowSearchFilters)
    }

    @androidx.annotation.VisibleForTesting
    internal fun showSavedSearchBottomFragment(title: String, notifyEnabled: Boolean) {
        val fragment =
            SaveSearchBottomSheetFragment.newInstance(
                title,
                notifyEnabled,
            ) { titleSearch, notifyChecked ->
                val searchQuery = viewModel.state.value.searchQuery
                // Without a current query the dialog result is dropped.
                if (searchQuery == null) return@newInstance

                MyTraderUser.saveSearch(
                    requireContext(),
                    requireView(),
                    searchQuery,
                    titleSearch,
                    notifyChecked
                ) {
                    // Runs only from the save's completion callback: the saved-search event is
                    // tracked and the view model is told, so it can update the save state.
                    significantEventManager.trackEvent(SignificantEventType.SAVED_SEARCH)
                    viewModel.handleIntent(VehicleSearchIntent.OnSaveSearchSuccess)
                }
            }
        fragment.show(requireActivity().supportFragmentManager, "SaveSearchBottomSheetFragment")
    }

    private fun createSortOptionsList(currentSortType: String) {
        // Builds the same list as updateSortOptions, but marks the given sort type; called from
        // setSearchLayout.
        if (sortOptionsChoices != null && sortOptionsChoices!!.isNotEmpty()) {
            val choices = ArrayList(sortOptionsChoices!!.keys)
            sortOptionsAdapter = SortOptionsAdapter(requireContext(), this, choices, currentSortType)
            sortOptionsListBinding?.sortOptionsList?.setAdapter(sortOptionsAdapter)
        }
    }

    private fun setSearchLayout(
        totalResults: Int,
        layoutType: String,
        selectedPopularItems: List<BrowseByViewModel>,
    ) {
        // Each layout type has its own row factory; only the card factory gets the ads manager.
        // Unknown types get the list factory.
        typeFactory =
            when (layoutType) {
                "grid" -> GridSearchResultsTypeFactory(this)
                "card" -> CardSearchResultsTypeFactory(this, adsManager)
                else -> ListSearchResultsTypeFactory(this)
            }

        updateHeader(totalResults)
        createSortOptionsList(getCurrentSortType())

        val state = viewModel.state.value

        // With exposed filters on, the popular-item header rows are left out, since the pill row
        // takes their place.
        val headerItems =
            if (state.exposedFiltersEnabled) {
                ArrayList()
            } else {
                ArrayList(selectedPopularItems)
            }
        // The type chooser selects the VEHICLE_SEARCH header adapter, which updateSearchResults
        // checks to decide whether to add header rows.
        adapter =
            if (state.showTypeChooser) {
                VehicleSearchAdapter(
                    typeFactory!!,
                    VehicleSearchAdapter.HeaderType.VEHICLE_SEARCH,
                    headerItems,
                    totalResults,
                    state.searchQuery,
                    this@VehicleSearchMVIFragment
                )
            } else {
                VehicleSearchAdapter(typeFactory!!, headerItems, totalResults)
            }

        // The old scroll listener is removed before the new one is made, so only one listener asks
        // for more pages.
        layoutManager = typeFactory!!.createLayoutManager(requireContext())
        endlessScrollListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(layoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // A page is requested only while the total exceeds (page + 1) * 10: with a total
                // of 35, page 2 checks 30 and loads, while page 3 checks 40 and stops.
                if ((viewModel.state.value.pagination?.total ?: 0) > (page + 1) * 10) {
                    viewModel.handleIntent(VehicleSearchIntent.LoadMoreResults(page, totalItemsCount))
                }
            }
        }

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.addOnScrollListener(endlessScrollListener!!)
        binding?.recyclerView?.adapter = adapter
        // Each rebuild reapplies the cache and scrolling settings, and the scroll optimizer is
        // attached to the current list.
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.setItemViewCacheSize(5)
        binding?.recyclerView?.setDrawingCacheEnabled(true)
        binding?.recyclerView?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        recyclerViewScrollOptimizer.attachToRecyclerView(binding?.recyclerView)

        // In grid layout, ad rows and header rows span every column and all other rows take one
        // column. The ad check applies only when advertising is allowed.
        if (getCurrentLayoutType() == "grid") {
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (allowAdvertising && isAdPosition(position)) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else if (adapter!!.isPositionHeader(position)) {
                            (layoutManager as GridLayoutManager).spanCount
                        } else {
                            1
                        }
                    }
                }
        }

        viewModel.handleIntent(VehicleSearchIntent.LoadRecentSearches)
    }

    private fun isAdPosition(position: Int): Boolean {
        // With start 3 and interval 5 the modulus is 6, so positions 3, 9 and 15 match. The first
        // test also matches position 3 when the start is at or above the modulus.
        return (position == adPositionStart) ||
                ((position % (adPositionInterval + 1)) == adPositionStart)
    }

    override fun onItemClick(regularViewModel: RegularSearchViewModel?) {
        // In the swipeable-cards experiment, the page number is written into the current query and
        // the search listings are saved to preferences under a fixed tag before the cards screen
        // opens at the tapped row's position.
        if (firebaseRemoteConfig.isSwipingVDPCardsExperimentEnabled()) {
            viewModel.state.value.searchQuery?.pageNumber = viewModel.getSearchQueryPageNumber()
            SharedPreferencesUtil.saveObject(
                "listings_from_search_tag",
                viewModel.getListingsFromSearch(),
                object : TypeToken<List<VehicleModel>>() {}.type
            )

            val launchIntent = VehicleDetailsCardsListActivity.getLaunchIntent(
                requireContext(),
                regularViewModel?.searchResultModel!!.position,
                viewModel.state.value.searchQuery!!
            )
            requireActivity().startActivity(launchIntent)
        } else {
            // Otherwise the view model is sent the listing id and answers with
            // NavigateToVehicleDetail.
            viewModel.handleIntent(VehicleSearchIntent.OnItemClick(regularViewModel?.searchResultModel?.vehicleObject?.id!!))
        }
    }

    override fun onSaveListingWhileLoggedOut(vehicleId: Long) {
        // A listing saved while logged out is remembered, and any pending save-search request is
        // dropped.
        pendingSavedListingId = vehicleId
        pendingSaveSearch = false
    }

    override fun openLogin() {
        // The same fragment is passed as both login listeners; the returned sheet is kept so
        // closeLoginModal can dismiss it.
        loginBottomSheetFragment = showLoginBottomSheet(null, this, this)
    }

    override fun savedVehicle() {
        significantEventManager.trackEvent(SignificantEventType.SAVED_VEHICLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The layout manager state is captured only while a view exists; otherwise the key is not
        // written.
        super.onSaveInstanceState(outState)
        if (binding != null) {
            mListState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
            outState.putParcelable(KEY_RECYCLER_STATE, mListState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Kept in the field so onResume can apply it once a layout manager is attached.
            mListState = savedInstanceState.getParcelable(KEY_RECYCLER_STATE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Saved-search status is checked on every resume, so a search saved elsewhere updates the
        // save icon.
        viewModel.handleIntent(VehicleSearchIntent.CheckSavedSearches)
        // mListState isn't cleared, so the same scroll state is applied again on every resume.
        if (mListState != null) {
            binding?.recyclerView?.layoutManager?.onRestoreInstanceState(mListState)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Drop the RecyclerView's adapter, layout manager and scroll listeners so they don't outlive the view
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = null
            recyclerView.layoutManager = null
            recyclerView.clearOnScrollListeners()
        }

        saveSearchPanelBinding = null
        sortOptionsListBinding = null
        recyclerViewScrollOptimizer.detach()
        adapter = null
        endlessScrollListener = null
        layoutManager = null
        typeFactory = null
        locationFilterBottomSheetFragment = null
        searchFilterBottomSheetFragment = null
        searchFilterComposeFragment = null
        // The binding is cleared only after the list above has been detached through it.
        binding = null
        loginBottomSheetFragment = null
        signUpBottomSheetFragment = null
        // super runs last, after every view reference has been released.
        super.onDestroyView()
    }

    override fun runTypeSearch(view: View?, type: BrowseByViewModel) {
        // The four popular-item callbacks differ only in the PopularItemType they send to the view
        // model.
        runPopularItemSearch(type, PopularItemType.TYPE)
    }

    override fun runMakeSearch(view: View?, type: BrowseByViewModel) {
        runPopularItemSearch(type, PopularItemType.MAKE)
    }

    override fun runCategorySearch(view: View?, type: BrowseByViewModel) {
        runPopularItemSearch(type, PopularItemType.CATEGORY)
    }

    override fun runGuidedSearch(view: View?, type: BrowseByViewModel) {
        runPopularItemSearch(type, PopularItemType.GUIDED_SEARCH)
    }

    private fun runPopularItemSearch(selectedItem: BrowseByViewModel, type: PopularItemType) {
        viewModel.handleIntent(VehicleSearchIntent.RunPopularItemSearch(selectedItem, type))
    }

    override fun runSearch(vehicleSearchQuery: VehicleSearchQuery?) {
        // Both filter sheets are dismissed and forgotten before the search starts; a null query
        // only closes them.
        searchFilterBottomSheetFragment?.dismiss()
        searchFilterBottomSheetFragment = null
        searchFilterComposeFragment?.dismiss()
        searchFilterComposeFragment = null
        vehicleSearchQuery?.let { getData(it) }
    }

    override fun closeSlideInModal(view: View?) {
        // Also used as the filter sheets' close callback, so an APPLY_FILTER event is tracked on
        // every call, even when nothing was open.
        view?.visibility = View.GONE
        searchFilterBottomSheetFragment?.dismiss()
        searchFilterBottomSheetFragment = null
        searchFilterComposeFragment?.dismiss()
        searchFilterComposeFragment = null
        locationFilterBottomSheetFragment?.dismiss()
        locationFilterBottomSheetFragment = null
        significantEventManager.trackEvent(SignificantEventType.APPLY_FILTER)
    }

    private fun startCaptureZipCode(newQuery: VehicleSearchQuery?) {
        // The query goes in wrapped with Parcels, while the result comes back as a Serializable
        // "NewQuery" extra.
        val intent = Intent(context, CaptureInitialZipcodeActivity::class.java)
        intent.putExtra("SearchQuery", Parcels.wrap(newQuery ?: VehicleSearchQuery()))

        startCaptureInitialZipcodeResult.launch(
            intent,
            ActivityOptionsCompat.makeCustomAnimation(
                requireContext(), R.anim.slide_up, R.anim.fade_out
            )
        )
    }

    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment is created.
     */
    private val startCaptureInitialZipcodeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val newQuery = result?.data?.getSerializableExtra("NewQuery") as? VehicleSearchQuery
            newQuery?.let { query ->
                if (query.zipcode != null && query.zipcode != locationViewModel.getSearchTrackingZip()) {
                    viewModel.updaterQueryForNewLocation(query)
                    locationViewModel.setSearchTrackingZip(query.zipcode, true)
                } else {
                    currentQuery = query
                    val setQueryIntent = VehicleSearchIntent.SetSearchQuery(query, false, locationViewModel.getSearchTrackingZip() ?: String.empty())
                    arguments?.clear()
                    viewModel.handleIntent(setQueryIntent)
                    binding?.recyclerView?.adapter = null
                    binding?.recyclerView?.layoutManager = null
                }
            }
        }
    }

    private fun getData(currentQuery: VehicleSearchQuery) {
        // With neither a tracking zip nor a zip in the query, the search is replaced by zip
        // capture, whose result comes back through startCaptureInitialZipcodeResult.
        if (locationViewModel.getSearchTrackingZip() == null && currentQuery.zipcode == null) {
            startCaptureZipCode(currentQuery)
            return
        }

        // The query's own zip wins, then the tracking zip, then an empty string.
        val searchTrackingZip = currentQuery.zipcode ?: locationViewModel.getSearchTrackingZip() ?: String.empty()
        viewModel.handleIntent(VehicleSearchIntent.SetSearchQuery(currentQuery, false, searchTrackingZip))
        // Detaching the list makes renderViewState rebuild the layout and adapter for the new
        // results.
        binding?.recyclerView?.adapter = null
        binding?.recyclerView?.layoutManager = null
    }

    private fun getLayoutTypeFromFirebase(): String {
        val layoutTypeFromFirebase = firebaseRemoteConfig.fetchSearchCardView()
        // Only "srp_list_view" maps to list; any other value, including a missing one, gives card,
        // so remote config never selects grid.
        return if (layoutTypeFromFirebase == "srp_list_view") {
            "list"
        } else {
            "card"
        }
    }

    override fun openSignupModal(emailAddress: String?) {
        // The sheet is kept so closeSignupModal can dismiss it; this fragment is passed as both
        // listeners.
        val appCompatActivity = requireActivity() as AppCompatActivity
        signUpBottomSheetFragment = SignUpBottomSheetFragment.newInstance(appCompatActivity, false, emailAddress, this, this)
        signUpBottomSheetFragment?.show(requireActivity().supportFragmentManager, SignUpBottomSheetFragment.TAG)
    }

    override fun closeLoginModal() {
        val activity = requireActivity()
        val fragmentManager = activity.supportFragmentManager
        // Falls back to looking up the sheet by tag when the field is null.
        // dismissAllowingStateLoss lets the dismissal run even after the activity has saved its
        // state.
        val localLoginFragment = loginBottomSheetFragment
                ?: fragmentManager.findFragmentByTag(LogInBottomSheetFragment.TAG) as? LogInBottomSheetFragment
        localLoginFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        loginBottomSheetFragment = null
    }

    override fun closeSignupModal() {
        // The keyboard is hidden first, then both the login and sign-up sheets are dismissed if
        // they are added.
        hideSoftKeyboard(requireContext(), requireActivity().currentFocus)
        val fragmentManager = requireActivity().supportFragmentManager
        val localLoginFragment = loginBottomSheetFragment
                ?: fragmentManager.findFragmentByTag(LogInBottomSheetFragment.TAG) as? LogInBottomSheetFragment
        localLoginFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        val localSignupFragment = signUpBottomSheetFragment
                ?: fragmentManager.findFragmentByTag(SignUpBottomSheetFragment.TAG) as? SignUpBottomSheetFragment
        localSignupFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        signUpBottomSheetFragment = null
    }

    override fun onSignInSuccess(isFromSignUp: Boolean) {
        // A sign-up success closes both sheets; login is closed in either case.
        if (isFromSignUp) {
            closeSignupModal()
        }
        closeLoginModal()

        // The pending listing is saved only if it is still in the current results; its row is then
        // redrawn and the saved-vehicle event tracked.
        pendingSavedListingId?.let { listingId ->
            pendingSavedListingId = null
            val listing = viewModel.getListingsFromSearch().firstOrNull { it.id == listingId }
            if (listing != null) {
                MyTraderUser.getCurrentUser()
                    .saveToFavorites(requireContext(), listing, this@VehicleSearchMVIFragment, null)
                notifySavedListingIconUpdated(listingId)
                savedVehicle()
            }
        }
        if (pendingSaveSearch) {
            pendingSaveSearch = false
            // Re-enters the save flow, which now opens the save sheet when the user is logged in.
            navigateToSaveSearch()
        }
    }

    override fun onSignInDialogDismiss() {
        // The sheet dismissed itself, so only the reference is dropped.
        loginBottomSheetFragment = null
    }

    private fun notifySavedListingIconUpdated(listingId: Long) {
        val localAdapter = adapter ?: return
        val items = localAdapter.data
        // The matching row is redrawn alone; when the listing isn't found, the whole list is
        // refreshed.
        val index = items.indexOfFirst { item ->
            item is RegularSearchViewModel &&
                item.searchResultModel?.vehicleObject?.id == listingId
        }
        if (index >= 0) {
            localAdapter.notifyItemChanged(index)
        } else {
            localAdapter.notifyDataSetChanged()
        }
    }

    private fun buildSummaryLabel(
        typeIds: List<String>, typeNames: String?,
        makeIds: List<String>, makeNames: String?,
        modelIds: List<String>, modelNames: String?
    ): String {
        // Parts are added in the order type, make, model, and parts that come back null are
        // skipped.
        val data = mutableListOf<String>()

        processSection(typeIds, typeNames, TYPE_LABEL)?.let { data.add(it) }
        processSection(makeIds, makeNames, MAKE_LABEL)?.let { data.add(it) }
        processSection(modelIds, modelNames, MODEL_LABEL)?.let { data.add(it) }

        return data.joinToString(DELIMITER)
    }

    private fun processSection(ids: List<String>?, names: String?, label: String): String? {
        // A section needs both ids and non-blank names, or it is left out.
        if (ids.isNullOrEmpty() || names.isNullOrBlank()) return null

        // Names are a comma-separated string; empty pieces are dropped after trimming.
        val cleanNames = names.split(",").map { it.trim() }.filter { it.isNotEmpty() }

        // One id with one name shows the name itself; only the type name is capitalized, for
        // example "sport utility" becomes "Sport Utility".
        if (ids.size == 1 && cleanNames.size == 1) {
            val name = cleanNames[0]
            return if (TYPE_LABEL == label) name.capitalizeEachWord() else name
        }

        // Otherwise the id count is shown: two make ids with names "Ford, Honda" give "2 makes".
        val suffix = if (label.endsWith(PLURAL_SUFFIX)) label else "$label$PLURAL_SUFFIX"
        return "${ids.size} $suffix"
    }

    private fun String.capitalizeEachWord(): String {
        // Splits on runs of whitespace and uppercases each word's first lowercase letter, leaving
        // the rest as is: "  pickup  truck" becomes "Pickup Truck".
        return this.trim().split(Regex("\\s+"))
            .joinToString(" ") { word ->
                word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            }
    }

    /**
     * Passes its arguments straight to buildSummaryLabel.
     */
    private fun buildLabel(typeIds: List<String>, typeNames: String?, makeIds: List<String>, makeNames: String?, modelIds: List<String>, modelNames: String?): String =
        buildSummaryLabel(typeIds, typeNames, makeIds, makeNames, modelIds, modelNames)
}
