/*
 * Runs the vehicle search results screen. Screens send intents to handleIntent, read the view
 * state from state and collect one-off actions from uiActions. A new search goes through search
 * (or showPrefetched when a filter sheet already searched), then showFirstPage, which turns
 * listings into rows with toRows. loadMore appends later pages to the same rows. toRows, loadMore
 * and the listing count share listingsFromSearch and adCount, and both are reset before each first
 * page. Query objects are changed in place (page number, zip code, filter-count flag), so the
 * query kept in the state is the one that was last searched. A location change needs
 * updaterQueryForNewLocation before HandleLocationSuccess.
 */
package com.OBRERIO.traderonline.ui.search.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.elastic.VehicleSearchConversion
import com.OBRERIO.traderonline.data.model.search.DFPModel
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository
import com.OBRERIO.traderonline.data.search.SearchTrackingRepository
import com.OBRERIO.traderonline.data.search.VehicleSearchRepository
import com.OBRERIO.traderonline.realmconfig.search.handle.ISearchHandle
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.PopularItemType
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.DFPViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel
import com.OBRERIO.traderonline.ui.search.analytics.SearchAnalytics
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterPillState
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterType
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.ResUtil
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * The search results screen (activity or fragment): runs the query page by page, keeps the rows
 * with their ad slots, the counts and the header state, and answers the screen's taps.
 */
@HiltViewModel
class VehicleSearchViewModel @Inject constructor(
    private val savedSearchesRepo: SavedSearchesRepo,
    private val vehicleSearchRepository: VehicleSearchRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val searchTrackingRepository: SearchTrackingRepository,
    private val analytics: SearchAnalytics,
    private val searchHandle: ISearchHandle,
    private val featureToggle: ManagerFeatureToggle,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * The only holder of the view state. Every change copies it through update, so a collector
     * always sees a whole state.
     */
    private val _state = MutableStateFlow(VehicleSearchViewState())
    val state: StateFlow<VehicleSearchViewState> = _state.asStateFlow()

    /**
     * No replay, so actions emitted while nothing collects are not kept. The 16 extra slots let
     * tryEmit in emit succeed without suspending while a collector is slow.
     */
    private val _uiActions = MutableSharedFlow<VehicleSearchUIActions>(extraBufferCapacity = 16)
    val uiActions: SharedFlow<VehicleSearchUIActions> = _uiActions.asSharedFlow()

    /** Every listing shown so far, in order (for the swipeable detail cards). */
    private val listingsFromSearch = mutableListOf<VehicleModel>()

    /** A query waiting for the coordinates of its new zip code (see updaterQueryForNewLocation). */
    private var pendingLocationQuery: VehicleSearchQuery? = null

    /** The last query searched, kept when the screen's list is gone. */
    private var querySaved: VehicleSearchQuery? = null

    /**
     * Set by ChangeLayoutType. Once it is true, InitializeLayoutType no longer replaces the
     * layout.
     */
    private var layoutTypeChosen = false
    /**
     * Ad placement read by toRows. Until InitializeAdConfig arrives, allowAdvertising is false and
     * no ad rows are made.
     */
    private var adStart = 0
    private var adInterval = 0
    private var allowAdvertising = false
    /**
     * The running first-page or next-page request. search and showPrefetched cancel it so an older
     * response cannot overwrite a newer search.
     */
    private var searchJob: Job? = null

    /** Whether the realm searches through the drill-down screen rather than the keyword screen. */
    val isDrillDownSearchEnabled: Boolean
        get() = BuildConfigUtils.isRVRealm() || BuildConfigUtils.isBoatRealm() || BuildConfigUtils.isCycleRealm() ||
            (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) &&
                (BuildConfigUtils.isATVRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isPwcRealm()))

    /**
     * The screens' single entry point. Branches that need the current query do nothing when the
     * state has none yet, not even analytics.
     */
    fun handleIntent(intent: VehicleSearchIntent) {
        when (intent) {
            is VehicleSearchIntent.InitializeLayoutType -> if (!layoutTypeChosen) {
                // Remote config only sets the layout while the user has not picked one.
                _state.update { it.copy(currentLayoutType = intent.layoutType) }
            }
            is VehicleSearchIntent.ChangeLayoutType -> {
                // From here on, remote config no longer overrides the user's choice.
                layoutTypeChosen = true
                _state.update { it.copy(currentLayoutType = intent.layoutType) }
            }
            is VehicleSearchIntent.InitializeAdConfig -> {
                // Only stored: rows already built keep their ad slots, and later rows use these
                // values.
                adStart = intent.adStart
                adInterval = intent.adInterval
                allowAdvertising = intent.allowAdvertising
            }
            is VehicleSearchIntent.SetSearchQuery -> {
                // The intent's query object itself is changed and then kept in the state.
                val query = intent.searchQuery
                // The tracking zip only fills a query with no zip code of its own. An empty
                // tracking zip is ignored.
                if (query.zipcode.isNullOrEmpty() && !intent.searchTrackingZip.isNullOrEmpty()) {
                    query.zipcode = intent.searchTrackingZip
                }
                // With shouldResetPage false, the query's own page number is kept.
                if (intent.shouldResetPage) query.pageNumber = 1
                search(query)
            }
            is VehicleSearchIntent.SetSearchQueryWithCounts -> showPrefetched(intent)
            is VehicleSearchIntent.LoadMoreResults -> loadMore()
            is VehicleSearchIntent.RefreshSearch -> _state.value.searchQuery?.let { query ->
                query.pageNumber = 1
                // Reuses the state's query object from page 1. The pull-to-refresh flag reaches
                // ShowError if the search fails.
                search(query, pullToRefresh = true)
            }
            is VehicleSearchIntent.LoadRecentSearches -> _state.value.searchQuery?.let { saveRecentSearch(it) }
            is VehicleSearchIntent.CheckSavedSearches -> _state.value.searchQuery?.let { checkSavedSearches(it) }
            is VehicleSearchIntent.ShowZeroResults -> _state.update {
                // Drops loading and error, so the screen shows the zero-results view alone.
                it.copy(loading = false, isLoadMore = false, error = null, showZeroResults = true, showContent = false)
            }
            is VehicleSearchIntent.ShowSearchFilters -> {
                // Before the first results arrive, the sheet gets empty FilterCount and Pagination
                // objects instead of null.
                val current = _state.value
                emit(VehicleSearchUIActions.ShowSearchFilters(
                    current.searchQuery,
                    current.filterCounts ?: FilterCount(),
                    current.pagination ?: Pagination(),
                ))
            }
            is VehicleSearchIntent.OnKeywordSearchClick -> emit(VehicleSearchUIActions.NavigateToKeywordSearch)
            is VehicleSearchIntent.OnFilterButtonClick -> _state.value.searchQuery?.let {
                // Tracked only when a query exists, together with the navigation.
                analytics.trackFilterClick()
                emit(VehicleSearchUIActions.NavigateToRefineSearch(it))
            }
            is VehicleSearchIntent.OnExposedFilterClick -> _state.value.searchQuery?.let {
                analytics.trackExposedFilterClick(intent.filterType.name)
                // Counts and pagination go as they are in the state, and may still be null before
                // the first response.
                emit(VehicleSearchUIActions.ShowExposedFilterSheet(intent.filterType, it, _state.value.filterCounts, _state.value.pagination))
            }
            is VehicleSearchIntent.OnSaveSearchButtonClick -> {
                analytics.trackSaveSearchClick()
                emit(VehicleSearchUIActions.NavigateToSaveSearch)
            }
            is VehicleSearchIntent.OnSaveSearchSuccess -> {
                // The state and a one-off action both change, so the screen updates even if it
                // only listens to one of them.
                _state.update { it.copy(isSearchSaved = true) }
                emit(VehicleSearchUIActions.UpdateSaveSearchUI(true))
            }
            is VehicleSearchIntent.OnLocationFilterClick -> _state.value.searchQuery?.let {
                analytics.trackLocationClick()
                emit(VehicleSearchUIActions.ShowLocationFilterBottomSheet(it))
            }
            is VehicleSearchIntent.OnClearAllFiltersClick -> search(defaultQuery())
            is VehicleSearchIntent.OnItemClick -> emit(VehicleSearchUIActions.NavigateToVehicleDetail(intent.vehicleId))
            is VehicleSearchIntent.OnSortSelected -> applySort(intent.sort, intent.sortOptionsChoices)
            is VehicleSearchIntent.RunPopularItemSearch -> runPopularItemSearch(intent.selectedItem, intent.type)
            is VehicleSearchIntent.TrackLastPage -> trackLastPage(intent.lastVisiblePosition)
            is VehicleSearchIntent.SetLocationContext -> _state.update { it.copy(locationContext = intent.locationContext) }
            is VehicleSearchIntent.HandleLocationSuccess -> onLocationFound(intent)
        }
    }

    /** Holds [query] until the coordinates of its zip code are known. */
    fun updaterQueryForNewLocation(query: VehicleSearchQuery) {
        // Replaces any query already waiting. onLocationFound picks it up.
        pendingLocationQuery = query
    }

    /** The query held by updaterQueryForNewLocation, once; null when none is waiting. */
    fun consumePendingLocationQuery(): VehicleSearchQuery? {
        // Cleared on read, so a second location result does not reuse the same query.
        val query = pendingLocationQuery
        pendingLocationQuery = null
        return query
    }

    /**
     * Set on every search and prefetched page, and not cleared on failure.
     */
    fun getQuerySaved(): VehicleSearchQuery? = querySaved

    /**
     * A copy, so callers cannot change the list toRows numbers positions against.
     */
    fun getListingsFromSearch(): List<VehicleModel> = listingsFromSearch.toList()

    /**
     * 1 while no search has run.
     */
    fun getSearchQueryPageNumber(): Int = _state.value.searchQuery?.pageNumber ?: 1

    /**
     * The size and filter counts of [query] (with its first listings) for the classic filter
     * sheet, which counts while filters are picked. Runs when subscribed.
     */
    fun loadFilterCountsForSearchFilter(query: VehicleSearchQuery): Single<ElasticVehicleSearchResults> =
        rxSingle { vehicleSearchRepository.searchVehicles(query) }

    /** Rows the screen appended itself: the state's list grows by the same rows. */
    fun updateElementInList(items: List<SearchResultsViewType>) {
        // Nothing to add.
        if (items.isEmpty()) return
        // Only listing rows join listingsFromSearch. Ad rows grow searchResults but not the
        // listing count that loadMore and toRows use.
        items.filterIsInstance<RegularSearchViewModel>().forEach { listingsFromSearch.add(it.searchResultModel.vehicleObject) }
        // adCount is not advanced here, so ads that toRows builds later keep alternating from its
        // own count.
        _state.update { it.copy(searchResults = it.searchResults + items) }
    }

    // region search

    private fun search(query: VehicleSearchQuery, pullToRefresh: Boolean = false) {
        // Cancels an earlier search or page load whose result would otherwise land on top of this
        // one.
        searchJob?.cancel()
        // Kept even if the search fails, so onLocationFound can still fall back to it.
        querySaved = query
        // Asks the request to return filter counts as well. Both the success path and the failure
        // path turn the flag off again.
        query.setIsFilterCounts(true)
        // Header texts and pills come from the new query at once, before any results, so the
        // header matches what is being searched.
        val header = headerStateFor(query)
        // The old rows stay in searchResults until the new first page replaces them. showContent
        // is left as it was.
        _state.update {
            it.copy(
                loading = true, isLoadMore = false, pullToRefresh = pullToRefresh, error = null,
                showZeroResults = false, searchQuery = query, sortOptions = sortOptions(),
                numberOfFilters = header.numberOfFilters, keywordDisplayText = header.keywordDisplayText,
                locationDisplayText = header.locationDisplayText, showTypeChooser = header.showTypeChooser,
                selectedPopularItems = header.selectedPopularItems,
                exposedFiltersEnabled = featureToggle.isEnabled(FeatureKey.FEATURE_FILTER_VIEW_COMPOSE),
                exposedFilterPills = exposedPills(query),
            )
        }
        // Paired with StopShimmer in showFirstPage or in the error branch.
        emit(VehicleSearchUIActions.StartShimmer)
        searchJob = viewModelScope.launch {
            try {
                // Suspends. A newer search cancels this job here.
                val results = vehicleSearchRepository.searchVehicles(query)
                query.setIsFilterCounts(false)
                // Cleared only after a successful response, so a failed search keeps the old
                // listings for the detail cards. The reset makes toRows number from 0 and restart
                // the ad alternation.
                listingsFromSearch.clear()
                adCount = 0
                // A response without filter counts keeps the counts already in the state, such as
                // those stored by showPrefetched.
                showFirstPage(query, results.result.orEmpty(), results.pagination, results.filterCounts ?: _state.value.filterCounts)
            } catch (e: Exception) {
                // A cancelled job must end quietly. Without rethrowing, cancelling an old search
                // would show an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                query.setIsFilterCounts(false)
                // Hides the content and shows the error, and leaves the old rows in searchResults.
                _state.update { it.copy(loading = false, error = e, showContent = false) }
                emit(VehicleSearchUIActions.StopShimmer)
                emit(VehicleSearchUIActions.ShowError(e, pullToRefresh))
            }
        }
    }

    /**
     * Shows the first page that a filter sheet already fetched, without a second request where
     * possible.
     */
    private fun showPrefetched(intent: VehicleSearchIntent.SetSearchQueryWithCounts) {
        // Stops any running search so it cannot overwrite the prefetched page.
        searchJob?.cancel()
        val query = intent.newQuery
        querySaved = query
        // The sheet counted results but brought no listings (for example, total 42 and an empty
        // list), so the real search runs. Its counts are stored first as the fallback that search
        // uses if the response has none. An empty list with total 0 falls through to the
        // zero-results view.
        if (intent.preFetchedVehicles.isEmpty() && intent.pagination.total > 0) {
            _state.update { it.copy(filterCounts = intent.filterCounts) }
            search(query)
            return
        }
        // Same header fields as search sets, but without loading or shimmer because the rows are
        // already here.
        val header = headerStateFor(query)
        _state.update {
            it.copy(
                searchQuery = query, sortOptions = sortOptions(), numberOfFilters = header.numberOfFilters,
                keywordDisplayText = header.keywordDisplayText, locationDisplayText = header.locationDisplayText,
                showTypeChooser = header.showTypeChooser, selectedPopularItems = header.selectedPopularItems,
                exposedFiltersEnabled = featureToggle.isEnabled(FeatureKey.FEATURE_FILTER_VIEW_COMPOSE),
                exposedFilterPills = exposedPills(query),
            )
        }
        // Numbering and ad alternation restart for the new first page, as in search.
        listingsFromSearch.clear()
        adCount = 0
        showFirstPage(query, intent.preFetchedVehicles, intent.pagination, intent.filterCounts)
    }

    /**
     * Shared end of search and showPrefetched. It replaces all rows with the first page and
     * settles the loading flags.
     */
    private fun showFirstPage(
        query: VehicleSearchQuery,
        vehicles: List<ElasticVehicleModel>,
        pagination: Pagination?,
        filterCounts: FilterCount?,
    ) {
        // With no pagination, the number of listings received stands in for the total.
        val total = pagination?.total ?: vehicles.size
        // The query keeps its old total when this one is 0.
        if (total > 0) query.setTotalResults(total)
        // Must follow the reset of listingsFromSearch, so positions start at 0.
        val rows = toRows(query, vehicles)
        // Asked before the rows are shown: the screen keeps the request until its list is laid out.
        if (total > 0) emit(VehicleSearchUIActions.RequestTrackLastPage)
        // Exactly one of showZeroResults and showContent is true, chosen by total.
        _state.update {
            it.copy(
                loading = false, isLoadMore = false, pullToRefresh = false, error = null,
                searchResults = rows, totalResults = total, pagination = pagination, filterCounts = filterCounts,
                showZeroResults = total == 0, showContent = total > 0,
            )
        }
        // Ends the shimmer that StartShimmer began in search. showPrefetched never started one.
        emit(VehicleSearchUIActions.StopShimmer)
        // A zero-results search skips the saved-search check, so isSearchSaved keeps its previous
        // value.
        if (total > 0) checkSavedSearches(query)
    }

    /**
     * Appends the next page to the current search. The caller's page and count are not used; the
     * state decides.
     */
    private fun loadMore() {
        val current = _state.value
        val query = current.searchQuery ?: return
        // Ignored while the first page or another page is loading, so scroll events do not stack
        // requests.
        if (current.loading) return
        val loaded = listingsFromSearch.size
        // Stops once every listing is loaded. For example, with totalResults 25 and 25 listings
        // shown, nothing runs. Ad rows do not count here.
        if (loaded >= current.totalResults) return
        // The page is advanced before the request. For example, a query on page 2 asks for page 3.
        query.pageNumber = query.pageNumber + 1
        _state.update { it.copy(loading = true, isLoadMore = true, error = null) }
        // Replaces the reference without cancelling. A new search cancels this job through
        // searchJob.
        searchJob = viewModelScope.launch {
            try {
                val results = vehicleSearchRepository.searchVehicles(query)
                // toRows numbers these listings after those already shown and continues the ad
                // alternation.
                val rows = toRows(query, results.result.orEmpty())
                _state.update {
                    // totalResults and filterCounts stay as the first page set them. Pagination
                    // keeps its old value when the response has none.
                    it.copy(
                        loading = false, isLoadMore = false,
                        searchResults = it.searchResults + rows,
                        pagination = results.pagination ?: it.pagination,
                    )
                }
                // Asks the screen for its last visible row so trackLastPage can count the new
                // page.
                emit(VehicleSearchUIActions.RequestTrackLastPage)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Undoes the advance, so the next scroll asks for the same page again.
                query.pageNumber = query.pageNumber - 1
                _state.update { it.copy(loading = false, isLoadMore = false) }
                // Failures while paging are reported with pullToRefresh true. Content and rows are
                // left as they were.
                emit(VehicleSearchUIActions.ShowError(e, true))
            }
        }
    }

    /**
     * Ad slots made since the last first page. Odd counts get "incontent1" and even counts get
     * "incontent2".
     */
    private var adCount = 0

    /**
     * Listing rows for [vehicles], numbered after the listings already shown, with an ad slot
     * ("incontent1", "incontent2" in turn) before every listing that lands on an ad position.
     */
    private fun toRows(query: VehicleSearchQuery, vehicles: List<ElasticVehicleModel>): List<SearchResultsViewType> {
        // Row order is ad first, then listing.
        val rows = mutableListOf<SearchResultsViewType>()
        vehicles.forEach { vehicle ->
            val position = listingsFromSearch.size
            // Position is counted among listings only. With adStart 3 and adInterval 5, position+1
            // is 3, 8, 13 and so on, so ads go before the 3rd, 8th and 13th listings. adInterval >
            // 0 keeps the modulo from dividing by zero.
            if (allowAdvertising && adInterval > 0 && position + 1 >= adStart && (position + 1 - adStart) % adInterval == 0) {
                // The first ad has count 1 and gets "incontent1", the second gets "incontent2",
                // the third gets "incontent1" again.
                adCount++
                rows.add(DFPViewModel(DFPModel(query, if (adCount % 2 == 1) "incontent1" else "incontent2")))
            }
            // The listing's position is its index in listingsFromSearch, which counts every page.
            rows.add(RegularSearchViewModel(SearchResultModel.Builder(vehicle, query).position(position).build()))
            // Added inside the loop so the next vehicle's position is one higher.
            listingsFromSearch.add(vehicle)
        }
        return rows
    }

    // endregion

    // region taps

    private fun defaultQuery(): VehicleSearchQuery {
        // A fresh query with default ordering and no filters.
        val query = VehicleSearchQuery.Builder().orderByDefault().build()
        // Without a tracking zip, the query has no location or radius.
        val zip = searchTrackingRepository.getSearchTrackingZip()
        if (zip != null) {
            query.zipcode = zip
            // The user's preferred radius, otherwise DEFAULT_RADIUS.
            query.radius = OSUtilities.getUserPreferredRadius() ?: DEFAULT_RADIUS
        }
        return query
    }

    /** Sorts by [sort]'s "field-direction"; a distance sort without a location sorts newest first. */
    private fun applySort(sort: String, choices: Map<String, String>) {
        val current = _state.value.searchQuery ?: return
        // A label missing from the choices is ignored.
        val value = choices[sort] ?: return
        // For example, "price-ascending" splits into price and ascending. A value without a dash
        // has descending as its direction.
        val parts = value.split("-", limit = 2)
        var direction = parts.getOrElse(1) { "descending" }
        var builder = VehicleSearchQuery.Builder(current)
        // Any field not named here sorts by FEATURED.
        val sortParam = when (parts[0]) {
            "createDate" -> VehicleSearchQuery.SortParam.CREATE_DATE
            "price" -> VehicleSearchQuery.SortParam.PRICE
            "year" -> VehicleSearchQuery.SortParam.YEAR
            "relevant" -> VehicleSearchQuery.SortParam.RELEVANT
            "distance" -> {
                // Read only for distance sorts. Used only when the query has no location of its
                // own.
                val location = OSUtilities.getUserLocation()
                when {
                    // A zip code or both coordinates are enough to sort by distance as the query
                    // stands.
                    current.zipcode != null || (current.latitude != null && current.longitude != null) ->
                        VehicleSearchQuery.SortParam.DISTANCE
                    location != null -> {
                        // Adds the device position to the query, keeping its radius or using
                        // "any".
                        builder = builder.geopoint(location.latitude, location.longitude).radius(current.radius ?: "any")
                        VehicleSearchQuery.SortParam.DISTANCE
                    }
                    else -> {
                        // With no location anywhere, the direction from the value is overridden as
                        // well.
                        direction = "descending"
                        VehicleSearchQuery.SortParam.CREATE_DATE
                    }
                }
            }
            else -> VehicleSearchQuery.SortParam.FEATURED
        }
        // Only the exact text "ascending" sorts upward. Anything else sorts downward.
        builder = if (direction == "ascending") builder.orderByAscending(sortParam) else builder.orderByDescending(sortParam)
        // Stores the picked value as chosen, even when the distance sort fell back to newest
        // first.
        OSUtilities.setUserPreferredSort(value)
        analytics.trackSort(sort)
        // The new query starts from page 1.
        val query = builder.build()
        query.pageNumber = 1
        search(query)
    }

    /** Adds the popular item to the search (or takes it out when it is in already), then searches. */
    private fun runPopularItemSearch(item: BrowseByViewModel, type: PopularItemType) {
        // Nothing happens without a query or an item id.
        val current = _state.value.searchQuery ?: return
        val id = item.id ?: return
        // Tracked before the type is checked, so NONE is also tracked, though it searches nothing.
        analytics.trackPopularItem(type.name)
        // Works on a copy and treats a null list as empty. It removes the id if present, otherwise
        // appends it.
        fun toggled(list: List<String>?): List<String> = (list ?: emptyList()).toMutableList().apply {
            if (contains(id)) remove(id) else add(id)
        }
        // The toggled lists go into the builder. The current query's lists are only read.
        val builder = VehicleSearchQuery.Builder(current)
        when (type) {
            PopularItemType.MAKE -> builder.popularMakes(toggled(current.makes))
            PopularItemType.TYPE -> builder.popularClasses(toggled(current.classes))
            PopularItemType.CATEGORY -> builder.popularCategories(toggled(current.categories))
            PopularItemType.GUIDED_SEARCH -> builder.popularGuidedSearch(toggled(current.guidedSearch))
            // NONE leaves the search as it is.
            PopularItemType.NONE -> return
        }
        val query = builder.build()
        // Read back from the built query, so it is true when the id was just added and false when
        // removed.
        val adding = when (type) {
            PopularItemType.MAKE -> query.makes.orEmpty().contains(id)
            PopularItemType.TYPE -> query.classes.orEmpty().contains(id)
            else -> false
        }
        // Makes and types keep their display names (comma-separated) in step with the ids.
        when (type) {
            // For example, names "Ford,Honda" with "Honda" removed give "Ford".
            PopularItemType.MAKE -> query.makeNames = toggledName(current.makeNames, item.name, adding)
            PopularItemType.TYPE -> query.classNames = toggledName(current.classNames, item.name, adding)
            else -> Unit
        }
        // A changed filter starts again from page 1.
        query.pageNumber = 1
        search(query)
    }

    /**
     * Adds or removes one name in a comma-separated list.
     */
    private fun toggledName(names: String?, name: String?, adding: Boolean): String? {
        // Without a name, the list is returned unchanged.
        if (name == null) return names
        // Empty entries (for example, from ",," or an empty string) are dropped first.
        val list = names?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
        // Removal takes out the first match only.
        if (adding) list.add(name) else list.remove(name)
        // Removing the last name gives an empty string, not null.
        return list.joinToString(",")
    }

    /**
     * Runs the search again around the coordinates that a location lookup found.
     */
    private fun onLocationFound(intent: VehicleSearchIntent.HandleLocationSuccess) {
        // Looks first for the query held by updaterQueryForNewLocation, then the state's query,
        // then the last searched one. With none of them, nothing happens.
        val base = consumePendingLocationQuery() ?: _state.value.searchQuery ?: querySaved ?: return
        // Turned to text to compare with the query's stored coordinates. They match only when the
        // query holds the same text Double.toString gives.
        val latitude = intent.latitude.toString()
        val longitude = intent.longitude.toString()
        // Cleared before the early return, so a skipped search still ends the lookup's context.
        _state.update { it.copy(locationContext = VehicleSearchViewState.LocationContext.NONE) }
        // A first load whose query already searched these coordinates needs no second search.
        if (intent.isInitialLoad && base.latitude == latitude && base.longitude == longitude && _state.value.searchResults.isNotEmpty()) {
            // The results already on screen stand.
            return
        }
        // The location goes into a query made by the builder from base.
        val query = VehicleSearchQuery.Builder(base).geopoint(intent.latitude, intent.longitude).build()
        // After a filter change, the tracking zip replaces the query's zip code. The screen is
        // told so it keeps the same zip.
        if (intent.isFilterChange) {
            searchTrackingRepository.getSearchTrackingZip()?.let { zip ->
                query.zipcode = zip
                emit(VehicleSearchUIActions.SetSearchTrackingZip(zip))
            }
        }
        // A new location starts again from page 1.
        query.pageNumber = 1
        search(query)
    }

    /**
     * Sends a search impression with every listing shown so far, depending on how far the visible
     * rows reach past the page offset.
     */
    private fun trackLastPage(lastVisiblePosition: Int) {
        val current = _state.value
        val query = current.searchQuery ?: return
        // The offset is 0 when no pagination is known.
        val offset = current.pagination?.offset ?: 0
        val loaded = lastVisiblePosition - offset
        // With offset 0 and the last visible row at 4, the bound is 10 and tracking runs. With
        // offset 20 and row 35, 15 rows are past the offset, the bound is 29 and tracking runs.
        // With offset 20 and row 25, the bound is 10 and nothing is tracked.
        val bound = if (loaded >= PAGE_SIZE) offset + 9 else PAGE_SIZE
        if (offset < bound) {
            // Sends a copy, so later pages do not change what was reported.
            analytics.trackSearchImpression(query, listingsFromSearch.toList())
        }
    }

    // endregion

    // region stored searches

    /**
     * Puts the search first among the recent searches, dated today; as in VehicleSearchActivity,
     * the city and state of the query's position take the zipcode placeholder's place in its title.
     */
    private fun saveRecentSearch(query: VehicleSearchQuery) {
        // Runs in the view model's scope and is not cancelled by a newer search.
        viewModelScope.launch {
            // Any failure in formatting, lookup or storage is dropped silently.
            runCatching {
                withContext(Dispatchers.IO) {
                    // Month spelled out, day and year, in US English regardless of the device
                    // language.
                    val date = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(Date())
                    // searchNameWithPlace blocks on a location lookup, which is why all of this
                    // runs on the IO dispatcher.
                    val search = RecentSearchModel(query, date).apply { title = searchNameWithPlace(context, query) }
                    searchPreferencesRepository.saveRecentSearch(search)
                }
            }
        }
    }

    /**
     * Marks whether the query matches any saved search and tells the screen.
     */
    private fun checkSavedSearches(query: VehicleSearchQuery) {
        viewModelScope.launch {
            val saved = runCatching {
                withContext(Dispatchers.IO) {
                    // Blocks the IO thread until the saved searches stream gives its first list.
                    // If the stream completes without one, the list is empty and nothing matches.
                    savedSearchesRepo.savedSearches.blockingFirst(emptyList()).any { query.checkForMatchedSearch(it) }
                }
            }.getOrDefault(false)
            // Updates the state and the button through both channels, as OnSaveSearchSuccess does.
            _state.update { it.copy(isSearchSaved = saved) }
            emit(VehicleSearchUIActions.UpdateSaveSearchUI(saved))
        }
    }

    // endregion

    // region header state

    private class HeaderState(
        val numberOfFilters: Int,
        val keywordDisplayText: String,
        val locationDisplayText: String,
        val showTypeChooser: Boolean,
        val selectedPopularItems: List<BrowseByViewModel>,
    )

    /**
     * Counts, texts and selected popular items for the header, all taken from the query and the
     * realm.
     */
    private fun headerStateFor(query: VehicleSearchQuery): HeaderState {
        /**
         * The same count the filter button shows.
         */
        val count = VehicleSearchConversion.getNumberOfFilters(query)
        /**
         * Boat realms always show the type chooser. Snow, PWC and cycle realms show it with no
         * filters, or with makes as the only filter. Other realms allow classes instead.
         */
        val showTypeChooser = when {
            BuildConfigUtils.isBoatRealm() -> true
            BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isCycleRealm() ->
                count == 0 || (count == 1 && query.makes != null)
            else -> count == 0 || (count == 1 && query.classes != null)
        }
        /**
         * An unlimited radius reads "Nationwide". Otherwise the tracking zip wins over the query's
         * zip, and the text is empty when neither exists.
         */
        val location = if (query.radius == "any") "Nationwide"
        else (searchTrackingRepository.getSearchTrackingZip() ?: query.zipcode).orEmpty()
        return HeaderState(count, keywordText(query), location, showTypeChooser, popularItemsOf(query))
    }

    /** The popular items the query has selected, per realm: makes, guided searches or types. */
    private fun popularItemsOf(query: VehicleSearchQuery): List<BrowseByViewModel> {
        // Each realm picks which popular list to show and which query ids select items from it.
        val (items, ids) = when {
            BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm() || BuildConfigUtils.isBoatRealm() ->
                PopularItemsProperties.getPopularMakes() to query.makes
            BuildConfigUtils.isTruckRealm() || BuildConfigUtils.isEquipmentRealm() ->
                PopularItemsProperties.getPopularGuidedSearch() to query.guidedSearch
            else -> PopularItemsProperties.getPopularTypes() to query.classes
        }
        // A null id list selects nothing.
        val selected = ids.orEmpty().toSet()
        // Only matching items are kept, rebuilt as selected.
        return items.filter { it.itemId.toString() in selected }
            .map { BrowseByViewModel(it.itemId.toString(), it.brandName, it.iconResId, true) }
    }

    /**
     * The text of the keyword box: the keywords, or a summary such as "2020 • Pontoon • 2 makes"
     * (year, then types, makes and models: one name, or the count).
     */
    private fun keywordText(query: VehicleSearchQuery): String {
        // Keywords win over everything else and are shown trimmed.
        query.keywords?.takeIf { it.isNotBlank() }?.let { return it.trim() }
        // Categories count as the types when the query has no classes, and their names are used
        // the same way.
        val typeIds = query.classes.orEmpty().ifEmpty { query.categories.orEmpty() }
        val typeNames = query.classNames.takeIf { !it.isNullOrEmpty() } ?: query.categoryNames
        // Sections without ids or names are left out.
        val parts = listOfNotNull(
            section(typeIds, typeNames, "type"),
            section(query.makes.orEmpty(), query.makeNames, "make"),
            section(query.models.orEmpty(), query.modelNames, "model"),
        )
        // With "2020", one type named "PONTOON BOATS" and two makes, this gives "Pontoon Boats • 2
        // makes", and the year is put in front.
        val summary = parts.joinToString(DELIMITER)
        // Lowercased, so a year name with letters shows in lower case.
        val year = query.yearName?.lowercase(Locale.ROOT)?.trim()
        // The year and the summary are joined by the delimiter only when both exist.
        return when {
            year.isNullOrEmpty() -> summary
            summary.isEmpty() -> year
            else -> "$year$DELIMITER$summary"
        }
    }

    /**
     * One header section: a single name, or a count of ids.
     */
    private fun section(ids: List<String>, names: String?, label: String): String? {
        // No ids, or no names, means no section.
        if (ids.isEmpty() || names.isNullOrBlank()) return null
        val nameList = names.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        // Names are used only for exactly one id and one name. Otherwise the count shows, as in "3
        // models".
        return if (ids.size == 1 && nameList.size == 1) {
            // Type names are capitalised word by word. Make and model names stay as they are.
            if (label == "type") nameList[0].split(Regex("\\s+")).joinToString(" ") { word ->
                word.lowercase().replaceFirstChar { it.uppercase() }
            } else nameList[0]
        } else {
            "${ids.size} ${label}s"
        }
    }

    /** The sort labels and their "field-direction" values, in the order they are offered. */
    private fun sortOptions(): Map<String, String> {
        // Each entry is "label|value". If the array cannot be read, no sort options are offered.
        val entries = runCatching { ResUtil.getInstance().getStringArray(R.array.sort_mapping) }.getOrNull() ?: return emptyMap()
        // Keeps the resource's order for the sort menu.
        val map = LinkedHashMap<String, String>()
        entries.forEach { entry ->
            val parts = entry.split("|", limit = 2)
            // Entries without "|" are skipped. With limit 2, any further "|" stays in the value.
            if (parts.size == 2) map[parts[0]] = parts[1]
        }
        return map
    }

    /** The exposed filter pills: which filters the query sets, with how many values or which range. */
    private fun exposedPills(query: VehicleSearchQuery): List<ExposedFilterPillState> = ExposedFilterType.entries.map { type ->
        when (type) {
            // Types fall back to categories when the query has no classes, as keywordText does.
            ExposedFilterType.VEHICLE_TYPE -> listPill(type, query.classes.orEmpty().ifEmpty { query.categories.orEmpty() },
                query.classNames.takeIf { !it.isNullOrEmpty() } ?: query.categoryNames)
            ExposedFilterType.MAKE -> listPill(type, query.makes.orEmpty(), query.makeNames)
            ExposedFilterType.MODEL -> listPill(type, query.models.orEmpty(), query.modelNames)
            // Price, year and length ranges come from the query's options map under their keys.
            ExposedFilterType.PRICE -> rangePill(type, query.options?.get(VehicleSearchQuery.KEY_PRICE))
            ExposedFilterType.YEAR -> rangePill(type, query.options?.get(VehicleSearchQuery.KEY_YEAR))
            ExposedFilterType.LENGTH -> rangePill(type, query.options?.get(VehicleSearchQuery.KEY_LENGTH))
            // The display name wins over the raw value.
            ExposedFilterType.CONDITION -> valuePill(type, query.conditionName ?: query.condition)
            ExposedFilterType.SELLER_TYPE -> valuePill(type, query.sellerType)
            ExposedFilterType.FUEL_TYPE -> valuePill(type, query.fuelTypeName ?: query.fuelType)
        }
    }

    /**
     * Active with any selected id. The pill shows the first non-empty trimmed name.
     */
    private fun listPill(type: ExposedFilterType, ids: List<String>, names: String?) = ExposedFilterPillState(
        type = type,
        isActive = ids.isNotEmpty(),
        selectionCount = ids.size,
        firstSelectedName = names?.split(",")?.map { it.trim() }?.firstOrNull { it.isNotEmpty() },
    )

    /**
     * A blank value counts as unset, so the count is 0 or 1.
     */
    private fun valuePill(type: ExposedFilterType, value: String?) = ExposedFilterPillState(
        type = type,
        isActive = !value.isNullOrBlank(),
        selectionCount = if (value.isNullOrBlank()) 0 else 1,
        firstSelectedName = value?.takeIf { it.isNotBlank() },
    )

    /** A range kept as "low:high", "*" for an open end. */
    private fun rangePill(type: ExposedFilterType, range: String?): ExposedFilterPillState {
        // For example, "5000:" gives a low end of 5000 and no high end. A null range gives an
        // inactive pill.
        val ends = range?.split(":")
        val low = ends?.getOrNull(0)?.takeIf { it.isNotEmpty() && it != VehicleSearchQuery.ANY_BOUND }
        val high = ends?.getOrNull(1)?.takeIf { it.isNotEmpty() && it != VehicleSearchQuery.ANY_BOUND }
        // Active when either end is set.
        return ExposedFilterPillState(type = type, isActive = low != null || high != null, minValue = low, maxValue = high)
    }

    // endregion

    private fun emit(action: VehicleSearchUIActions) {
        // Never suspends. When no collector is present or the buffer is full, the action is lost
        // and the result is ignored.
        _uiActions.tryEmit(action)
    }

    /**
     * Values shared by the header text, the page tracking and the default query.
     */
    companion object {
        /**
         * Separates the parts of the keyword box summary.
         */
        private const val DELIMITER = " • "

        /** Listings per page of the search service. */
        private const val PAGE_SIZE = 10

        /** The radius (miles) of a search when the user has no preference. */
        private const val DEFAULT_RADIUS = "50"
    }
}
