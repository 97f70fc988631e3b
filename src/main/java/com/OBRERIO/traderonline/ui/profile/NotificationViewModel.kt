/*
 * Holds the state of the notification settings screen and turns UI actions into state changes.
 * Callers send actions through dispatchAction, which emits them on a shared flow. A collector
 * started in init routes each action to its handler. Handlers rebuild the state with copy on a
 * StateFlow the view observes, and toggle changes are also written to MyTraderUser.
 */
package com.OBRERIO.traderonline.ui.profile

import android.content.Context
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.OSUtilities

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NotificationViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * There is no replay, so an action emitted while nothing collects is dropped. The extra buffer
     * of one lets an emit return without waiting for the collector to take it.
     */
    private val _uiActions = MutableSharedFlow<NotificationUIAction>(extraBufferCapacity = 1)
    val uiActions: SharedFlow<NotificationUIAction> = _uiActions.asSharedFlow()
    
    private val _viewState = MutableStateFlow(NotificationViewState.Initial)
    val viewState: StateFlow<NotificationViewState> = _viewState.asStateFlow()

    init {
        observeActions()
    }

    /**
     * Emits from its own coroutine, so the caller never suspends, even when the buffer is full and
     * emit has to wait.
     */
    fun dispatchAction(action: NotificationUIAction) {
        viewModelScope.launch {
            _uiActions.emit(action)
        }
    }

    private fun observeActions() {
        viewModelScope.launch {
            // Handlers run one at a time in arrival order. Loading launches its own coroutine, so
            // a load does not hold up later actions.
            uiActions.collect { action ->
                when (action) {
                    is NotificationUIAction.LoadNotificationSettings -> handleLoadNotificationSettings()
                    is NotificationUIAction.OnBackArrowClick -> handleBackArrowClick()
                    is NotificationUIAction.OnAdjustDeviceSettingsClick -> handleAdjustDeviceSettingsClick()
                    is NotificationUIAction.OnNewsletterLinkClick -> handleNewsletterLinkClick()
                    is NotificationUIAction.UpdatePushNotificationEnabled -> handleUpdatePushNotificationEnabled(action.enabled)
                    is NotificationUIAction.RefreshNotificationSettings -> handleRefreshNotificationSettings()
                    is NotificationUIAction.DismissError -> handleDismissError()
                    is NotificationUIAction.DismissSuccess -> handleDismissSuccess()
                }
            }
        }
    }

    /**
     * Kept outside viewState, so setting it notifies no observer, and it lasts only as long as
     * this instance.
     */
    private var openedSettings = false

    private fun handleLoadNotificationSettings() {
        // Marks loading and clears any old error before the read; copy keeps every other field as
        // it is.
        _viewState.value = _viewState.value.copy(
            isLoading = true,
            errorMessage = null
        )

        viewModelScope.launch {
            try {
                val areNotificationsEnabled = OSUtilities.areNotificationsEnabled(context)
                val allowPushNotifications = MyTraderUser.getAllowPushNotifications()
                
                // Si no están habilitadas las notificaciones, mostrar mensaje para ir a configuraciones
                val pushNotificationToggleVisibility = if (areNotificationsEnabled) View.VISIBLE else View.GONE
                // The two visibilities are always opposite: disabled notifications give a GONE
                // toggle and a VISIBLE device-settings prompt.
                val adjustDeviceSettingsVisibility = if (areNotificationsEnabled) View.GONE else View.VISIBLE
                
                _viewState.value = _viewState.value.copy(
                    isLoading = false,
                    areNotificationsEnabled = areNotificationsEnabled,
                    pushNotificationEnabled = allowPushNotifications,
                    pushNotificationToggleVisibility = pushNotificationToggleVisibility,
                    adjustDeviceSettingsVisibility = adjustDeviceSettingsVisibility
                )
            } catch (e: Exception) {
                // On failure only the loading flag and message change, so the earlier toggle and
                // visibility values stay. A null exception message shows up as the text null.
                _viewState.value = _viewState.value.copy(
                    isLoading = false,
                    errorMessage = "Error al cargar configuración de notificaciones: ${e.message}"
                )
            }
        }
    }

    private fun handleUpdatePushNotificationEnabled(enabled: Boolean) {
        // The state changes first, then the choice is persisted and the installation adjusted, in
        // that order.
        _viewState.value = _viewState.value.copy(
            pushNotificationEnabled = enabled,
            errorMessage = null
        )
        MyTraderUser.setAllowPushNotifications(enabled)
        adjustInstallation(enabled)
    }

    private fun adjustInstallation(isChecked: Boolean) {
        if (isChecked) {
            MyTraderUser.setInstallations(null)
        } else {
            MyTraderUser.removeInstallationChannel()
        }
    }

    /**
     * Takes the same path as the first load, so it re-reads both the system setting and the stored
     * flag.
     */
    private fun handleRefreshNotificationSettings() {
        handleLoadNotificationSettings()
    }

    private fun handleDismissError() {
        _viewState.value = _viewState.value.copy(errorMessage = null)
    }

    private fun handleDismissSuccess() {
        _viewState.value = _viewState.value.copy(successMessage = null)
    }

    /**
     * Back, device-settings and newsletter clicks change no state here.
     */
    private fun handleBackArrowClick() {
        // Sin acción en el ViewModel
    }

    private fun handleAdjustDeviceSettingsClick() {
        // Sin acción en el ViewModel
    }

    private fun handleNewsletterLinkClick() {
        // Sin acción en el ViewModel
    }
    fun openNotificationSettings(isOpen: Boolean) {
        openedSettings = isOpen
    }
    fun getOpenNotificationSettingStatus(): Boolean {
        return openedSettings
    }

    fun changePermissionNotification(granted: Boolean) {
        // Writes only the stored flag; viewState catches up on the next load or refresh.
        MyTraderUser.setAllowPushNotifications(granted)
    }
}
