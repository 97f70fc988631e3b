package com.OBRERIO.traderonline.ui.devtools

import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey

/** What the feature toggles screen shows: its title and one row per feature. */
data class FeatureTogglesUiState(
    val title: String = "Feature toggles",
    val toggles: List<FeatureToggleItem> = emptyList(),
)

/**
 * One feature's row: [enabled] is the value the feature will have from the next start, with the
 * overrides set so far.
 */
data class FeatureToggleItem(
    val key: FeatureKey,
    val title: String,
    val enabled: Boolean,
)
