/*
 * Drives a help screen: UI events enter through dispatchAction, pass through a shared flow to a
 * single collector started in init, and are routed to handlers that replace an immutable
 * HelpViewState held in a StateFlow. Loading asks the remote config holder to fetch and activate.
 * It then builds the customer service details and two formatted display strings, or marks the
 * state for retry on failure. Retry runs the same load again.
 */
package com.OBRERIO.traderonline.ui.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.CustomerServiceInfo
import com.OBRERIO.traderonline.util.FirebaseConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel
@Inject
constructor(@ApplicationContext private val context: Context, val firebaseConfig: FirebaseConfig) :
        ViewModel() {

    var customerServiceInfo: CustomerServiceInfo? = null
        private set
    // extraBufferCapacity of 1 lets one action wait while the collector is busy. With no replay,
    // an action emitted while no collector is subscribed is dropped.
    private val _uiActions = MutableSharedFlow<HelpUIAction>(extraBufferCapacity = 1)
    val uiActions: SharedFlow<HelpUIAction> = _uiActions.asSharedFlow()
    private val _viewState = MutableStateFlow(HelpViewState.Initial)
    val viewState: StateFlow<HelpViewState> = _viewState.asStateFlow()

    init {
        observeActions()
    }

    // Emits from a new coroutine, so the caller never suspends. Handlers run later on the
    // collector's coroutine, not inside this call.
    fun dispatchAction(action: HelpUIAction) {
        viewModelScope.launch { _uiActions.emit(action) }
    }

    private fun observeActions() {
        viewModelScope.launch {
            // A single collector handles actions one at a time, in the order they were emitted.
            uiActions.collect { action ->
                when (action) {
                    is HelpUIAction.LoadCustomerServiceInfo -> handleLoadCustomerServiceInfo()
                    is HelpUIAction.OnBackArrowClick -> handleBackArrowClick()
                    is HelpUIAction.OnCallClick -> handleCallClick()
                    is HelpUIAction.OnTextClick -> handleTextClick()
                    is HelpUIAction.OnEmailClick -> handleEmailClick()
                    is HelpUIAction.OnFaqClick -> handleFaqClick()
                    is HelpUIAction.OnRetryClick -> handleRetryClick()
                    is HelpUIAction.DismissError -> handleDismissError()
                }
            }
        }
    }

    private fun handleLoadCustomerServiceInfo() {
                // Clears the error and retry flags before the fetch, so a retry starts from a
                // plain loading state.
                _viewState.value = _viewState.value.copy(isLoading = true, showRetry = false, errorMessage = null)
        // The callback flag is false when the remote config is ready to be read
        firebaseConfig.fetchAndActivate { failed ->
            if (!failed) {
                
                // Kept in the property as well as in the state, so callers can read the last
                // loaded info directly.
                customerServiceInfo =
                        CustomerServiceInfo(firebaseConfig.fetchCustomerServiceInfo())

                // Absent fields become empty strings so the non-null state fields always get a
                // value. For example, a null phone gives "", and the call string is then formatted
                // with an empty number.
                val phone = customerServiceInfo?.phoneNumber ?: ""
                val text = customerServiceInfo?.textNumber ?: ""
                val hours = customerServiceInfo?.hours ?: ""

                val supportPhoneText = context.getString(R.string.help_call_string, phone)
                val customerServiceText = context.getString(R.string.help_text_string, text)

                _viewState.value = _viewState.value.copy(
                    isLoading = false,
                    showRetry = false,
                    phoneNumber = phone,
                    textNumber = text,
                    hours = hours,
                    supportPhoneText = supportPhoneText,
                    customerServiceText = customerServiceText
                )
            } else {
                        // Only the three status fields change here, so details from an earlier
                        // successful load stay in the state.
                        _viewState.value = _viewState.value.copy(
                isLoading = false,
                showRetry = true,
                errorMessage = "Failed to load customer service information"
            )
            }
        }
    }

    private fun handleCallClick() {

    }

    private fun handleTextClick() {

    }

    private fun handleEmailClick() {

    }

    private fun handleFaqClick() {

    }

    // Retry reuses the load path, which resets the loading, retry and error fields itself.
    private fun handleRetryClick() {
        handleLoadCustomerServiceInfo()
    }

    private fun handleDismissError() {
        // showRetry is left as it is, so the retry control stays visible after the message is
        // dismissed.
        _viewState.value = _viewState.value.copy(errorMessage = null)
    }

    private fun handleBackArrowClick() {

    }
}
