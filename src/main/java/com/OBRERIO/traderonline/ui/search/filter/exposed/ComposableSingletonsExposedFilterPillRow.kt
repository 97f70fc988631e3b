@file:OptIn(ComposeCompilerApi::class)

package com.OBRERIO.traderonline.ui.search.filter.exposed

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas reused across recompositions.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsExposedFilterPillRow {
    /**
     * Each entry wraps one fixed lambda with its own group key; all three are untracked and built
     * once when the object first loads.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1902864614, false, ExposedFilterPillRowLambda1) as (Composer, Int) -> Unit
    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-523657424, false, ExposedFilterPillRowLambda2) as (Composer, Int) -> Unit
    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-1077562801, false, ExposedFilterPillRowLambda3) as (Composer, Int) -> Unit
}
