package com.OBRERIO.traderonline.ui.explore.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository
import com.OBRERIO.traderonline.data.contacthistory.LocalContactedListingModel
import com.OBRERIO.traderonline.data.contacthistory.SubmitLeadSilentlyUseCase
import com.OBRERIO.traderonline.data.explore.ExploreRepository
import com.OBRERIO.traderonline.data.explore.result.ExploreResult
import com.OBRERIO.traderonline.ui.explore.mvi.analytics.HeardBackAnalytics
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Asks once about a listing the user contacted a while ago whether the seller answered. On "no"
 * it offers similar listings nearby and contacts the sellers the user picks, with the details the
 * lead form stored.
 */
class HeardBackViewModel @Inject constructor(
    private val contactHistoryRepository: ContactHistoryRepository,
    private val heardBackAnalytics: HeardBackAnalytics,
    private val exploreRepository: ExploreRepository,
    private val submitLeadSilentlyUseCase: SubmitLeadSilentlyUseCase,
) : ViewModel() {

    private val _viewState = MutableStateFlow(HeardBackViewState())
    val viewState: StateFlow<HeardBackViewState> = _viewState.asStateFlow()

    private var checkJob: Job? = null
    private var similarJob: Job? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    fun handleIntent(intent: HeardBackIntent) {
        when (intent) {
            is HeardBackIntent.CheckContactHistory -> checkContactHistory(intent.latitude, intent.longitude)
            HeardBackIntent.HeardBackYes -> answer(heardBack = true)
            HeardBackIntent.HeardBackNo -> answer(heardBack = false)
            is HeardBackIntent.ToggleSimilarListing -> _viewState.update {
                val selected = if (intent.id in it.selectedIds) it.selectedIds - intent.id else it.selectedIds + intent.id
                it.copy(selectedIds = selected)
            }
            HeardBackIntent.ContactSelected -> contactSelected()
            HeardBackIntent.DismissError -> _viewState.update { it.copy(submissionError = null) }
            HeardBackIntent.Dismiss -> dismiss()
        }
    }

    /**
     * Shows the modal for the oldest listing contacted at least [NUDGE_AFTER_MS] ago that was
     * never asked about, and marks it asked. Does nothing while a modal shows.
     */
    private fun checkContactHistory(latitude: Double?, longitude: Double?) {
        this.latitude = latitude
        this.longitude = longitude
        if (_viewState.value.heardBackListing != null || checkJob?.isActive == true) return
        checkJob = viewModelScope.launch {
            val listing = withContext(Dispatchers.IO) {
                contactHistoryRepository.getPendingOlderThan(NUDGE_AFTER_MS)?.also {
                    contactHistoryRepository.markNudgeSent(it.adId, System.currentTimeMillis())
                }
            } ?: return@launch
            heardBackAnalytics.trackModalShown(listing.adId)
            _viewState.value = HeardBackViewState(heardBackListing = listing)
        }
    }

    private fun answer(heardBack: Boolean) {
        val listing = _viewState.value.heardBackListing ?: return
        viewModelScope.launch(Dispatchers.IO) {
            contactHistoryRepository.updateStatus(
                listing.adId,
                if (heardBack) STATUS_HEARD_BACK else STATUS_NOT_HEARD_BACK
            )
        }
        if (heardBack) {
            heardBackAnalytics.trackHeardBack(listing.adId)
            _viewState.value = HeardBackViewState()
        } else {
            heardBackAnalytics.trackNotHeardBack(listing.adId)
            _viewState.update { it.copy(showSimilarListing = true, isLoadingSimilar = true) }
            loadSimilarListings(listing)
        }
    }

    /**
     * Listings of the same make, model, trim and year at most the listing's price, near the user
     * when the position is known, else near the zip code of the lead.
     */
    private fun loadSimilarListings(listing: LocalContactedListingModel) {
        similarJob?.cancel()
        similarJob = viewModelScope.launch {
            exploreRepository.getSimilarListingsByMakeModel(
                makeId = listing.make,
                modelId = listing.model,
                trimId = listing.trimId,
                year = listing.year,
                maxPrice = listing.price,
                zipCode = listing.zipCode,
                exemptAdId = listing.adId,
                latitude = latitude,
                longitude = longitude
            ).collect { result ->
                _viewState.update {
                    it.copy(
                        isLoadingSimilar = false,
                        similarListings = (result as? ExploreResult.Loaded)?.data.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Sends a lead to the seller of each picked listing. When all were sent the modal closes;
     * otherwise the ones that failed stay picked and the first error is shown.
     */
    private fun contactSelected() {
        val state = _viewState.value
        val listing = state.heardBackListing ?: return
        val picked = state.similarListings.filter { it.id.toString() in state.selectedIds }
        if (picked.isEmpty() || state.isSubmittingContacts) return
        _viewState.update { it.copy(isSubmittingContacts = true, submissionError = null) }
        viewModelScope.launch {
            val failed = mutableSetOf<String>()
            var error: Throwable? = null
            picked.forEach { vehicle ->
                submitLeadSilentlyUseCase.execute(vehicle).onFailure {
                    failed += vehicle.id.toString()
                    if (error == null) error = it
                }
            }
            val contacted = picked.size - failed.size
            if (contacted > 0) heardBackAnalytics.trackSimilarContacted(listing.adId, contacted)
            if (failed.isEmpty()) {
                _viewState.value = HeardBackViewState()
            } else {
                _viewState.update {
                    it.copy(
                        isSubmittingContacts = false,
                        selectedIds = failed,
                        submissionError = error?.message ?: DEFAULT_ERROR
                    )
                }
            }
        }
    }

    private fun dismiss() {
        val state = _viewState.value
        val listing = state.heardBackListing ?: return
        // Closing before answering counts as dismissing the question.
        if (!state.showSimilarListing) heardBackAnalytics.trackDismissed(listing.adId)
        similarJob?.cancel()
        _viewState.value = HeardBackViewState()
    }

    companion object {
        /** A contacted listing is asked about two days after the contact. */
        val NUDGE_AFTER_MS: Long = TimeUnit.DAYS.toMillis(2)
        const val STATUS_HEARD_BACK = "heard_back"
        const val STATUS_NOT_HEARD_BACK = "not_heard_back"
        private const val DEFAULT_ERROR = "The sellers could not be contacted."
    }
}
