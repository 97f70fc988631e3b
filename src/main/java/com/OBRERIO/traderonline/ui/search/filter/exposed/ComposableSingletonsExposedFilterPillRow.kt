/*
 * Keeps three cached composable lambdas, for the filter-and-sort pill arrow, the exposed filter
 * pill arrow and the pill row preview content, each created once when the object loads and then
 * reused.
 */
@file:OptIn(ComposeCompilerApi::class)

package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas reused across recompositions.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsExposedFilterPillRow {
    /**
     * Each lambda has its own key, so the runtime can tell the three apart.
     */
    internal val filterAndSortPillArrow: (Composer, Int) -> Unit =
        composableLambdaInstance(-1902864614, false, FilterAndSortPillArrow) as (Composer, Int) -> Unit
    /**
     * Untracked like its siblings and cast to the same function type.
     */
    internal val exposedFilterPillArrow: (Composer, Int) -> Unit =
        composableLambdaInstance(-523657424, false, ExposedFilterPillArrow) as (Composer, Int) -> Unit
    /**
     * Wraps the preview content the same way as the arrows.
     */
    internal val exposedFilterPillRowPreviewContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-1077562801, false, ExposedFilterPillRowPreviewContent) as (Composer, Int) -> Unit
}
