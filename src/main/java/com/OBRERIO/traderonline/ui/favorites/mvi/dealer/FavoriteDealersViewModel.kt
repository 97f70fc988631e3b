/*
 * Holds the saved dealers tab's state and turns its intents into store changes and one-off
 * navigation actions. State starts as loading, with no list. fetchDealerList fills it from
 * SavedDealersRepo. checkSavedDealer refetches only when the stored ids differ from the ones
 * shown. A delete removes the dealer from the store first, then from the shown list. Repo streams
 * run on the io scheduler and are awaited inside viewModelScope coroutines. Navigation goes
 * through a channel rather than state, so it is not replayed.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.dealer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.RemoteDealerModel
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo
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
 * The saved dealers, read from and removed in the local store.
 */
@HiltViewModel
class FavoriteDealersViewModel @Inject constructor(
    private val savedDealersRepo: SavedDealersRepo,
) : ViewModel() {

    /**
     * dealerList starts null and stays null until a fetch finishes, which checkSavedDealer uses to
     * skip its check.
     */
    private val _state = MutableStateFlow(FavoriteDealersViewState(loading = true))
    val state: StateFlow<FavoriteDealersViewState> = _state.asStateFlow()

    /**
     * Buffered, so actions sent while no collector is active wait in the buffer until it fills.
     */
    private val _actions = Channel<FavoriteDealersUIActions>(Channel.BUFFERED)

    /** Each action is delivered once, to one collector. */
    val actions: Flow<FavoriteDealersUIActions> = _actions.receiveAsFlow()

    private var fetchJob: Job? = null

    /**
     * Reads the saved dealers again; [showLoading] shows the loading state while it runs. A
     * failure keeps the list shown (an empty one when there was none) and sets error.
     */
    fun fetchDealerList(showLoading: Boolean) {
        // Cancelling first keeps an older, slower read from overwriting a newer result.
        fetchJob?.cancel()
        if (showLoading) {
            // Without showLoading, the current list and any error stay on screen until the read
            // finishes.
            _state.update { it.copy(loading = true, error = false, errorMessages = "") }
        }
        fetchJob = viewModelScope.launch {
            try {
                val dealers = savedDealers()
                _state.update {
                    it.copy(loading = false, dealerList = dealers, error = false, errorMessages = "")
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation, by a newer fetch or by the view model being
                // cleared, is not shown as an error.
                throw e
            } catch (e: Exception) {
                // For example, if the first fetch fails, the state becomes loading false, an empty
                // list and error true. A later failure keeps the list already shown.
                _state.update {
                    it.copy(
                        loading = false,
                        dealerList = it.dealerList ?: emptyList(),
                        error = true,
                        errorMessages = e.toString()
                    )
                }
            }
        }
    }

    /**
     * Reads the list again when the saved dealers changed since it was shown (a dealer saved or
     * removed on another screen).
     */
    fun checkSavedDealer() {
        // Returns early until a list has been shown, because dealerList is null before the first
        // fetch finishes.
        val shown = _state.value.dealerList ?: return
        viewModelScope.launch {
            val saved = try {
                savedDealers()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed read here is ignored, so the shown list and error state stay unchanged.
                return@launch
            }
            // Compares ids in order, so a reordered store also triggers a refetch. For example,
            // shown [1, 2] and saved [2, 1] differ.
            if (saved.map { it.id } != shown.map { it.id }) {
                fetchDealerList(showLoading = false)
            }
        }
    }

    fun handleIntent(intent: FavoriteDealersIntent) {
        when (intent) {
            is FavoriteDealersIntent.DeleteDealerSelectedIntent -> intent.dealer?.let { deleteDealer(it) }
            is FavoriteDealersIntent.OpenDealersSelectedIntent -> intent.dealer?.let {
                _actions.trySend(FavoriteDealersUIActions.OpenDealerSelectUIAction(RemoteDealerModel(it)))
            }
            FavoriteDealersIntent.OpenStartSearchDealersIntent ->
                _actions.trySend(FavoriteDealersUIActions.OpenSearchDealerUIAction)
        }
    }

    /** Removes the dealer from the store, then from the list. */
    private fun deleteDealer(dealer: DealerModel) {
        viewModelScope.launch {
            try {
                savedDealersRepo.deleteDealer(dealer)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .await()
                // Filters the state current at this moment, so every entry with the dealer's id is
                // dropped, even if the list was replaced while the delete ran.
                _state.update { state ->
                    state.copy(dealerList = state.dealerList?.filterNot { it.id == dealer.id })
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Unlike a failed fetch, this leaves the list and the loading flag as they are.
                _state.update { it.copy(error = true, errorMessages = e.toString()) }
            }
        }
    }

    /**
     * Only the first emission is used. A stream that completes without emitting makes firstOrError
     * fail, and callers treat that as an error.
     */
    private suspend fun savedDealers(): List<DealerModel> =
        savedDealersRepo.getSavedDealers()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .await()
}
