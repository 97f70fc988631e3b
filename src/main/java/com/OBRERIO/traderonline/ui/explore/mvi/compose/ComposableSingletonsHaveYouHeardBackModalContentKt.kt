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
     * Each Int is a distinct group key for the composer. Passing false leaves every instance
     * untracked, so none is recorded for invalidation. All six casts to (Composer, Int) -> Unit
     * are unchecked, which the object's suppression covers.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -2145459892,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$1`,
        ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1873633901,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$2`,
        ) as (Composer, Int) -> Unit

    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1552266696,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$3`,
        ) as (Composer, Int) -> Unit

    internal val lambda_4: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2016656497,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$4`,
        ) as (Composer, Int) -> Unit

    internal val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(
            2021512423,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$5`,
        ) as (Composer, Int) -> Unit

    internal val lambda_6: (Composer, Int) -> Unit =
        composableLambdaInstance(
            271945152,
            false,
            `ComposableSingletons$HaveYouHeardBackModalContentKt$6`,
        ) as (Composer, Int) -> Unit
}
