/*
 * Holds one cached composable lambda wrapping ExposedFilterSheetCloseIcon, built once when the
 * object loads.
 */
@file:OptIn(ComposeCompilerApi::class)

package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas reused across recompositions.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsExposedFilterBottomSheet {
    /**
     * The fixed key identifies this lambda to the runtime, false marks it untracked, and the cast
     * exposes it as a Composer-and-Int function.
     */
    internal val exposedFilterSheetCloseIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(65843300, false, ExposedFilterSheetCloseIcon) as (Composer, Int) -> Unit
}
