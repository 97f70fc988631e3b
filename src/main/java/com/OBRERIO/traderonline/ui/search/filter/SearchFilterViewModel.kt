/*
 * Holds the filter sheet's state in one StateFlow and turns each intent passed to handleIntent
 * into one of three things: an edit of the current query, an edit of a pending copy, or a change
 * of sub screen. After every edit of the query, derive rebuilds the option lists and visibility
 * flags from the query and the last filter counts. refreshCounts then asks the repository for a
 * new count in a job that replaces any count still running. The advanced and trailer sub screens
 * keep pending states of their own, and each is counted in a job of its own. Nearly every path
 * returns early while currentQuery is null, so Initialize has to come before anything else.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.Builder
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.Condition
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.FuelType
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.HasFloorplan
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.IsBunkhouse
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.RentalType
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.SellerType
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery.SortParam
import com.OBRERIO.traderonline.data.search.VehicleSearchRepository
import com.OBRERIO.traderonline.ui.search.AdvancedFilterOptions
import com.OBRERIO.traderonline.ui.search.AdvancedFilterSection
import com.OBRERIO.traderonline.ui.search.FilterOption
import com.OBRERIO.traderonline.ui.search.TrailerAxles
import com.OBRERIO.traderonline.ui.search.TrailerPullType
import com.OBRERIO.traderonline.ui.search.TruckTrailerFilterValue
import com.OBRERIO.traderonline.ui.search.filter.exposed.ExposedFilterType
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.ResUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The filter sheets' view model (the full filter sheet and the exposed-filter sheets).
 *
 * It edits a copy of the search query. Every change of a filter asks the repository for the
 * count of the edited query (and its filter counts, from which the option lists are rebuilt).
 * A sub screen edits a pending copy of its own, counted the same way, that Apply takes over and
 * going back drops. Apply fetches the first page of the results and hands everything back through
 * [SearchFilterUIActions.FiltersApplied].
 */
@HiltViewModel
class SearchFilterViewModel @Inject constructor(
    private val repository: VehicleSearchRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The single source of what the sheet shows. Every place that sets currentQuery passes the new
     * state through derive, so the option lists, the selected values and the visibility flags
     * always match that query.
     */
    private val _state = MutableStateFlow(SearchFilterViewState())
    val state: StateFlow<SearchFilterViewState> = _state.asStateFlow()

    /**
     * There is no replay, so an action emitted while nothing collects is not kept. The one-slot
     * buffer lets tryEmit, which cannot suspend, pass a value on to a collector that has not yet
     * taken the previous one.
     */
    private val _actions = MutableSharedFlow<SearchFilterUIActions>(extraBufferCapacity = 1)
    val actions: SharedFlow<SearchFilterUIActions> = _actions.asSharedFlow()

    /** The query the open category, type or make / model / trim sub screen edits. */
    private var pendingQuery: VehicleSearchQuery? = null

    /**
     * One job per kind of request. Each job is cancelled before it is replaced, so only the newest
     * request of its kind can write its result into the state.
     */
    private var countJob: Job? = null
    private var advancedCountJob: Job? = null
    private var trailerCountJob: Job? = null
    /**
     * The page fetch started by Apply. A second Apply cancels the first, so at most one
     * FiltersApplied comes from requests running at the same time.
     */
    private var applyJob: Job? = null

    /**
     * Intents fall into groups. Pending edits change only pendingQuery and do nothing while no
     * pending sub screen is open. Main-list edits change currentQuery. Advanced and trailer edits
     * change their own pending states and are counted apart. The index-based toggles look up
     * options in the current state's lists.
     */
    fun handleIntent(intent: SearchFilterIntent) {
        when (intent) {
            is SearchFilterIntent.Initialize -> initialize(intent)
            // While a category, type, make, model or trim sub screen is open, Apply takes that
            // screen's pending copy as the new query.
            SearchFilterIntent.Apply -> apply()
            SearchFilterIntent.ClearAll -> clearAll()
            // Back from the advanced or trailer screen drops their pending state; back from any
            // other sub screen drops pendingQuery.
            SearchFilterIntent.NavigateBack -> navigateBack()

            // Each of these sub screens starts from a copy of currentQuery held in pendingQuery.
            // The advanced and trailer screens below do not use pendingQuery.
            SearchFilterIntent.NavigateToCategory -> openPendingSubScreen(FilterSubScreen.Category)
            SearchFilterIntent.NavigateToType -> openPendingSubScreen(FilterSubScreen.Types)
            SearchFilterIntent.NavigateToMakes -> openPendingSubScreen(FilterSubScreen.Makes)
            SearchFilterIntent.NavigateToModels -> openPendingSubScreen(FilterSubScreen.Models)
            SearchFilterIntent.NavigateToTrims -> openPendingSubScreen(FilterSubScreen.Trims)
            SearchFilterIntent.NavigateToAdvancedFilter -> openAdvancedFilter()
            SearchFilterIntent.NavigateToTrailerFilter -> openTrailerFilter()

            is SearchFilterIntent.TogglePendingCategory -> editPending { toggleCategory(it, intent.option) }
            is SearchFilterIntent.TogglePendingType -> editPending { toggleClass(it, intent.option) }
            is SearchFilterIntent.SelectAttribute -> editPending { toggleAttribute(it, intent.key, intent.option) }
            // These two clears act on the pending copy only. Like the other pending edits, they
            // are ignored unless a pending sub screen has been opened.
            SearchFilterIntent.ClearCategories -> editPending { removing(it, VehicleSearchQuery.KEY_CATEGORY) }
            SearchFilterIntent.ClearTypes -> editPending { removing(it, VehicleSearchQuery.KEY_CLASS) }
            is SearchFilterIntent.ClearAttributes -> editPending { clearAttribute(it, intent.key) }

            is SearchFilterIntent.SelectSort -> editQuery(refresh = false) { sorted(it, intent.sort) }
            is SearchFilterIntent.SelectEngineSize -> editQuery { Builder(it).engineSizeRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectEngineHours -> editQuery { Builder(it).engineHoursRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectHours -> editQuery { Builder(it).hoursRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectMileage -> editQuery { Builder(it).mileageRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectBoatLength -> editQuery { Builder(it).boatLengthRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectPrice -> editQuery { Builder(it).priceRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectWidth -> editQuery { Builder(it).widthRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectWeight ->
                editQuery { Builder(it).grossVehicleWeightRange(intent.min, intent.max).build() }
            is SearchFilterIntent.SelectLength -> editQuery {
                Builder(it).lengthRange(intent.totalMin, intent.totalMax)
                    .liveLengthRange(intent.liveMin, intent.liveMax).build()
            }
            is SearchFilterIntent.SelectSleepCapacity -> editQuery { sleepCapacity(it, intent.index) }
            is SearchFilterIntent.SelectType -> selectType(intent)
            is SearchFilterIntent.SelectClass -> editQuery { truckClass(it, intent.value) }
            is SearchFilterIntent.SelectPullType -> editQuery { pullType(it, toggled(it.pullTypes.firstOrNull(), intent.id)) }
            is SearchFilterIntent.SelectAxles -> editQuery { axles(it, toggled(it.axles.firstOrNull(), intent.id)) }
            is SearchFilterIntent.SelectYear -> editQuery { yearRange(it, intent.minIndex, intent.maxIndex) }
            is SearchFilterIntent.SelectCondition -> editQuery { condition(it, intent.value) }
            is SearchFilterIntent.SelectSellerType -> editQuery { sellerType(it, intent.value) }
            is SearchFilterIntent.SelectRental -> editQuery { rental(it, intent.index) }
            is SearchFilterIntent.SelectFuelType -> editQuery { fuelType(it, intent.index) }
            is SearchFilterIntent.SelectColor -> editQuery { color(it, intent.label) }
            is SearchFilterIntent.SelectSlideOuts -> editQuery { slideOuts(it, intent.index) }
            is SearchFilterIntent.SelectFloorplan -> editQuery { floorplan(it, intent.value) }
            is SearchFilterIntent.SelectBunkhouseFloorplan -> editQuery { bunkhouse(it, intent.value) }
            is SearchFilterIntent.SelectBuyRent -> editQuery { buyRent(it, intent.isBuy) }

            is SearchFilterIntent.OnAdvancedEntryConfirmed -> editAdvanced { confirmEntry(it, intent.key, intent.value) }
            is SearchFilterIntent.OnAdvancedRangeConfirmed -> editAdvanced { confirmRange(it, intent.key, intent.range) }
            is SearchFilterIntent.OnAdvancedSectionExpand -> loadAdvancedSection(intent.section)
            is SearchFilterIntent.OnAdvancedEntryRemoved -> editAdvanced { removeEntry(it, intent.key) }
            // Merges the pending advanced choices into currentQuery and closes the screen.
            // OnAdvancedFilterNavigateBack closes it without merging.
            SearchFilterIntent.OnAdvancedFilterApply -> applyAdvanced()
            SearchFilterIntent.OnAdvancedFilterNavigateBack -> closeAdvanced()
            // Clearing goes through editAdvanced like any other advanced edit, so the cleared
            // state is counted at once.
            SearchFilterIntent.OnAdvancedFilterClear -> editAdvanced { it.cleared() }

            is SearchFilterIntent.OnTrailerPullTypeSelected -> editTrailer { trailer ->
                withPullType(trailer, toggled(trailer.selectedPullTypeId, intent.id))
            }
            is SearchFilterIntent.OnTrailerAxlesSelected -> editTrailer { trailer ->
                withAxles(trailer, toggled(trailer.selectedAxlesId, intent.id))
            }
            is SearchFilterIntent.OnTrailerLengthChange ->
                editTrailer { it.copy(minLength = intent.min, maxLength = intent.max) }
            is SearchFilterIntent.OnTrailerWidthChange ->
                editTrailer { it.copy(minWidth = intent.min, maxWidth = intent.max) }
            // The trailer screen mirrors the advanced one. Apply merges its pending state into the
            // query, and back drops that state.
            SearchFilterIntent.OnTrailerFilterApply -> applyTrailer()
            SearchFilterIntent.OnTrailerFilterNavigateBack -> closeTrailer()
            // Clearing is counted at once through editTrailer, the same way a single trailer
            // choice is.
            SearchFilterIntent.OnTrailerFilterClear -> editTrailer { it.cleared() }

            is SearchFilterIntent.ToggleCategoryOption -> _state.value.categoryOptions.getOrNull(intent.index)
                ?.takeIf { !it.isHeader }
                ?.let { option -> editQuery { toggleCategory(it, option) } }
            is SearchFilterIntent.ToggleTypeOption -> _state.value.typeOptions.getOrNull(intent.index)
                ?.let { option -> editQuery { toggleClass(it, option) } }
            is SearchFilterIntent.ToggleMakeOption -> _state.value.makeOptions.getOrNull(intent.index)
                ?.let { option -> editQuery { toggleAttribute(it, ATTRIBUTE_MAKES, option) } }
            is SearchFilterIntent.ToggleModelOption -> _state.value.modelOptions.getOrNull(intent.index)
                ?.let { option -> editQuery { toggleAttribute(it, ATTRIBUTE_MODELS, option) } }
            is SearchFilterIntent.UpdatePriceRange -> editQuery { Builder(it).priceRange(intent.min, intent.max).build() }
            is SearchFilterIntent.UpdateHasPrice -> editQuery { hasPrice(it, intent.checked) }
            is SearchFilterIntent.UpdateYearRange -> editQuery {
                // Text that is not a number, including empty text, becomes 0. For example, from
                // "2015" to "" calls yearRange(2015, 0).
                Builder(it).yearRange(intent.from.toIntOrNull() ?: 0, intent.to.toIntOrNull() ?: 0).build()
            }
            is SearchFilterIntent.UpdateLengthRange -> editQuery { Builder(it).lengthRange(intent.min, intent.max).build() }
            is SearchFilterIntent.UpdateCondition -> editQuery { condition(it, intent.condition) }
            is SearchFilterIntent.UpdateSellerType -> editQuery { sellerType(it, intent.sellerType) }
            is SearchFilterIntent.ClearExposedFilter -> editQuery { clearExposed(it, intent.type) }
        }
    }

    // ---- lifecycle of the sheet ----

    private fun initialize(intent: SearchFilterIntent.Initialize) {
        // A pending copy left over from an earlier opening must go first. refreshCounts prefers
        // pendingQuery, and without this it would count the old copy instead of the new query.
        pendingQuery = null
        // All later edits go to the result of copy(), not to the object the intent carries.
        val query = intent.initialQuery.copy()
        // The total comes from the pagination first, then from the query's own totalResults, then
        // 0. With no pagination and a query that holds 40, the total is 40.
        val total = intent.pagination?.total ?: query.totalResults ?: 0
        // derive fills in the option lists from the counts the sheet was opened with, so the lists
        // show before the refresh below returns.
        _state.value = derive(
            SearchFilterViewState(
                currentQuery = query,
                filterCounts = intent.initialFilterCounts,
                pagination = intent.pagination,
                totalResults = total,
            )
        )
        // The counts the sheet was opened with may be missing or older than the query.
        refreshCounts()
    }

    /**
     * Commits the query and fetches its first page, then reports both through actions. The sheet
     * is not closed here; the host reacts to FiltersApplied.
     */
    private fun apply() {
        val current = _state.value
        // An advanced or trailer screen that is still open is not taken over here, because those
        // screens have apply intents of their own. With neither a pending nor a current query,
        // Apply does nothing.
        val query = (if (current.activeSubScreen in PENDING_SUB_SCREENS) pendingQuery else null)
            ?: current.currentQuery
            ?: return
        // pendingQuery is cleared before derive runs, so derive builds no pending lists and
        // refreshCounts no longer counts the copy.
        pendingQuery = null
        _state.value = derive(current.copy(currentQuery = query, activeSubScreen = null))
        // A count still running for an older query could finish after this point and overwrite
        // totalResults and filterCounts, so it is stopped here.
        countJob?.cancel()
        applyJob?.cancel()
        applyJob = viewModelScope.launch {
            // isLoading drives the apply button's spinner. Any error flag left from an earlier
            // count is reset.
            _state.update { it.copy(isLoading = true, isCountError = false) }
            try {
                // The request asks for page 1 with filter counts. It is a copy, so setting the
                // page and the flag leaves query as it was.
                val request = query.copy().apply {
                    pageNumber = 1
                    setIsFilterCounts(true)
                }
                // The network call runs on the injected dispatcher. The coroutine itself stays on
                // the view model's scope.
                val results = withContext(ioDispatcher) { repository.searchVehicles(request) }
                // The query handed back is built from query, not from request, so the
                // filter-counts flag set only on request is not carried into it. It does carry
                // page 1 and the total the response reported.
                val applied = query.copy().apply {
                    pageNumber = 1
                    totalResults = results.pagination?.total
                }
                // isLoading is cleared before emitting. emit can suspend while the one-slot buffer
                // is full and a collector is slow.
                _state.update { it.copy(isLoading = false) }
                // When the response has no filter counts, the counts already in the state are sent
                // instead. When it has no listings, an empty list is sent.
                _actions.emit(
                    SearchFilterUIActions.FiltersApplied(
                        query = applied,
                        pagination = results.pagination,
                        filterCounts = results.filterCounts ?: _state.value.filterCounts,
                        preFetchedVehicles = results.result.orEmpty(),
                    )
                )
            } catch (e: CancellationException) {
                // CancellationException is caught before Exception, because it is one. It is
                // rethrown so that a cancelled apply ends quietly instead of showing an error.
                throw e
            } catch (e: Exception) {
                // On failure no action is emitted and the sheet stays as it is, with the error
                // flag set for the view.
                _state.update { it.copy(isLoading = false, isCountError = true) }
            }
        }
    }

    /**
     * pendingQuery is dropped first, even when the method then returns because there is no current
     * query.
     */
    private fun clearAll() {
        pendingQuery = null
        val query = _state.value.currentQuery?.copy() ?: return
        // The clear works on a copy of the query. The state keeps the old query until the update
        // below.
        query.clearAllFiltersParameter()
        // Every sub screen and both pending filter states are closed at the same time, so nothing
        // pending outlives the cleared query.
        _state.update {
            derive(
                it.copy(
                    currentQuery = query,
                    activeSubScreen = null,
                    pendingAdvancedFilter = null,
                    pendingTrailerFilter = null,
                )
            )
        }
        // The counts in the state belong to the old query until this refresh returns.
        refreshCounts()
    }

    /**
     * Leaves the open sub screen without applying it. With no sub screen open, nothing happens.
     */
    private fun navigateBack() {
        // The advanced and trailer screens each have their own close, which also stops their count
        // job.
        when (_state.value.activeSubScreen) {
            FilterSubScreen.AdvancedFilter -> closeAdvanced()
            FilterSubScreen.TrailerFilter -> closeTrailer()
            null -> Unit
            else -> {
                // The total and counts shown last came from the pending copy. After dropping it,
                // the refresh below counts currentQuery again.
                pendingQuery = null
                _state.update { derive(it.copy(activeSubScreen = null)) }
                refreshCounts()
            }
        }
    }

    // ---- category, type and make / model / trim sub screens ----

    private fun openPendingSubScreen(subScreen: FilterSubScreen) {
        // No sub screen opens before Initialize has set a query.
        val query = _state.value.currentQuery ?: return
        // Opening does not recount. The counts of currentQuery stay until the first edit in the
        // sub screen.
        pendingQuery = query.copy()
        // derive sees the new activeSubScreen and pendingQuery together, so it fills the pending
        // option lists from the current counts.
        _state.update { derive(it.copy(activeSubScreen = subScreen)) }
    }

    /**
     * Edits a copy of the pending query and stores the result, leaving currentQuery untouched.
     */
    private fun editPending(change: (VehicleSearchQuery) -> VehicleSearchQuery) {
        val query = pendingQuery ?: return
        pendingQuery = change(query.copy())
        // derive is given the state unchanged; it rebuilds the pending option lists from the new
        // pendingQuery.
        _state.update { derive(it) }
        // refreshCounts counts pendingQuery first, so the total shown is that of the pending
        // selection.
        refreshCounts()
    }

    // ---- main list ----

    private fun editQuery(refresh: Boolean = true, change: (VehicleSearchQuery) -> VehicleSearchQuery) {
        // Main-list edits are ignored before Initialize. change gets a copy and returns the query
        // to keep, which may be the same object or a new one from Builder.
        val query = _state.value.currentQuery ?: return
        val changed = change(query.copy())
        _state.update { derive(it.copy(currentQuery = changed)) }
        // SelectSort passes refresh = false, so choosing an order starts no count. While a pending
        // sub screen is open, the refresh counts pendingQuery, not the query edited here.
        if (refresh) refreshCounts()
    }

    /**
     * Picks a single type, or none when typeId is null. The category, make, model and trim choices
     * made under the previous type are dropped first.
     */
    private fun selectType(intent: SearchFilterIntent.SelectType) {
        editQuery { query ->
            val typeId = intent.typeId
            // A new type drops the choices that depend on it.
            for (key in TYPE_DEPENDENT_KEYS) query.remove(key)
            // With no type, only the class key is removed; the dependent keys above are already
            // gone.
            val changed = if (typeId == null) {
                removing(query, VehicleSearchQuery.KEY_CLASS)
            } else {
                // The new type replaces any earlier types, because popularClasses is given a list
                // of one.
                Builder(query).popularClasses(listOf(typeId)).build().apply {
                    // classNames comes from fallbackTypeNames, then from title, then from the
                    // label of the type option with that id. It is null when none of these is
                    // found.
                    classNames = intent.fallbackTypeNames ?: intent.title
                        ?: _state.value.typeOptions.firstOrNull { it.id == typeId }?.label
                }
            }
            // Pull type and axle choices stay only when the chosen type is a pull type. They are
            // also dropped when typeId is null, unless the intent says otherwise.
            if (!intent.isPullType) {
                changed.remove(VehicleSearchQuery.KEY_PULL_TYPES)
                changed.remove(VehicleSearchQuery.KEY_AXLES)
            }
            changed
        }
    }

    // ---- advanced filter sub screen ----

    private fun openAdvancedFilter() {
        // The pending state starts as the committed advanced filter, and its total as the main
        // total. No count runs until the first edit.
        _state.update {
            it.copy(
                activeSubScreen = FilterSubScreen.AdvancedFilter,
                pendingAdvancedFilter = it.advancedFilter,
                advancedPendingTotalResults = it.totalResults,
            )
        }
    }

    /**
     * Reloads the choices of [section] into the pending advanced filter (the sub screen asks for
     * a section it has none of), keeping what is ticked there.
     */
    private fun loadAdvancedSection(section: AdvancedFilterSection) {
        // Changes nothing when the advanced screen has no pending state.
        _state.update { current ->
            val pending = current.pendingAdvancedFilter ?: return@update current
            // The ids ticked in this section are kept as a set, so they can be ticked again in the
            // reloaded list.
            val ticked = pending.options(section).filter { it.isSelected }.map { it.id }.toSet()
            // optionsFor is called with no query, and the ticks come only from the saved set. For
            // example, if "a" was ticked and the reload returns a and b, a comes back ticked and b
            // does not.
            val options = AdvancedFilterOptions.optionsFor(section, null).map { it.copy(isSelected = it.id in ticked) }
            // Adding a pair to a Map replaces that section's entry and leaves the other sections
            // as they were.
            current.copy(pendingAdvancedFilter = pending.copy(optionsBySection = pending.optionsBySection + (section to options)))
        }
    }

    /**
     * Applies change to the pending advanced state, or to the committed one when nothing is
     * pending yet, so the first edit also opens a pending state.
     */
    private fun editAdvanced(change: (AdvancedFilterState) -> AdvancedFilterState) {
        val current = _state.value
        val pending = change(current.pendingAdvancedFilter ?: current.advancedFilter)
        // The pending state is stored before counting, so the screen shows the change at once.
        _state.update { it.copy(pendingAdvancedFilter = pending) }
        // Without a current query the change is kept but not counted.
        val query = current.currentQuery ?: return
        advancedCountJob?.cancel()
        // Counts currentQuery with the pending advanced choices merged into a copy. currentQuery
        // and filterCounts stay as they are.
        advancedCountJob = viewModelScope.launch {
            // isAdvancedLoading is set inside the job, so a cancelled job leaves it to the job
            // that replaced it.
            _state.update { it.copy(isAdvancedLoading = true) }
            val total = countOrNull(withAdvancedFilter(query.copy(), pending))
            // When the count fails, the last pending total stays and the shared isCountError is
            // set. A later successful count clears it again.
            _state.update {
                it.copy(
                    isAdvancedLoading = false,
                    advancedPendingTotalResults = total ?: it.advancedPendingTotalResults,
                    isCountError = total == null,
                )
            }
        }
    }

    /**
     * Stops the pending count first, so it cannot write a total after the screen has closed.
     */
    private fun applyAdvanced() {
        val current = _state.value
        val pending = current.pendingAdvancedFilter
        val query = current.currentQuery
        advancedCountJob?.cancel()
        // With nothing pending or no query, there is nothing to merge, and the screen is only
        // closed.
        if (pending == null || query == null) {
            closeAdvanced()
            return
        }
        // derive rebuilds advancedFilter from the merged query, so the committed advanced state
        // always comes from the query.
        _state.update {
            derive(
                it.copy(
                    currentQuery = withAdvancedFilter(query.copy(), pending),
                    activeSubScreen = null,
                    pendingAdvancedFilter = null,
                    advancedPendingTotalResults = null,
                    isAdvancedLoading = false,
                )
            )
        }
        // The main total and filter counts are out of date until this refresh returns.
        refreshCounts()
    }

    /**
     * Drops the pending advanced state. currentQuery is not touched.
     */
    private fun closeAdvanced() {
        advancedCountJob?.cancel()
        _state.update {
            it.copy(
                activeSubScreen = null,
                pendingAdvancedFilter = null,
                advancedPendingTotalResults = null,
                isAdvancedLoading = false,
            )
        }
    }

    // ---- trailer filter sub screen ----

    private fun openTrailerFilter() {
        // The trailer screen starts from the committed trailer filter and the main total, the same
        // way the advanced screen does.
        _state.update {
            it.copy(
                activeSubScreen = FilterSubScreen.TrailerFilter,
                pendingTrailerFilter = it.trailerFilter,
                trailerPendingTotalResults = it.totalResults,
            )
        }
        // tryEmit never suspends, and its result is not checked. A host that is not collecting at
        // that moment does not get this action.
        _actions.tryEmit(SearchFilterUIActions.NavigateToTrailerFilters)
    }

    /**
     * Same pattern as editAdvanced, with the trailer state, its own job and its own loading flag
     * and total.
     */
    private fun editTrailer(change: (TrailerFilterState) -> TrailerFilterState) {
        val current = _state.value
        val pending = change(current.pendingTrailerFilter ?: current.trailerFilter)
        _state.update { it.copy(pendingTrailerFilter = pending) }
        // Without a current query the change is kept but not counted.
        val query = current.currentQuery ?: return
        trailerCountJob?.cancel()
        // The count merges the pending trailer choices into a copy of the query that was read
        // before the state update above.
        trailerCountJob = viewModelScope.launch {
            _state.update { it.copy(isTrailerLoading = true) }
            val total = countOrNull(withTrailerFilter(query.copy(), pending))
            // A failed count keeps the last pending trailer total and sets the error flag that the
            // other counts share.
            _state.update {
                it.copy(
                    isTrailerLoading = false,
                    trailerPendingTotalResults = total ?: it.trailerPendingTotalResults,
                    isCountError = total == null,
                )
            }
        }
    }

    /**
     * Merges the pending trailer choices into currentQuery, closes the screen and recounts.
     */
    private fun applyTrailer() {
        val current = _state.value
        val pending = current.pendingTrailerFilter
        val query = current.currentQuery
        trailerCountJob?.cancel()
        // With nothing pending or no query, the screen is only closed.
        if (pending == null || query == null) {
            closeTrailer()
            return
        }
        // derive rebuilds trailerFilter from the merged query, so the committed trailer state
        // matches what was just written into it.
        _state.update {
            derive(
                it.copy(
                    currentQuery = withTrailerFilter(query.copy(), pending),
                    activeSubScreen = null,
                    pendingTrailerFilter = null,
                    trailerPendingTotalResults = null,
                    isTrailerLoading = false,
                )
            )
        }
        // The main total and filter counts are out of date until this refresh returns.
        refreshCounts()
    }

    /**
     * Drops the pending trailer state. currentQuery is not touched.
     */
    private fun closeTrailer() {
        trailerCountJob?.cancel()
        _state.update {
            it.copy(
                activeSubScreen = null,
                pendingTrailerFilter = null,
                trailerPendingTotalResults = null,
                isTrailerLoading = false,
            )
        }
    }

    // ---- counting ----

    /**
     * Counts the query being edited (the pending one while a sub screen has it) and rebuilds the
     * option lists from the new filter counts. A newer change cancels a count still running.
     */
    private fun refreshCounts() {
        // pendingQuery comes first, so while a sub screen edits its copy, the counts and totals
        // shown are those of that copy.
        val query = pendingQuery ?: _state.value.currentQuery ?: return
        // Only the newest count may write the state. An older one is cancelled here, and its
        // CancellationException is rethrown below.
        countJob?.cancel()
        countJob = viewModelScope.launch {
            // The makes spinner shows only while there is no make list yet. An existing list stays
            // on screen without it during a recount.
            _state.update { it.copy(isLoading = true, isMakesLoading = it.makeOptions.isEmpty()) }
            try {
                // The call runs on the IO dispatcher and is given a copy, so the request cannot
                // change the query held in the state.
                val count = withContext(ioDispatcher) { repository.getSearchCount(query.copy()) }
                // As SearchFilter.getCategoryChoices: the category choices are counted without the
                // categories chosen, so that more than one can be ticked; the colours likewise
                // without the colour chosen, so that another can be picked.
                if (query.categories.isNotEmpty()) {
                    // A second request runs only when categories are chosen. Its category counts
                    // replace those in the response. The response itself is changed, and nothing
                    // happens when it has no filter counts.
                    countsWithout(query, VehicleSearchQuery.KEY_CATEGORY)?.categories?.let { count.filterCounts?.categories = it }
                }
                // The same second-request treatment for a chosen colour. The two extra requests
                // run one after the other, and a failure in either fails the whole refresh through
                // the catch below.
                if (!query.baseColor.isNullOrEmpty()) {
                    countsWithout(query, VehicleSearchQuery.KEY_BASE_COLOR)?.baseColors?.let { count.filterCounts?.baseColors = it }
                }
                // When the response has no filter counts, the old counts are kept. derive then
                // rebuilds both the main and the pending option lists from the counts kept.
                _state.update {
                    derive(
                        it.copy(
                            totalResults = count.totalResults,
                            filterCounts = count.filterCounts ?: it.filterCounts,
                            isLoading = false,
                            isMakesLoading = false,
                            isCountError = false,
                        )
                    )
                }
            } catch (e: CancellationException) {
                // CancellationException is caught before Exception, because it is one. It is
                // rethrown so that a count replaced by a newer one does not show an error.
                throw e
            } catch (e: Exception) {
                // On failure the old total and counts stay in place, and only the loading flags
                // are cleared.
                _state.update { it.copy(isLoading = false, isMakesLoading = false, isCountError = true) }
            }
        }
    }

    /** The filter counts of [query] without the filter under [key]. */
    private suspend fun countsWithout(query: VehicleSearchQuery, key: String): FilterCount? = withContext(ioDispatcher) {
        // Works on a copy of query, so the caller's query keeps the key.
        repository.getSearchCount(query.copy().apply { remove(key) }).filterCounts
    }

    /** The count of [query], or null when it could not be had. */
    private suspend fun countOrNull(query: VehicleSearchQuery): Int? = try {
        // Failures become null, so callers can keep their last total. Cancellation is not a
        // failure here: it is rethrown below.
        withContext(ioDispatcher) { repository.getSearchCount(query).totalResults }
    } catch (e: CancellationException) {
        // Rethrown so that a replaced advanced or trailer count job ends instead of reporting
        // null.
        throw e
    } catch (e: Exception) {
        null
    }

    // ---- state from the query ----

    /**
     * [state] with everything that follows from its query and counts: the option lists (and the
     * pending ones while a pending sub screen is open), the single-choice values, the advanced and
     * trailer filters and which sections show.
     */
    private fun derive(state: SearchFilterViewState): SearchFilterViewState {
        // Before Initialize there is no query, and the state passes through unchanged.
        val query = state.currentQuery ?: return state
        val counts = state.filterCounts
        // The pending lists are built only while a pending sub screen is open. Otherwise they are
        // set to null, even if pendingQuery is still held.
        val pending = pendingQuery?.takeIf { state.activeSubScreen in PENDING_SUB_SCREENS }
        val typeOptions = typeOptions(counts, query)
        val isTruck = BuildConfigUtils.isTruckRealm()
        val isEquipment = BuildConfigUtils.isEquipmentRealm()
        // The first selected type. The equipment realm uses it to decide on the trailer section.
        val selectedType = typeOptions.firstOrNull { it.isSelected }
        // All option lists share the same counts, those of whichever query was counted last.
        // selectedFuelTypeIndex is the fuel's position plus one, so an unmatched fuel, where
        // indexOfFirst gives -1, becomes 0, the "Any" of FUEL_TYPE_LABELS. A match at entry 2
        // gives 3.
        return state.copy(
            typeOptions = typeOptions,
            categoryOptions = categoryOptions(counts, query),
            makeOptions = makeOptions(counts, query),
            modelOptions = modelOptions(counts, query),
            trimOptions = trimOptions(counts, query),
            colorOptions = colorOptions(counts, query),
            pendingTypeOptions = pending?.let { typeOptions(counts, it) },
            pendingCategoryOptions = pending?.let { categoryOptions(counts, it) },
            pendingMakeOptions = pending?.let { makeOptions(counts, it) },
            pendingModelOptions = pending?.let { modelOptions(counts, it) },
            pendingTrimOptions = pending?.let { trimOptions(counts, it) },
            isTypeFilterVisible = !isTruck || query.classes.isNotEmpty(),
            isTrailerSectionVisible = when {
                // In the truck realm, the trailer section shows only while the trailer class is
                // among the chosen classes.
                isTruck -> TruckTrailerFilterValue.TRAILER.id in query.classes
                // In the equipment realm, it shows for a chosen pull type, or while the query
                // still holds pull types. In every other realm it is hidden.
                isEquipment -> selectedType?.isPullType == true || query.pullTypes.isNotEmpty()
                else -> false
            },
            // As the classic sheet: hidden only while a truck or body-only class is chosen.
            isAdvancedFilterVisible = !(isTruck || isEquipment) || query.classes.none {
                // Outside the truck and equipment realms, the advanced row always shows.
                it == TruckTrailerFilterValue.BODY_ONLY.id || it == TruckTrailerFilterValue.TRUCK.id
            },
            advancedFilter = advancedFilterOf(query),
            trailerFilter = trailerFilterOf(query),
            selectedFuelTypeIndex = FuelType.entries.indexOfFirst { it.value == query.fuelType } + 1,
            selectedSlideoutsIndex = query.minSlideouts?.toIntOrNull(),
            selectedFloorPlanValue = query.hasFloorplan,
            selectedBunkhouseValue = query.getIsBunkhouse(),
        )
    }

    /**
     * Types without an id are left out, because selection compares ids with query.classes.
     */
    private fun typeOptions(counts: FilterCount?, query: VehicleSearchQuery): List<FilterOption> {
        val chosen = query.classes
        return counts?.types.orEmpty().filter { !it.id.isNullOrBlank() }.map { type ->
            FilterOption(
                id = type.id,
                label = type.name.orEmpty(),
                count = type.count,
                isSelected = type.id in chosen,
                // Towed equipment (trailers) opens the trailer filters in the equipment realm.
                isPullType = type.name.orEmpty().contains(TRAILER_WORD, ignoreCase = true),
            )
        }
    }

    /**
     * The realm's class restrictions apply only once a class is chosen.
     */
    private fun categoryOptions(counts: FilterCount?, query: VehicleSearchQuery): List<CategoryFilterOption> =
        CategoryFilterBuilder.build(
            filterCounts = counts,
            query = query,
            realmClasses = realmClasses(),
            useRealmTypeRestrictions = query.classes.isNotEmpty(),
            isTruckRealm = BuildConfigUtils.isTruckRealm(),
            isBoatRealm = BuildConfigUtils.isBoatRealm(),
        )

    /**
     * Makes without an id are left out. isTopMake is taken over from the counts as it is.
     */
    private fun makeOptions(counts: FilterCount?, query: VehicleSearchQuery): List<FilterOption> {
        val chosen = query.makes
        return counts?.makes.orEmpty().filter { !it.id.isNullOrBlank() }.map { make ->
            FilterOption(
                id = make.id,
                label = make.name.orEmpty(),
                count = make.count,
                isSelected = make.id in chosen,
                isTopMake = make.isTopMake,
            )
        }
    }

    /**
     * Models keep their parent's name from the counts; their parent id is read again in
     * toggleAttribute.
     */
    private fun modelOptions(counts: FilterCount?, query: VehicleSearchQuery): List<FilterOption> {
        val chosen = query.models
        return counts?.models.orEmpty().filter { !it.id.isNullOrBlank() }.map { model ->
            FilterOption(
                id = model.id,
                label = model.name.orEmpty(),
                count = model.count,
                isSelected = model.id in chosen,
                parentName = model.parentName,
            )
        }
    }

    /**
     * Trims are built the same way as models, matched by id against query.trims.
     */
    private fun trimOptions(counts: FilterCount?, query: VehicleSearchQuery): List<FilterOption> {
        val chosen = query.trims
        return counts?.trims.orEmpty().filter { !it.id.isNullOrBlank() }.map { trim ->
            FilterOption(
                id = trim.id,
                label = trim.name.orEmpty(),
                count = trim.count,
                isSelected = trim.id in chosen,
                parentName = trim.parentName,
            )
        }
    }

    /**
     * A colour with no name is labelled by its id. It is selected when its id equals the query's
     * baseColor, ignoring case.
     */
    private fun colorOptions(counts: FilterCount?, query: VehicleSearchQuery): List<FilterOption> =
        counts?.baseColors.orEmpty().filter { !it.id.isNullOrBlank() }.map { color ->
            FilterOption(
                id = color.id,
                label = color.name ?: color.id,
                count = color.count,
                isSelected = color.id.equals(query.baseColor, ignoreCase = true),
            )
        }

    /** The advanced filter the query holds: every section's choices, those picked ticked. */
    private fun advancedFilterOf(query: VehicleSearchQuery): AdvancedFilterState = AdvancedFilterState(
        optionsBySection = AdvancedFilterSection.entries.associateWith { AdvancedFilterOptions.optionsFor(it, query) },
        minHours = query.minHours?.toIntOrNull() ?: 0,
        maxHours = query.maxHours?.toIntOrNull() ?: AdvancedFilterState.HOURS_MAX,
        movementTypeIndex = MOVEMENT_TYPES.indexOf(query.options[AdvancedFilterKeys.MOVEMENT_TYPE]).coerceAtLeast(0),
        sizeIndex = SIZES.indexOf(query.options[AdvancedFilterKeys.SIZE]).coerceAtLeast(0),
    )

    /**
     * Ends that are missing or not numbers open up to the full range: 0 at the bottom and the
     * state's maximum at the top.
     */
    private fun trailerFilterOf(query: VehicleSearchQuery): TrailerFilterState {
        val trailer = TrailerFilterState(
            pullTypeOptions = TrailerPullType.entries.map { FilterOption(id = it.id.toString(), label = it.value) },
            axlesOptions = TrailerAxles.entries.map { FilterOption(id = it.id.toString(), label = it.value) },
            minLength = query.minLength?.toIntOrNull() ?: 0,
            maxLength = query.maxLength?.toIntOrNull() ?: TrailerFilterState.LENGTH_MAX,
            minWidth = query.minWidth?.toIntOrNull() ?: 0,
            maxWidth = query.maxWidth?.toIntOrNull() ?: TrailerFilterState.WIDTH_MAX,
            minGVWR = query.minGrossVehicleWeight?.toIntOrNull() ?: 0,
            maxGVWR = query.maxGrossVehicleWeight?.toIntOrNull() ?: TrailerFilterState.GVWR_MAX,
        )
        // Only the first pull type and the first axle count in the query are shown as selected.
        return withAxles(withPullType(trailer, query.pullTypes.firstOrNull()), query.axles.firstOrNull())
    }

    // ---- query edits ----

    private fun removing(query: VehicleSearchQuery, key: String): VehicleSearchQuery = query.apply { remove(key) }

    /**
     * A blank or null sort resets to the default order.
     */
    private fun sorted(query: VehicleSearchQuery, sort: String?): VehicleSearchQuery {
        if (sort.isNullOrBlank()) return Builder(query).orderByDefault().build()
        // The sort comes as field and direction joined by '-'. "price-asc" gives the field from
        // "price", in ascending order.
        val field = SortParam.fromValue(sort.substringBefore('-'))
        // Any direction that does not start with "asc" sorts descending, and so does a sort with
        // no '-': "year" alone is descending.
        val ascending = sort.substringAfter('-', "").startsWith("asc", ignoreCase = true)
        return if (ascending) Builder(query).orderByAscending(field).build() else Builder(query).orderByDescending(field).build()
    }

    /**
     * Boats tick categories by id; the other realms by name (see [CategoryFilterBuilder.isSelected]),
     * so both the ids and the names are kept.
     */
    private fun toggleCategory(query: VehicleSearchQuery, option: CategoryFilterOption): VehicleSearchQuery {
        // The names are split from the stored comma list so they can be matched one by one.
        val ids = query.categories.toMutableList()
        val names = nameList(query.categoryNames).toMutableList()
        // For example, outside boats, with the names "Travel Trailer" and an option named "travel
        // trailer", the category counts as chosen, and both its id and its name are removed.
        val chosen = if (BuildConfigUtils.isBoatRealm()) option.id in ids else names.any { it.equals(option.name, true) }
        if (chosen) {
            ids.remove(option.id)
            names.removeAll { it.equals(option.name, ignoreCase = true) }
        } else {
            // The id is added only once. The name is added only when the category was not chosen,
            // so it is never a duplicate of a name already kept.
            if (option.id !in ids) ids += option.id
            names += option.name
        }
        // The names are written back joined with ", ". When the last one is removed, categoryNames
        // becomes null.
        return Builder(query).categories(ids, true).build().apply { categoryNames = joinNames(names) }
    }

    /**
     * Classes are chosen by id. Their names are removed by label, ignoring case.
     */
    private fun toggleClass(query: VehicleSearchQuery, option: FilterOption): VehicleSearchQuery {
        val ids = query.classes.toMutableList()
        val names = nameList(query.classNames).toMutableList()
        if (option.id in ids) {
            ids.remove(option.id)
            names.removeAll { it.equals(option.label, ignoreCase = true) }
        } else {
            ids += option.id
            names += option.label
        }
        // The classes given here replace the earlier ones, and classNames is rebuilt to match.
        return Builder(query).popularClasses(ids).build().apply { classNames = joinNames(names) }
    }

    /**
     * Ticks or unticks a make, model or trim. Unticking a make also drops its models, and
     * unticking a model its trims (their parents come from the filter counts).
     */
    private fun toggleAttribute(query: VehicleSearchQuery, key: String, option: FilterOption): VehicleSearchQuery {
        // The last filter counts loaded give the names and parents. A make or model missing from
        // them gets no name, and its children are not dropped.
        val counts = _state.value.filterCounts
        return when (key) {
            ATTRIBUTE_MAKES -> {
                // Toggles the make's id in the chosen makes.
                val makes = toggledIds(query.makes, option.id)
                var result = Builder(query).popularMakes(makes).build().apply {
                    // Names are kept only for makes that appear in the current make options.
                    makeNames = namesOf(makes, makeOptions(counts, query))
                }
                // The make was unticked. For example, with models m1 (parent A) and m2 (parent B),
                // unticking A leaves only m2.
                if (option.id !in makes) {
                    val orphanModels = counts?.models.orEmpty().filter { it.parentId == option.id }.map { it.id }.toSet()
                    result = withModels(result, query.models.filterNot { it in orphanModels }, counts)
                }
                result
            }
            // Models are toggled through withModels, so the trims of an unticked model are dropped
            // too.
            ATTRIBUTE_MODELS -> withModels(query, toggledIds(query.models, option.id), counts)
            ATTRIBUTE_TRIMS -> {
                val trims = toggledIds(query.trims, option.id)
                // The old trims are removed from the query before the new list is set.
                query.remove(VehicleSearchQuery.KEY_TRIM)
                // The trim names are rebuilt from the trim options.
                Builder(query).trims(trims).build().apply { trimNames = namesOf(trims, trimOptions(counts, query)) }
            }
            else -> query
        }
    }

    /** The query with exactly [models], and without the trims of models no longer in it. */
    private fun withModels(query: VehicleSearchQuery, models: List<String>, counts: FilterCount?): VehicleSearchQuery {
        // The chosen models are read before the key is removed, so the models that were dropped
        // can be found below.
        val before = query.models
        query.remove(VehicleSearchQuery.KEY_MODEL)
        // The model names are rebuilt from the current model options.
        var result = Builder(query).models(models).build().apply {
            modelNames = namesOf(models, modelOptions(counts, query))
        }
        // For example, models [m1, m2] becoming [m1], with trims t1 (parent m2) and t2 (parent
        // m1), keeps only t2.
        val dropped = before.filterNot { it in models }.toSet()
        if (dropped.isNotEmpty()) {
            val orphanTrims = counts?.trims.orEmpty().filter { it.parentId in dropped }.map { it.id }.toSet()
            val trims = result.trims.filterNot { it in orphanTrims }
            // The old trims are removed before the kept trims are set again, and their names are
            // rebuilt.
            result.remove(VehicleSearchQuery.KEY_TRIM)
            result = Builder(result).trims(trims).build().apply {
                trimNames = namesOf(trims, trimOptions(counts, query))
            }
        }
        return result
    }

    /**
     * Each clear also clears the levels below it: makes take models and trims with them, and
     * models take trims.
     */
    private fun clearAttribute(query: VehicleSearchQuery, key: String): VehicleSearchQuery = when (key) {
        ATTRIBUTE_MAKES -> query.apply {
            remove(VehicleSearchQuery.KEY_MAKE)
            remove(VehicleSearchQuery.KEY_MODEL)
            remove(VehicleSearchQuery.KEY_TRIM)
        }
        ATTRIBUTE_MODELS -> query.apply {
            remove(VehicleSearchQuery.KEY_MODEL)
            remove(VehicleSearchQuery.KEY_TRIM)
        }
        ATTRIBUTE_TRIMS -> query.apply { remove(VehicleSearchQuery.KEY_TRIM) }
        else -> query
    }

    /** Position 0 of the "1+", "2+"... options asks for one or more. */
    private fun sleepCapacity(query: VehicleSearchQuery, index: Int): VehicleSearchQuery {
        // Position 0 means one or more, so position 2 asks for 3 or more and is named "3+".
        val minimum = index + 1
        return Builder(query).sleepingCapacityRange(minimum, 0).build().apply { sleepingCapacityName = "$minimum+" }
    }

    /**
     * The truck realm's class: a new class keeps nothing of the old one's types, categories,
     * makes and trailer filters.
     */
    private fun truckClass(query: VehicleSearchQuery, value: TruckTrailerFilterValue): VehicleSearchQuery {
        // The same dependent keys that selectType drops.
        for (key in TYPE_DEPENDENT_KEYS) query.remove(key)
        // Pull types and axle counts are kept only for the trailer class.
        if (value != TruckTrailerFilterValue.TRAILER) {
            query.remove(VehicleSearchQuery.KEY_PULL_TYPES)
            query.remove(VehicleSearchQuery.KEY_AXLES)
        }
        // The chosen class replaces every earlier class, and its value becomes classNames.
        return Builder(query).popularClasses(listOf(value.id)).build().apply { classNames = value.value }
    }

    /**
     * At most one pull type is kept. The old one always goes, and a null id leaves none.
     */
    private fun pullType(query: VehicleSearchQuery, id: String?): VehicleSearchQuery {
        query.remove(VehicleSearchQuery.KEY_PULL_TYPES)
        if (id == null) return query
        // The name is that of the TrailerPullType whose id, written as text, matches. An unknown
        // id stays in the query with no name.
        return Builder(query).pullTypes(listOf(id)).build().apply {
            pullTypesNames = TrailerPullType.entries.firstOrNull { it.id.toString() == id }?.value
        }
    }

    /**
     * Works the same way as pullType, for the axle count.
     */
    private fun axles(query: VehicleSearchQuery, id: String?): VehicleSearchQuery {
        query.remove(VehicleSearchQuery.KEY_AXLES)
        if (id == null) return query
        return Builder(query).axles(listOf(id)).build().apply {
            axlesNames = TrailerAxles.entries.firstOrNull { it.id.toString() == id }?.value
        }
    }

    /** Positions in the year list the main screen shows; -1 (or any position outside it) is open. */
    private fun yearRange(query: VehicleSearchQuery, minIndex: Int, maxIndex: Int): VehicleSearchQuery {
        // Index 0 is next year. The list is built again from the clock on every call.
        val years = yearList()
        // A position outside the list, such as -1, gives 0.
        val a = years.getOrNull(minIndex) ?: 0
        val b = years.getOrNull(maxIndex) ?: 0
        // A range given the wrong way round is swapped. For example, minIndex 0 (next year) with
        // maxIndex 5 gives the earlier year as the low end. When one end is 0, nothing is swapped.
        val (low, high) = if (a > 0 && b > 0 && a > b) b to a else a to b
        return Builder(query).yearRange(low, high).build()
    }

    /**
     * Accepts "new", "n", "used" or "u" in any case. Anything else, null included, clears the
     * condition.
     */
    private fun condition(query: VehicleSearchQuery, value: String?): VehicleSearchQuery {
        val condition = when (value?.uppercase()) {
            "NEW", "N" -> Condition.NEW
            "USED", "U" -> Condition.USED
            else -> null
        }
        // The stored name is the enum name in title case, so NEW becomes "New".
        return Builder(query).condition(condition).build().apply { conditionName = condition?.name?.lowercase()?.replaceFirstChar { it.uppercase() } }
    }

    /**
     * The seller type is matched by its value, ignoring case. No match clears it.
     */
    private fun sellerType(query: VehicleSearchQuery, value: String?): VehicleSearchQuery =
        Builder(query).sellerType(SellerType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }).build()

    /**
     * Matched by position in RentalType. A position outside it clears the rental type.
     */
    private fun rental(query: VehicleSearchQuery, index: Int): VehicleSearchQuery =
        Builder(query).rentalType(RentalType.entries.getOrNull(index)).build()

    /**
     * Position 0 is "Any". getOrNull(-1) gives null and clears the fuel. Position 3 gives the
     * third fuel type.
     */
    private fun fuelType(query: VehicleSearchQuery, index: Int): VehicleSearchQuery {
        val fuel = FuelType.entries.getOrNull(index - 1)
        return Builder(query).fuelType(fuel).build().apply { fuelTypeName = fuel?.value }
    }

    /** Choosing the chosen colour again drops it. */
    private fun color(query: VehicleSearchQuery, label: String): VehicleSearchQuery {
        // The colour is found by its label in the current options. A label that is not there
        // leaves the query unchanged.
        val option = _state.value.colorOptions.firstOrNull { it.label == label } ?: return query
        // The colour is dropped when the tapped colour is the one already chosen, ignoring case.
        val drop = option.id.equals(query.baseColor, ignoreCase = true)
        return Builder(query).baseColor(if (drop) null else option.id).build().apply {
            baseColorName = if (drop) null else option.label
        }
    }

    /**
     * The position is the minimum itself. 0 leaves no name, and 2 is named "2+".
     */
    private fun slideOuts(query: VehicleSearchQuery, index: Int): VehicleSearchQuery =
        Builder(query).slideoutsRange(index, 0).build().apply { slideoutsName = if (index > 0) "$index+" else null }

    /**
     * Matched by value, ignoring case. No match clears the floorplan filter.
     */
    private fun floorplan(query: VehicleSearchQuery, value: String?): VehicleSearchQuery {
        val choice = HasFloorplan.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        return Builder(query).hasFloorplan(choice).build()
    }

    /**
     * Matched by value, ignoring case. No match clears the bunkhouse filter.
     */
    private fun bunkhouse(query: VehicleSearchQuery, value: String?): VehicleSearchQuery {
        val choice = IsBunkhouse.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        return Builder(query).isBunkhouse(choice).build()
    }

    /** Buying drops the lease filters; renting asks for listings for lease. */
    private fun buyRent(query: VehicleSearchQuery, isBuy: Boolean): VehicleSearchQuery = if (isBuy) {
        // Buying removes both the lease flag and any rental type.
        query.apply {
            remove(VehicleSearchQuery.KEY_FOR_LEASE)
            remove(VehicleSearchQuery.KEY_RENTAL_TYPE)
        }
    } else {
        // Renting adds the lease flag. A rental type chosen earlier is kept.
        Builder(query).forLease().build()
    }

    /**
     * Unchecking removes the key rather than storing false.
     */
    private fun hasPrice(query: VehicleSearchQuery, checked: Boolean): VehicleSearchQuery =
        if (checked) Builder(query).hasPrice(true).build() else removing(query, VehicleSearchQuery.KEY_HAS_PRICE)

    private fun clearExposed(query: VehicleSearchQuery, type: ExposedFilterType): VehicleSearchQuery = when (type) {
        // Boats choose their vehicle type by category; the other realms choose it by class.
        ExposedFilterType.VEHICLE_TYPE -> if (BuildConfigUtils.isBoatRealm()) {
            removing(query, VehicleSearchQuery.KEY_CATEGORY)
        } else {
            removing(query, VehicleSearchQuery.KEY_CLASS)
        }
        // Clearing the make also clears the models and trims, as clearAttribute does.
        ExposedFilterType.MAKE -> clearAttribute(query, ATTRIBUTE_MAKES)
        ExposedFilterType.MODEL -> clearAttribute(query, ATTRIBUTE_MODELS)
        // Price clears both the range and the "has a price" flag.
        ExposedFilterType.PRICE -> query.apply {
            remove(VehicleSearchQuery.KEY_PRICE)
            remove(VehicleSearchQuery.KEY_HAS_PRICE)
        }
        ExposedFilterType.YEAR -> removing(query, VehicleSearchQuery.KEY_YEAR)
        ExposedFilterType.LENGTH -> removing(query, VehicleSearchQuery.KEY_LENGTH)
        ExposedFilterType.CONDITION -> removing(query, VehicleSearchQuery.KEY_CONDITION)
        ExposedFilterType.SELLER_TYPE -> removing(query, VehicleSearchQuery.KEY_SELLER_TYPE)
        ExposedFilterType.FUEL_TYPE -> removing(query, VehicleSearchQuery.KEY_FUEL_TYPE)
    }

    // ---- advanced and trailer filters to the query ----

    private fun withAdvancedFilter(query: VehicleSearchQuery, advanced: AdvancedFilterState): VehicleSearchQuery {
        // Each section writes its own options into the query.
        advanced.optionsBySection.forEach { (section, options) -> AdvancedFilterOptions.apply(query, section, options) }
        // Hours at their bounds are written as open ends.
        val (minHours, maxHours) = openEnds(advanced.minHours, advanced.maxHours, 0, AdvancedFilterState.HOURS_MAX)
        // Position 0 ("Any"), or a position outside the list, removes the key. Position 2 writes
        // "Tracked".
        putOrRemove(query, AdvancedFilterKeys.MOVEMENT_TYPE, MOVEMENT_TYPES.getOrNull(advanced.movementTypeIndex).takeIf { advanced.movementTypeIndex > 0 })
        // Sizes work the same way: position 1 writes "Standard".
        putOrRemove(query, AdvancedFilterKeys.SIZE, SIZES.getOrNull(advanced.sizeIndex).takeIf { advanced.sizeIndex > 0 })
        // The query is returned with the hours range set through the Builder.
        return Builder(query).hoursRange(minHours, maxHours).build()
    }

    private fun withTrailerFilter(query: VehicleSearchQuery, trailer: TrailerFilterState): VehicleSearchQuery {
        // Each range is written with open ends at its bounds, 0 and the trailer state's maximum.
        val (minLength, maxLength) = openEnds(trailer.minLength, trailer.maxLength, 0, TrailerFilterState.LENGTH_MAX)
        val (minWidth, maxWidth) = openEnds(trailer.minWidth, trailer.maxWidth, 0, TrailerFilterState.WIDTH_MAX)
        val (minGVWR, maxGVWR) = openEnds(trailer.minGVWR, trailer.maxGVWR, 0, TrailerFilterState.GVWR_MAX)
        // Pull type and axles replace whatever the query held before. A null selection removes the
        // key.
        val withChoices = axles(pullType(query, trailer.selectedPullTypeId), trailer.selectedAxlesId)
        // Length, width and weight are set together on the query that already holds the pull type
        // and axle choices.
        return Builder(withChoices)
            .lengthRange(minLength, maxLength)
            .widthRange(minWidth, maxWidth)
            .grossVehicleWeightRange(minGVWR, maxGVWR)
            .build()
    }

    /**
     * For movement type and size, value is a position in the lists. Text that is not a number
     * becomes 0 (any).
     */
    private fun confirmEntry(state: AdvancedFilterState, key: String, value: String): AdvancedFilterState =
        when (key) {
            // Any other key is taken as an option key and ticks that option.
            AdvancedFilterKeys.MOVEMENT_TYPE -> state.copy(movementTypeIndex = value.toIntOrNull() ?: 0)
            AdvancedFilterKeys.SIZE -> state.copy(sizeIndex = value.toIntOrNull() ?: 0)
            else -> selectingOption(state, key, selected = true)
        }

    /**
     * Removing the hours entry resets the full range.
     */
    private fun removeEntry(state: AdvancedFilterState, key: String): AdvancedFilterState = when (key) {
        AdvancedFilterKeys.HOURS -> state.copy(minHours = 0, maxHours = AdvancedFilterState.HOURS_MAX)
        // Movement type and size go back to position 0 (any). Any other key unticks its option.
        AdvancedFilterKeys.MOVEMENT_TYPE -> state.copy(movementTypeIndex = 0)
        AdvancedFilterKeys.SIZE -> state.copy(sizeIndex = 0)
        else -> selectingOption(state, key, selected = false)
    }

    /**
     * Only the hours key takes a range. A range for any other key changes nothing.
     */
    private fun confirmRange(state: AdvancedFilterState, key: String, range: IntRange): AdvancedFilterState =
        if (key == AdvancedFilterKeys.HOURS) state.copy(minHours = range.first, maxHours = range.last) else state

    private fun selectingOption(state: AdvancedFilterState, key: String, selected: Boolean): AdvancedFilterState {
        // A key that cannot be parsed into a section and an option leaves the state unchanged.
        val (section, optionId) = AdvancedFilterKeys.parseOption(key) ?: return state
        // Only the option with that id changes, and the section's list replaces the old one in the
        // map.
        val options = state.options(section).map { if (it.id == optionId) it.copy(isSelected = selected) else it }
        return state.copy(optionsBySection = state.optionsBySection + (section to options))
    }

    /**
     * A single choice: the option with the id is ticked and every other option is unticked. A null
     * id unticks them all.
     */
    private fun withPullType(trailer: TrailerFilterState, id: String?): TrailerFilterState = trailer.copy(
        selectedPullTypeId = id,
        pullTypeOptions = trailer.pullTypeOptions.map { it.copy(isSelected = it.id == id) },
    )

    /**
     * A single choice, handled the same way as the pull type.
     */
    private fun withAxles(trailer: TrailerFilterState, id: String?): TrailerFilterState = trailer.copy(
        selectedAxlesId = id,
        axlesOptions = trailer.axlesOptions.map { it.copy(isSelected = it.id == id) },
    )

    // ---- helpers ----

    /** [id], or null when it is [current] (choosing the chosen value again drops it). */
    private fun toggled(current: String?, id: String): String? = if (current == id) null else id

    /**
     * For example, ["a","b"] with "a" gives ["b"], and with "c" gives ["a","b","c"].
     */
    private fun toggledIds(ids: List<String>, id: String): List<String> = if (id in ids) ids - id else ids + id

    /**
     * Ids that have no option are skipped. When no id has one, the result is null.
     */
    private fun namesOf(ids: List<String>, options: List<FilterOption>): String? =
        joinNames(ids.mapNotNull { id -> options.firstOrNull { it.id == id }?.label })

    /**
     * A null value removes the key instead of storing null in the options map.
     */
    private fun putOrRemove(query: VehicleSearchQuery, key: String, value: String?) {
        if (value == null) query.remove(key) else query.options[key] = value
    }

    /**
     * A RuntimeException while reading the array gives no realm classes instead of failing the
     * derive that asked for them.
     */
    private fun realmClasses(): Array<String> = try {
        ResUtil.getInstance().getStringArray(R.array.realmClasses)
    } catch (e: RuntimeException) {
        emptyArray()
    }

    /**
     * The option lists and keys used above. The two attribute keys are compared against the keys
     * that intents carry.
     */
    companion object {
        /** The fuel type choices: "Any", then the query's fuel types in their order. */
        val FUEL_TYPE_LABELS: List<String> = listOf("Any") + FuelType.entries.map { it.value }

        /**
         * The attribute keys that toggleAttribute and clearAttribute accept. Any other key leaves
         * the query unchanged.
         */
        private const val ATTRIBUTE_MAKES = "makes"
        private const val ATTRIBUTE_MODELS = "models"
        private const val ATTRIBUTE_TRIMS = "trims"
        /**
         * Compared with each type name, ignoring case, to mark a type as a pull type.
         */
        private const val TRAILER_WORD = "trailer"
        /**
         * The oldest year in the year list; yearList counts down to it.
         */
        private const val FIRST_YEAR = 1930

        /**
         * The advanced filter's movement types and sizes as the query carries them (as
         * AdvancedFilterViewModel writes them); position 0 is any.
         */
        private val MOVEMENT_TYPES = listOf("Any", "Wheeled", "Tracked")
        /**
         * Positions in these lists are what movementTypeIndex and sizeIndex hold.
         */
        private val SIZES = listOf("Any", "Standard", "Mini")

        /**
         * The sub screens that edit pendingQuery. The advanced and trailer screens are not in this
         * set.
         */
        private val PENDING_SUB_SCREENS = setOf(
            FilterSubScreen.Category,
            FilterSubScreen.Types,
            FilterSubScreen.Makes,
            FilterSubScreen.Models,
            FilterSubScreen.Trims,
        )

        /** Filters that depend on the type (class) chosen. */
        private val TYPE_DEPENDENT_KEYS = listOf(
            VehicleSearchQuery.KEY_CATEGORY,
            VehicleSearchQuery.KEY_MAKE,
            VehicleSearchQuery.KEY_MODEL,
            VehicleSearchQuery.KEY_TRIM,
        )

        /** The main screen's years: next year first, down to [FIRST_YEAR]. */
        private fun yearList(): List<Int> {
            // The list has one entry for each year from next year down to the first year, both
            // ends included.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // downTo counts backwards, so position 0 is next year.
            return (currentYear + 1 downTo FIRST_YEAR).toList()
        }

        /**
         * For example, "A, ,B" gives [A, B]. A null value gives an empty list.
         */
        private fun nameList(value: String?): List<String> =
            value?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

        /**
         * An empty list gives null, not an empty string, so the name fields are cleared.
         */
        private fun joinNames(names: List<String>): String? = names.takeIf { it.isNotEmpty() }?.joinToString(", ")
    }
}
