package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached `@Composable` lambdas for [FilterAttributeListContent]. */
@Suppress("UNCHECKED_CAST")
internal object FilterAttributeListContentLambdas {
    /**
     * Each lambda is built once, when the object is first used, and the same instance is reused by
     * every caller. The casts are unchecked, so each declared type must match its block's
     * parameters, ending with Composer and Int.
     */
    val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-1226955596, false, FilterAttributeListContentLambda1) as (Composer, Int) -> Unit
    val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(-275123757, false, FilterAttributeListContentLambda2) as (Composer, Int) -> Unit
    val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-797985831, false, FilterAttributeListContentLambda3) as (Composer, Int) -> Unit
    /**
     * These take LazyItemScope first, so they fit as item content of a lazy list.
     */
    val lambda_4: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1525692596, false, FilterAttributeListContentLambda4) as (LazyItemScope, Composer, Int) -> Unit
    val lambda_5: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-764906749, false, FilterAttributeListContentLambda5) as (LazyItemScope, Composer, Int) -> Unit
    val lambda_6: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1235066621, false, FilterAttributeListContentLambda6) as (LazyItemScope, Composer, Int) -> Unit
    val lambda_7: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-264307974, false, FilterAttributeListContentLambda7) as (LazyItemScope, Composer, Int) -> Unit
}
