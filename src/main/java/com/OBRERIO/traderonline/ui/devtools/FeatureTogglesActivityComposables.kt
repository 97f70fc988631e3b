/*
 * Builds the feature-toggles screen content by wrapping the preview content in MaterialTheme.
 */
package com.OBRERIO.traderonline.ui.devtools

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Built once, when this file's top-level values first initialize, and reused by the screen lambda.
 */
internal val featureTogglesPreviewContent = featureTogglesPreviewLambda()

internal val featureTogglesScreenContent: @Composable () -> Unit = {
    MaterialTheme {
        featureTogglesPreviewContent()
    }
}
