/*
 * Holds the label and action composables for a feature-toggle row, each built once by its builder
 * function and run inside a Row.
 */
package com.OBRERIO.traderonline.ui.devtools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val featureTogglesRowLabel: @Composable RowScope.() -> Unit = featureTogglesRowLabelLambda()

internal val featureTogglesRowAction: @Composable RowScope.() -> Unit = featureTogglesRowActionLambda()
