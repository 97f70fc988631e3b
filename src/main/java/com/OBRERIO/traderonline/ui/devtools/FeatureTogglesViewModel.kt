package com.OBRERIO.traderonline.ui.devtools

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The developer screen's switches over the on-device feature overrides. A change is stored at once
 * but takes effect from the next start; [applyAndRestart] starts the app over with it.
 */
@HiltViewModel
class FeatureTogglesViewModel @Inject constructor(
    private val featureToggle: ManagerFeatureToggle,
) : ViewModel() {

    private val _state = MutableStateFlow(FeatureTogglesUiState(toggles = readToggles()))
    val state: StateFlow<FeatureTogglesUiState> = _state

    /** Overrides one feature; ignored in a release build, which cannot override. */
    fun setToggle(key: FeatureKey, enabled: Boolean) {
        if (!featureToggle.canOverride()) return
        featureToggle.setOverride(key, enabled)
        refresh()
    }

    /** Drops every override, back to the remote values and defaults. */
    fun resetToDefaults() {
        featureToggle.resetOverrides()
        refresh()
    }

    /** Applies the overrides and restarts the app from its launcher screen. */
    fun applyAndRestart(activity: Activity?) {
        featureToggle.applyAndRestart(activity)
    }

    private fun refresh() {
        _state.value = _state.value.copy(toggles = readToggles())
    }

    private fun readToggles(): List<FeatureToggleItem> = FeatureKey.values().map { key ->
        FeatureToggleItem(
            key = key,
            title = featureToggle.getTitle(key),
            enabled = featureToggle.getConfiguredValue(key),
        )
    }
}
