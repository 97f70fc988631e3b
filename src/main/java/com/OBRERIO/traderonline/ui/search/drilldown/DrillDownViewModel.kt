/*
 * Holds the drill-down search's choices in one state flow and, after each change, recounts the
 * matching listings through the elastic search repository, cancelling any count still running.
 * initialize seeds the state once from the opening query. The tab screens' handlers then update
 * the state and call refreshCount, which builds the query from the state, asks for filter counts,
 * and writes back the result text and the make and model options. buildQuery drops the opening
 * query's class, make and model keys so the state's lists replace them, and onApplyFiltersTapped
 * emits that query on searchRequests.
 */
package com.OBRERIO.traderonline.ui.search.drilldown

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.TraderApp
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.data.search.VehicleSearchRepositoryImpl
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the drill-down search shows: the tab, the choices made (types, makes, models, keywords),
 * how many listings they find ([resultText] on the search button) and whether a count is running.
 */
data class DrillDownUiState(
    val selectedTab: SearchTab = SearchTab.FILTER,
    val showProgress: Boolean = false,
    val resultText: String? = null,
    val keyword: String = "",
    val selectedTypeIds: Set<String> = emptySet(),
    val makeOptions: List<RefineSuboptionModel> = emptyList(),
    val selectedMakes: List<RefineSuboptionModel> = emptyList(),
    val modelOptions: List<RefineSuboptionModel> = emptyList(),
    val selectedModels: List<RefineSuboptionModel> = emptyList(),
)

/**
 * The drill-down search: builds a search from the choices on either tab, counting its listings as
 * they change, and hands it on ([searchRequests]) when the user applies it.
 */
class DrillDownViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every change goes through update, which retries on a concurrent write, so the count
     * coroutine and the UI handlers don't lose each other's fields.
     */
    private val _uiState = MutableStateFlow(DrillDownUiState())
    val uiState: StateFlow<DrillDownUiState> = _uiState.asStateFlow()

    /**
     * The spare buffer slot lets the non-suspending onApplyFiltersTapped hand a query over with
     * tryEmit.
     */
    private val _searchRequests = MutableSharedFlow<VehicleSearchQuery>(extraBufferCapacity = 1)

    /** The search to run, each time the user applies the choices. */
    val searchRequests: SharedFlow<VehicleSearchQuery> = _searchRequests.asSharedFlow()

    /** The search the screen opened with; location, radius and sort are kept from it. */
    private var baseQuery: VehicleSearchQuery = VehicleSearchQuery.Builder().orderByDefault().build()
    /**
     * Both tab screens call initialize from their LaunchedEffect, so this flag keeps a later call
     * from resetting choices already made.
     */
    private var initialized = false
    /**
     * Holds the count in flight, so refreshCount can cancel it and only the newest choices write a
     * count.
     */
    private var countJob: Job? = null

    /** The realm's type names by class id (realmClasses, "Title|Id"). */
    private val typeNames by lazy {
        // Turns each "Title|Id" entry into id to title, so "Trucks|12" gives "12" to "Trucks".
        // Entries without "|" are dropped, and the resources are first read when buildQuery needs
        // a name.
        getApplication<Application>().resources.getStringArray(R.array.realmClasses)
            .map { it.split("|") }.filter { it.size >= 2 }.associate { it[1].trim() to it[0].trim() }
    }

    private val repository by lazy {
        // Built on the first count; the same API service feeds both the data source and the
        // repository.
        val api = TraderApp.get(getApplication<Application>()).elasticApiService
        VehicleSearchRepositoryImpl(ElasticVehicleSearchDataSource(api), api)
    }

    /** Starts from [query]'s choices, once per screen. */
    fun initialize(query: VehicleSearchQuery?) {
        if (initialized) return
        initialized = true
        // A null query keeps the default base query and empty choices, but the screen still gets a
        // count.
        query?.let { q ->
            baseQuery = q.copy()
            // Names come from the query's comma-joined name strings, matched to the ids by
            // position (see namedOptions).
            _uiState.update {
                it.copy(
                    keyword = q.keywords.orEmpty(),
                    selectedTypeIds = q.classes.orEmpty().toSet(),
                    selectedMakes = namedOptions(q.makes.orEmpty(), q.makeNames),
                    selectedModels = namedOptions(q.models.orEmpty(), q.modelNames),
                )
            }
        }
        // Counts at once, with no keyword delay, so the button text and make options appear as the
        // screen opens.
        refreshCount()
    }

    fun onTabSelected(tab: SearchTab) {
        _uiState.update { it.copy(selectedTab = tab) }
    }

    fun onKeywordChanged(keyword: String) {
        _uiState.update { it.copy(keyword = keyword) }
        // Each keystroke cancels the pending count and waits 400 ms, so typing four letters
        // quickly sends one request after the last key.
        refreshCount(debounce = true)
    }

    fun onTypeToggled(typeId: String) {
        _uiState.update {
            // A selected id is removed and any other is added; the set keeps each id once.
            val types = if (typeId in it.selectedTypeIds) it.selectedTypeIds - typeId else it.selectedTypeIds + typeId
            it.copy(selectedTypeIds = types)
        }
        refreshCount()
    }

    fun onMakesApplied(makes: List<RefineSuboptionModel>) {
        // A model's make is its own parentId or, failing that, the parentId of the option with its
        // id in the latest modelOptions. With makes {A}, a model of make B is dropped, while a
        // model with no known make stays.
        val makeIds = makes.map { it.id }.toSet()
        // Models of makes no longer picked go with them.
        _uiState.update { state ->
            state.copy(selectedMakes = makes, selectedModels = state.selectedModels.filter { m -> (m.parentId ?: state.modelOptions.find { it.id == m.id }?.parentId).let { it == null || it in makeIds } })
        }
        refreshCount()
    }

    fun onModelsApplied(models: List<RefineSuboptionModel>) {
        _uiState.update { it.copy(selectedModels = models) }
        refreshCount()
    }

    /** Clears every choice on both tabs. */
    fun onClearTapped() {
        // The tab and the count-derived fields (options, result text) stay until refreshCount
        // replaces them.
        _uiState.update {
            it.copy(keyword = "", selectedTypeIds = emptySet(), selectedMakes = emptyList(), selectedModels = emptyList())
        }
        refreshCount()
    }

    fun onApplyFiltersTapped() {
        // The query comes from the state at the moment of the tap, not from the last count.
        _searchRequests.tryEmit(buildQuery())
    }

    /** The search the current choices make. */
    fun buildQuery(): VehicleSearchQuery {
        val state = _uiState.value
        // The builder adds to the lists it is given, so the screen's own choices replace the opening search's.
        val base = baseQuery.copy().apply { remove(VehicleSearchQuery.KEY_CLASS); remove(VehicleSearchQuery.KEY_MAKE); remove(VehicleSearchQuery.KEY_MODEL) }
        // Empty choices give empty lists, and a keyword that is blank after trimming gives null,
        // so "  " searches no keyword.
        val builder = VehicleSearchQuery.Builder(base)
            .classes(state.selectedTypeIds.toList())
            .makes(state.selectedMakes.map { it.id })
            .models(state.selectedModels.map { it.id })
            .keywords(state.keyword.trim().ifEmpty { null })
        val query = builder.build()
        // Display names go with the ids. Type ids without a title in typeNames are skipped, and an
        // empty choice leaves the name null rather than "".
        query.classNames = state.selectedTypeIds.mapNotNull { typeNames[it] }.joinToString(",").ifEmpty { null }
        query.makeNames = state.selectedMakes.map { it.name }.joinToString(",").ifEmpty { null }
        query.modelNames = state.selectedModels.map { it.name }.joinToString(",").ifEmpty { null }
        // A changed search starts again at its first page.
        query.pageNumber = 1
        return query
    }

    /** Counts the listings of the current choices and refreshes the make and model lists. */
    private fun refreshCount(debounce: Boolean = false) {
        countJob?.cancel()
        countJob = viewModelScope.launch {
            // The delay sits inside the job, so a cancel during the wait means no request is sent
            // at all.
            if (debounce) delay(KEYWORD_DEBOUNCE_MS)
            _uiState.update { it.copy(showProgress = true) }
            val query = buildQuery()
            // The filter counts asked for here are what fill the make and model options.
            query.setIsFilterCounts(true)
            // Cancellation is rethrown so a superseded job stops instead of writing a stale
            // result; any other failure counts as no result.
            val count = try { repository.getSearchCount(query) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            _uiState.update { state ->
                if (count == null) {
                    // On failure the button text is cleared, but the last make and model options
                    // stay.
                    state.copy(showProgress = false, resultText = null)
                } else {
                    // With 1250 results this gives "Show 1,250 Results"; Locale.US keeps the comma
                    // grouping whatever the device's locale.
                    state.copy(
                        showProgress = false,
                        resultText = "Show ${NumberFormat.getIntegerInstance(Locale.US).format(count.totalResults)} Results",
                        makeOptions = makeOptions(count.filterCounts),
                        modelOptions = modelOptions(count.filterCounts),
                    )
                }
            }
        }
    }

    /**
     * Missing ids or names become "", and missing counts give an empty list.
     */
    private fun makeOptions(counts: FilterCount?): List<RefineSuboptionModel> =
        counts?.makes.orEmpty().map { RefineSuboptionModel(id = it.id.orEmpty(), name = it.name.orEmpty(), suboptionCount = it.count) }

    private fun modelOptions(counts: FilterCount?): List<RefineSuboptionModel> =
        counts?.models.orEmpty().map {
            // parentId stays nullable here; onMakesApplied falls back to it when a selected model
            // lacks one.
            RefineSuboptionModel(id = it.id.orEmpty(), name = it.name.orEmpty(), parentName = it.parentName.orEmpty(), parentId = it.parentId, suboptionCount = it.count)
        }

    private fun namedOptions(ids: List<String>, names: String?): List<RefineSuboptionModel> {
        // Pairs ids with names by position, so ids ["1","2"] with "A, B" give A and B after
        // trimming. Where names is null or too short, the id stands in as the name.
        val nameList = names?.split(",").orEmpty()
        return ids.mapIndexed { index, id -> RefineSuboptionModel(id = id, name = nameList.getOrNull(index)?.trim() ?: id) }
    }

    companion object {
        private const val KEYWORD_DEBOUNCE_MS = 400L
    }
}
