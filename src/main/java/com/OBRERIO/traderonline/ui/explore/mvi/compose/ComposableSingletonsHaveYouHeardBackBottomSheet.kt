package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas of the HaveYouHeardBack bottom sheet, created once and shared
 * instead of being recreated on every composition.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHaveYouHeardBackBottomSheet {

    /**
     * The Int keys this group for the composer. Passing false means the instance is not tracked
     * for invalidation.
     */
    internal val title: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2132177661,
            false,
            HeardBackSheetTitle,
        ) as (Composer, Int) -> Unit
}
