/*
 * Builds the landing's state and one-off actions. loadContent runs on creation and on each
 * LoadContent intent: it fills the state at once from the landing handle, the saved preferences
 * draft and the current user, then asks the server for ad packages, whose reply later sets the
 * price text on the main thread. Clicks arrive as intents through handleIntent and leave as
 * actions on the actions flow; the RxJava subscriptions are disposed when the view model is
 * cleared.
 */
package com.OBRERIO.traderonline.ui.paa.landing.mvi

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.MyListing
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle
import com.OBRERIO.traderonline.util.AppResUtil
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The place-an-ad landing: the realm's content from its landing handle, whether a draft is saved
 * on the device ("currentDraftAd" in the app's preferences, as the classic form keeps it), and the
 * lowest ad package price from the server.
 */
@HiltViewModel
class PaaLandingViewModel @Inject constructor(
    private val preferences: SharedPreferences,
    private val landingHandle: IPaaLandingHandle,
    private val nebulousApiService: NebulousApiService,
    private val appResUtil: AppResUtil,
) : ViewModel() {

    /**
     * Holds the package request subscriptions; each loadContent call adds one, and onCleared
     * disposes them all.
     */
    private val disposables = CompositeDisposable()

    private val _state = MutableStateFlow(PaaLandingViewState())
    val state: StateFlow<PaaLandingViewState> = _state

    /**
     * With no replay, an action emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val _actions = MutableSharedFlow<PaaLandingAction>(extraBufferCapacity = 1)
    val actions: Flow<PaaLandingAction> = _actions

    init {
        loadContent()
    }

    fun handleIntent(intent: PaaLandingIntent) {
        when (intent) {
            PaaLandingIntent.LoadContent -> loadContent()
            PaaLandingIntent.GetStarted -> emit(PaaLandingAction.StartSellFlow)
            // Checks the current state again, so the tap is ignored unless the last load found a
            // draft.
            PaaLandingIntent.ContinueDraft -> if (_state.value.hasSavedDraft) emit(PaaLandingAction.OpenDraft)
            PaaLandingIntent.ManageListings -> if (_state.value.isLoggedIn) emit(PaaLandingAction.OpenMyListings)
        }
    }

    private fun loadContent() {
        _state.update {
            it.copy(
                vehicleTypeName = landingHandle.getVehicleTypeName(),
                vehicleTypeNames = landingHandle.getVehicleTypeNames(),
                heroImageResources = landingHandle.getHeroImageResources(),
                benefits = landingHandle.getBenefitsList(),
                sellingSteps = landingHandle.getSellingSteps(),
                hasSavedDraft = hasSavedDraft(),
                isLoggedIn = MyTraderUser.getCurrentUser().isLoggedIn,
            )
        }
        // Runs after the state update, so the landing shows its content at once and the price
        // follows when the request answers.
        loadStartingPrice()
    }

    /** A draft the classic form saved that has no server id yet. */
    private fun hasSavedDraft(): Boolean {
        val json = preferences.getString(KEY_CURRENT_DRAFT_AD, null) ?: return false
        return try {
            // Malformed JSON makes Gson throw JsonParseException, caught below, and a JSON null
            // yields null; both count as no draft.
            val draft = Gson().fromJson(json, MyListing::class.java)
            draft != null && draft.id == null
        } catch (e: JsonParseException) {
            false
        }
    }

    private fun loadStartingPrice() {
        disposables.add(
            nebulousApiService.getAdPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val lowest = result.result.map { it.price }.filter { it > 0 }.minOrNull()
                        // Prices at or below zero are dropped before taking the minimum; for
                        // prices 0, 49.5 and 29 the lowest is 29, and if none is positive the text
                        // is null and the price line hides.
                        val text = lowest?.let {
                            val price = NumberFormat.getCurrencyInstance(Locale.US).apply {
                                // Whole amounts lose their cents: 29.0 formats as $29, while 49.5
                                // keeps two digits and formats as $49.50.
                                maximumFractionDigits = if (it % 1.0 == 0.0) 0 else 2
                            }.format(it)
                            String.format(appResUtil.getString(R.string.paa_landing_starting_price), price)
                        }
                        _state.update { it.copy(startingPriceText = text) }
                    },
                    { _state.update { it.copy(startingPriceText = null) } },
                ),
        )
    }

    private fun emit(action: PaaLandingAction) {
        // Launched in viewModelScope because emit is a suspend function; the launch is cancelled
        // with the view model.
        viewModelScope.launch { _actions.emit(action) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private companion object {
        const val KEY_CURRENT_DRAFT_AD = "currentDraftAd"
    }
}
