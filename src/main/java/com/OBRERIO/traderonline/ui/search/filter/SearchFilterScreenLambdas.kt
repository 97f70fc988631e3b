package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached `@Composable` lambdas for the search filter screen. */
@Suppress("UNCHECKED_CAST")
internal object SearchFilterScreenLambdas {
    /**
     * Each instance is created once and shared. Casts are unchecked, so every declared type must
     * match its block's parameters.
     */
    val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-714316389, false, SearchFilterScreenLambda1) as (Composer, Int) -> Unit
    val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-117042949, false, SearchFilterScreenLambda2) as (Composer, Int) -> Unit
    /**
     * The RowScope receiver fits row content.
     */
    val lambda_3: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(1233964161, false, SearchFilterScreenLambda3) as (RowScope, Composer, Int) -> Unit
    /**
     * The AnimatedContentScope receiver and Int argument match AnimatedContent's content over an
     * Int target state.
     */
    val lambda_4: (AnimatedContentScope, Int, Composer, Int) -> Unit =
        composableLambdaInstance(708776895, false, SearchFilterScreenLambda4) as (AnimatedContentScope, Int, Composer, Int) -> Unit
    val lambda_5: (Composer, Int) -> Unit =
        composableLambdaInstance(275498655, false, SearchFilterScreenLambda5) as (Composer, Int) -> Unit
}
