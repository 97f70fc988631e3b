/*
 * Wraps six blocks with composableLambdaInstance, each under its own fixed integer key with
 * tracking turned off, and exposes them as plain (Composer, Int) -> Unit values that callers pass
 * as composable content slots.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas of the HaveYouHeardBack modal content, created once and shared
 * instead of being recreated on every composition.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHaveYouHeardBackModalContent {

    /**
     * Each key must differ from the others here, since Compose uses it to identify the lambda's
     * group.
     */
    internal val yesLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -2145459892,
            false,
            HeardBackYesLabel,
        ) as (Composer, Int) -> Unit

    internal val noLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1873633901,
            false,
            HeardBackNoLabel,
        ) as (Composer, Int) -> Unit

    internal val similarLoading: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1552266696,
            false,
            HeardBackSimilarLoading,
        ) as (Composer, Int) -> Unit

    internal val contactLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2016656497,
            false,
            HeardBackContactLabel,
        ) as (Composer, Int) -> Unit

    internal val noSimilarText: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2021512423,
            false,
            HeardBackNoSimilarText,
        ) as (Composer, Int) -> Unit

    /**
     * The Int argument is the changed-flags bitmask that Compose passes along with the Composer on
     * every composable call.
     */
    internal val errorOkLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(
            271945152,
            false,
            HeardBackErrorOkLabel,
        ) as (Composer, Int) -> Unit
}
