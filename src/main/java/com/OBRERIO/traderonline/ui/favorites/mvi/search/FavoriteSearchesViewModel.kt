package com.OBRERIO.traderonline.ui.favorites.mvi.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The saved searches, read from the local store.
 */
@HiltViewModel
class FavoriteSearchesViewModel @Inject constructor(
    private val savedSearchesRepo: SavedSearchesRepo,
) : ViewModel() {

    private val _state = MutableStateFlow(FavoriteSearchesViewState(isLoading = true))
    val state: StateFlow<FavoriteSearchesViewState> = _state.asStateFlow()

    private val _actions = Channel<FavoriteSearchesUIActions>(Channel.BUFFERED)

    /** Each action is delivered once, to one collector. */
    val actions: Flow<FavoriteSearchesUIActions> = _actions.receiveAsFlow()

    private var fetchJob: Job? = null

    /**
     * Reads the saved searches again. With [isRefresh] the loading state shows while it runs;
     * without it the list is replaced quietly (a pull to refresh shows its own spinner). A failure
     * keeps the list shown (an empty one when there was none) and sets error.
     */
    fun fetchSavedSearch(isRefresh: Boolean) {
        fetchJob?.cancel()
        if (isRefresh) {
            _state.update { it.copy(isLoading = true, error = false, errorMessages = null) }
        }
        fetchJob = viewModelScope.launch {
            try {
                val searches: List<LocalSavedSearchModel> = savedSearchesRepo.getSavedSearches()
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .await()
                _state.update {
                    it.copy(isLoading = false, searchList = searches, error = false, errorMessages = null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        searchList = it.searchList ?: emptyList(),
                        error = true,
                        errorMessages = e.toString()
                    )
                }
            }
        }
    }

    /**
     * Reads the list again, so searches saved or removed on other screens show; the loading state
     * shows only for the first load.
     */
    fun checkSavedSearches() {
        fetchSavedSearch(isRefresh = _state.value.searchList == null)
    }

    fun handleIntent(intent: FavoriteSearchesIntent) {
        when (intent) {
            is FavoriteSearchesIntent.DeleteSearchSelectedIntent -> removeSearch(intent.search)
            FavoriteSearchesIntent.OpenStartSearchingIntent ->
                _actions.trySend(FavoriteSearchesUIActions.OpenSearchingUIAction)
        }
    }

    private fun removeSearch(search: LocalSavedSearchModel?) {
        if (search == null) return
        _state.update { state ->
            state.copy(searchList = state.searchList?.filterNot { it == search })
        }
    }
}
