package com.OBRERIO.traderonline.ui.favorites.mvi.listing

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.MyTrader
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.await
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The saved listings: the ids come from the local store, the listings themselves from the search
 * service, in the chosen sort (the saved order by default).
 */
@HiltViewModel
class FavoriteListingViewModel @Inject constructor(
    private val savedListingsRepo: SavedListingsRepo,
    private val sortableDataSource: ElasticVehicleSortableDataSource,
) : ViewModel() {

    private val _state = MutableStateFlow(FavoriteListingViewState(loading = true))
    val state: StateFlow<FavoriteListingViewState> = _state.asStateFlow()

    private val _actions = Channel<FavoriteListingUIActions>(Channel.BUFFERED)

    /** Each action is delivered once, to one collector. */
    val actions: Flow<FavoriteListingUIActions> = _actions.receiveAsFlow()

    /** The list's scroll state, kept for a re-created view. */
    var recyclerState: Parcelable? = null

    private var sortValue = ElasticVehicleSortableDataSource.SORT_DEFAULT

    /** The saved ids behind the list shown, in saved order; null before the first load. */
    private var loadedIds: List<Long>? = null

    private var fetchJob: Job? = null

    /**
     * Loads the saved listings again. [showLoading] shows the loading state while it runs; with
     * [isRefresh] and a signed-in user ([isLoggedIn]) the saved items are first synced with the
     * account. A failure keeps the list shown (an empty one when there was none) and sets error.
     */
    fun fetchSavedList(isLoggedIn: Boolean, showLoading: Boolean, isRefresh: Boolean) {
        fetchJob?.cancel()
        if (showLoading) {
            _state.update { it.copy(loading = true, error = false, errorMessages = "") }
        }
        fetchJob = viewModelScope.launch {
            try {
                if (isLoggedIn && isRefresh) {
                    syncWithAccount()
                }
                val ids = savedIds()
                val listings = loadListings(ids)
                loadedIds = ids
                _state.update {
                    it.copy(loading = false, favoriteList = listings, error = false, errorMessages = "")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update {
                    it.copy(
                        loading = false,
                        favoriteList = it.favoriteList ?: emptyList(),
                        error = true,
                        errorMessages = e.toString()
                    )
                }
            }
        }
    }

    /**
     * Loads the list when it was never loaded or when the saved ids changed since (a listing saved
     * or removed on another screen).
     */
    fun checkSavedList() {
        viewModelScope.launch {
            val ids = try {
                savedIds()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (loadedIds == null || ids != loadedIds) {
                fetchSavedList(
                    isLoggedIn = false,
                    showLoading = _state.value.favoriteList == null,
                    isRefresh = false
                )
            }
        }
    }

    fun handleIntent(intent: FavoriteListingIntent) {
        when (intent) {
            FavoriteListingIntent.OpenVehicleSearchIntent ->
                _actions.trySend(FavoriteListingUIActions.OpenVehicleSearchUIAction)

            is FavoriteListingIntent.OpenVehicleDetailIntent ->
                _actions.trySend(FavoriteListingUIActions.OpenVehicleDetailUIAction(intent.vehicle.id))

            is FavoriteListingIntent.DeleteFavoriteVehicleIntent ->
                removeListing(intent.vehicle, intent.position)

            is FavoriteListingIntent.SortChanged -> {
                // The service sorts by distance from the search zip code, which the data source
                // takes; the position in the intent is not sent.
                sortValue = intent.sortValue
                _state.update { it.copy(selectedSortLabel = intent.sortLabel) }
                fetchSavedList(isLoggedIn = false, showLoading = true, isRefresh = false)
            }
        }
    }

    /** Drops the listing at [position] (or, if the list moved since, the one with its id). */
    private fun removeListing(vehicle: VehicleModel, position: Int) {
        val list = _state.value.favoriteList ?: return
        val remaining = list.toMutableList()
        if (position in remaining.indices && remaining[position].id == vehicle.id) {
            remaining.removeAt(position)
        } else {
            remaining.removeAll { it.id == vehicle.id }
        }
        loadedIds = loadedIds?.filter { it != vehicle.id }
        _state.update { it.copy(favoriteList = remaining) }
    }

    /** Starts a sync of the saved items with the account and waits for it to end. */
    private suspend fun syncWithAccount() {
        val user = MyTraderUser.getCurrentUser()
        if (!user.isSyncInProgress) withContext(Dispatchers.IO) { MyTrader.sync() }
        while (MyTraderUser.getCurrentUser().isSyncInProgress) {
            delay(SYNC_POLL_MILLIS)
        }
    }

    private suspend fun savedIds(): List<Long> =
        savedListingsRepo.getSavedListings()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .await()
            .map { it.id }

    /**
     * The listings with these ids. The default sort keeps the saved order (the service answers in
     * its own); ids the service no longer has are left out.
     */
    private suspend fun loadListings(ids: List<Long>): List<VehicleModel> {
        if (ids.isEmpty()) return emptyList()
        val zip = if (sortValue.startsWith(SORT_DISTANCE)) OSUtilities.getSearchTrackingZip() else null
        val found: List<VehicleModel> = sortableDataSource.getData(ids, sortValue, zip)
            .subscribeOn(Schedulers.io())
            .await()
            .result
        if (sortValue != ElasticVehicleSortableDataSource.SORT_DEFAULT) return found
        return ids.mapNotNull { id -> found.firstOrNull { it.id == id } }
    }

    private companion object {
        const val SYNC_POLL_MILLIS = 500L
        const val SORT_DISTANCE = "distance"
    }
}
