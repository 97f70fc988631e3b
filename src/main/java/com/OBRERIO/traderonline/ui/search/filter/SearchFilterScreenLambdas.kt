/*
 * Keeps single shared instances of the search filter screen's composable lambdas, built when the
 * object is first accessed and reused across compositions. Each field's cast type lists the
 * block's receiver scope and extra parameters before the Composer and the change-flags Int.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached `@Composable` lambdas for the search filter screen. */
@Suppress("UNCHECKED_CAST")
internal object SearchFilterScreenLambdas {
    val filterScreenTitle: (Composer, Int) -> Unit =
        composableLambdaInstance(-714316389, false, FilterScreenTitle) as (Composer, Int) -> Unit
    val filterScreenCloseIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-117042949, false, FilterScreenCloseIcon) as (Composer, Int) -> Unit
    val clearAllFiltersLabel: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(1233964161, false, ClearAllFiltersLabel) as (RowScope, Composer, Int) -> Unit
    /**
     * Takes an AnimatedContentScope and an Int target state, matching AnimatedContent's content
     * lambda, so the label is redrawn for each new count value.
     */
    val applyButtonCountLabel: (AnimatedContentScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(708776895, false, ApplyButtonCountLabel) as (AnimatedContentScope, Int, Composer, Int) -> Unit
    val searchFilterScreenPreviewContent: (Composer, Int) -> Unit =
        composableLambdaInstance(275498655, false, SearchFilterScreenPreviewContent) as (Composer, Int) -> Unit
}
