package com.OBRERIO.traderonline.ui.dealersearch.dealerquery

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.explore.ExploreRepository
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The dealers of the home screen's dealer section: the nearest ones within the user's preferred
 * radius when the position is known, otherwise the first ones by name. They are read through the
 * explore repository, which holds the same (singleton) dealer data source as
 * [dealerQuerySearchDataSource].
 */
@HiltViewModel
class DealerQuerySearchViewModel @Inject constructor(
    dealerQuerySearchDataSource: ElasticDealerQuerySearchDataSource,
    private val exploreRepository: ExploreRepository,
    @Named("shared_prefs") private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    private val _viewState = MutableStateFlow(DealerQuerySearchViewState())
    val viewState: StateFlow<DealerQuerySearchViewState> = _viewState.asStateFlow()

    private var loadJob: Job? = null

    /**
     * Loads the section for the position given as text; a missing or unreadable coordinate
     * ("null" included) loads the dealers by name instead.
     */
    fun getDealerSection(latitude: String, longitude: String?) {
        val query = sectionQuery(latitude.toDoubleOrNull(), longitude?.toDoubleOrNull())
        loadJob?.cancel()
        _viewState.update { it.copy(loading = true, error = false, dealerSearchQuery = query) }
        loadJob = viewModelScope.launch {
            exploreRepository.getDealersForSection(query).collect { result ->
                when (result) {
                    is ExploreResult.Loaded -> _viewState.update {
                        it.copy(loading = false, dealerList = result.data, error = false)
                    }
                    is ExploreResult.Failed -> _viewState.update {
                        it.copy(loading = false, dealerList = emptyList(), error = true)
                    }
                }
            }
        }
    }

    private fun sectionQuery(latitude: Double?, longitude: Double?): DealerSearchQuery {
        val located = latitude != null && longitude != null
        val params = LinkedHashMap<String, String>()
        if (located) {
            params[KEY_SORT] = SORT_DISTANCE
            params[KEY_SORT_ORDER] = ORDER_ASCENDING
            params[KEY_RADIUS] = sharedPreferences.getString(KEY_USER_PREFERRED_RADIUS, null)
                ?.takeIf { it.isNotBlank() } ?: DEFAULT_RADIUS
        } else {
            params[KEY_SORT] = SORT_NAME
            params[KEY_SORT_ORDER] = ORDER_ASCENDING
        }
        return DealerSearchQuery(params).apply {
            if (located) {
                this.latitude = latitude.toString()
                this.longitude = longitude.toString()
            }
            pageNumber = 1
            pageSize = SECTION_SIZE
        }
    }

    private companion object {
        const val KEY_SORT = "sort"
        const val KEY_SORT_ORDER = "sortOrder"
        const val KEY_RADIUS = "radius"
        const val SORT_DISTANCE = "distance"
        const val SORT_NAME = "name"
        const val ORDER_ASCENDING = "ascending"

        /** The radius the user last chose for searches (OSUtilities keeps it under this key). */
        const val KEY_USER_PREFERRED_RADIUS = "userPreferredRadius"
        const val DEFAULT_RADIUS = "100"
        const val SECTION_SIZE = 10
    }
}
