/*
 * Decides whether to show an app rating dialog, records which answer the user gave, and sends that
 * answer with user and app details to a feedback repository. Per-screen values (version, zip code,
 * origin, wait days, prompt switch) live in an immutable state flow. They change through copy
 * setters or through dispatch, which runs the reducer and forwards its effects as one-shot events.
 * The user's last answer and an open counter persist in shared preferences under one key, and
 * every gating check rereads that entry. The setters therefore have to run before any feedback is
 * built.
 */
package com.OBRERIO.traderonline.ui.appreview

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.ui.appreview.feedback.FeedbackRepository
import com.OBRERIO.traderonline.ui.appreview.feedback.FeedbackUiState
import com.OBRERIO.traderonline.ui.appreview.feedback.ReviewFeedbackModel
import com.OBRERIO.traderonline.util.FirebaseConstants
import com.OBRERIO.traderonline.util.empty
import com.OBRERIO.traderonline.util.getSerializable
import com.OBRERIO.traderonline.util.has365DaysPassed
import com.OBRERIO.traderonline.util.hasDaysPassed
import com.OBRERIO.traderonline.util.putSerializable
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InAppReviewViewModel @Inject constructor(
    private val repository: FeedbackRepository,
    @Named("shared_prefs") private val prefs: SharedPreferences
) : ViewModel() {

    companion object {
        /**
         * Separate flag recording that the Play Store was opened; it is cleared together with the
         * answer record by checkTimeForReview.
         */
        private const val KEY_OPEN_PLAY_STORE = "key_open_play_store"
        /**
         * Key under which the serialized SaveStatusReviewModel of the latest answer is stored.
         */
        const val SAVE_FEEDBACK = "save_feedback"
    }

    private val _uiState = MutableStateFlow<FeedbackUiState>(FeedbackUiState.Idle)
    val uiState: StateFlow<FeedbackUiState> = _uiState

    /* -------------------- Estado imutável + Eventos one-shot -------------------- */

    private val _state = MutableStateFlow(InAppReviewState())
    val state: StateFlow<InAppReviewState> = _state.asStateFlow()

    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors lag; with no
     * replay, a collector that subscribes later does not receive earlier events.
     */
    private val _event = MutableSharedFlow<InAppReviewEvent>(extraBufferCapacity = 16)
    val event: SharedFlow<InAppReviewEvent> = _event.asSharedFlow()

    /**
     * The reducer returns the next state plus effects. The state is replaced first, then every
     * effect is emitted to the UI, and only SubmitFeedback also triggers network work here.
     */
    fun dispatch(intent: InAppReviewIntent, nextStep: FirebaseConstants.ReviewAppType? = null) {
        val transition = InAppReviewReducer.reduce(_state.value, intent, nextStep)
        _state.value = transition.newState
        transition.effects.forEach { _event.tryEmit(it) }

        // Executa efeitos "I/O" fora do reducer
        transition.effects.forEach { ev ->
            when (ev) {
                is InAppReviewEvent.SubmitFeedback -> submitFeedback(ev.text)
                else -> Unit
            }
        }
    }

    /* -------------------- Métodos de envio (delegados ao repository) -------------------- */

    private fun submitFeedback(suggest: String) {
        // The negative answer is saved before the network call, so the dialog stays suppressed
        // even if sending fails.
        savedNegativeFeedbackDone()

        val reviewFeedbackModel = getReviewFeedbackModel(suggest)

        viewModelScope.launch {
            try {
                repository.submitNegativeFeedback(reviewFeedbackModel)
                // On success this re-enters dispatch from the coroutine, so whatever the reducer
                // does with SubmitSucceeded runs after the upload.
                dispatch(InAppReviewIntent.SubmitSucceeded)
            } catch (ex: Exception) {
                Log.e("InAppReviewViewModel", "submitFeedback: ${ex.message}")
            }
        }
    }

    /**
     * Reads the current state, so versionCode, zipCode and navigationReview must be set
     * beforehand. Missing user fields become empty strings, and each call gets a new random
     * sessionId.
     */
    private fun getReviewFeedbackModel(suggest: String? = null): ReviewFeedbackModel {
        val myTraderUser = MyTraderUser.getCurrentUser()

        return ReviewFeedbackModel(
            versionApp = _state.value.versionCode,
            suggestions = suggest ?: "",
            email = myTraderUser.email ?: String.empty(),
            firstName = myTraderUser.firstName ?: String.empty(),
            lastName = myTraderUser.lastName ?: String.empty(),
            timeZone = TimeZone.getDefault().id,
            origin = _state.value.navigationReview,
            sessionId = UUID.randomUUID().toString(),
            zipCode = _state.value.zipCode
        )
    }

    /** Salva a versão do app. */
    fun setVersionCode(versionCode: String) {
        _state.value = _state.value.copy(versionCode = versionCode)
    }

    fun setUserZipCode(zipCode: String?) {
        // A null zip code is stored as an empty string, so the payload never carries null here.
        _state.value = _state.value.copy(zipCode = zipCode ?: "")
    }

    fun setNavigationReview(solicitated: String?) {
        _state.value = _state.value.copy(navigationReview = solicitated ?: "")
    }

    /** Envia feedback positivo (delegado ao repository). */
    fun submitPositiveFeedback() {
        savedFeedbackPositiveDone()

        val reviewFeedbackModel = getReviewFeedbackModel()

        viewModelScope.launch {
            try {
                repository.submitPositiveFeedback(reviewFeedbackModel)
            } catch (ex: Exception) {
                Log.e("InAppReviewViewModel", "submitPositiveFeedback: ${ex.message}")
            }
        }
    }

    /**
     * Each saved* writer replaces the whole stored record with a fresh model flagged for one
     * button, so only the latest answer survives.
     */
    private fun savedNegativeFeedbackDone() {
        val saveStatus = SaveStatusReviewModel(
            pressNegative = true,
        )
        prefs.edit { putSerializable(SAVE_FEEDBACK, saveStatus) }
    }

    private fun savedFeedbackPositiveDone() {
        val saveStatus = SaveStatusReviewModel(
            pressPositive = true,
        )
        prefs.edit { putSerializable(SAVE_FEEDBACK, saveStatus) }
    }

    /* -------------------- Dialog/Fluxo -------------------- */

    fun submitCloseFeedback() {
        savedCloseFeedback()

        val reviewFeedbackModel = getReviewFeedbackModel()

        viewModelScope.launch {
            try {
                repository.submitCloseFeedback(reviewFeedbackModel)
            } catch (ex: Exception) {
                Log.e("InAppReviewViewModel", "submitPositiveFeedback: ${ex.message}")
            }
        }
    }

    fun savedCloseFeedback() {
        val saveStatus = SaveStatusReviewModel(
            pressClose = true,
        )
        prefs.edit { putSerializable(SAVE_FEEDBACK, saveStatus) }
    }

    /**
     * True only when the stored answer is positive; a missing or unreadable record gives false.
     */
    fun showInAppReview(): Boolean {
        val statusReview = getStatusReview()
        return statusReview != null && statusReview.pressPositive
    }

    fun canShowDialog(): Boolean {
        // The in-memory disable switch overrides everything stored in preferences.
        if (_state.value.isDisablePrompt) return false

        return when (val statusReview = getStatusReview()) {
            // No record, or one that failed to deserialize, counts as never answered, so the
            // dialog may show.
            null -> true
            else -> {
                val isCanNegativePressed = statusReview.pressNegative
                        && has365DaysPassed(statusReview.timeLastUpdate)
                val isCanCloseReturnDialog = statusReview.pressClose
                        && hasDaysPassed(
                    statusReview.timeLastUpdate,
                    _state.value.daysWaitingShowReviewAgain
                )
                // && binds tighter than ||, so this reads: no button pressed, or negative after
                // 365 days, or close after the configured wait. Example: pressClose with
                // daysWaitingShowReviewAgain 7 shows again once hasDaysPassed reports 7 days since
                // timeLastUpdate. A positive answer blocks until checkTimeForReview clears it.
                statusReview.pressNegative.not()
                        && statusReview.pressPositive.not()
                        && statusReview.pressClose.not()
                        || isCanNegativePressed
                        || isCanCloseReturnDialog
            }
        }
    }

    fun openPlayStore() {
        prefs.edit { putBoolean(KEY_OPEN_PLAY_STORE, true) }
    }

    fun isOpenPlayStore(): Boolean {
        return prefs.getBoolean(KEY_OPEN_PLAY_STORE, false)
    }

    /**
     * After 365 days both keys are removed, so getStatusReview returns null, canShowDialog allows
     * the dialog again and isOpenPlayStore reads false.
     */
    fun checkTimeForReview() {
        val statusReview = getStatusReview()
        statusReview?.let {
            if (has365DaysPassed(it.timeLastUpdate)) {
                prefs.edit {
                    remove(SAVE_FEEDBACK)
                    remove(KEY_OPEN_PLAY_STORE)
                }
            }
        }
    }

    fun canOpenPlayStore(): Boolean {
        val statusReview = getStatusReview()
        return when {
            statusReview == null -> false
            // Needs at least three counted opens: a count of 2 gives false, 3 gives true.
            statusReview.countOpenInAppReview < 3 -> false
            else -> true
        }
    }

    fun sumTryOpenInAppReview() {
        val statusReview = getStatusReview()
        statusReview?.let {
            // Increments the loaded copy and writes it back. Without a stored record nothing is
            // counted, so a count only starts after some answer was saved.
            it.countOpenInAppReview++
            prefs.edit {
                putSerializable(SAVE_FEEDBACK, it)
            }
        }
    }

    fun getStatusReview(): SaveStatusReviewModel? {
        // Any failure while reading or deserializing becomes null, which callers treat the same as
        // no record.
        val statusReview = try {
            prefs.getSerializable(SAVE_FEEDBACK, SaveStatusReviewModel::class.java)
        } catch (e: Exception) {
            null
        }
        return statusReview
    }

    fun setDayWaitingShowReviewAgain(dayWaitingShowReviewAgain: Int) {
        _state.value = _state.value.copy(daysWaitingShowReviewAgain = dayWaitingShowReviewAgain)
    }

    fun disablePrompt(isDisablePrompt: Boolean) {
        _state.value = _state.value.copy(isDisablePrompt = isDisablePrompt)
    }

    fun resetState() {
        // Restores only the in-memory defaults; the stored answer and Play Store flag are left as
        // they are.
        _state.value = InAppReviewState()
    }
}
