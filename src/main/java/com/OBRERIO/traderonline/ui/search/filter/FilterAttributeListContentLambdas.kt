/*
 * Holds one shared instance of each filter-list composable lambda, created once when the object is
 * first used and reused on every composition instead of being reallocated. Each field wraps a
 * block with composableLambdaInstance and casts it to an explicit function type.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached `@Composable` lambdas for [FilterAttributeListContent]. */
@Suppress("UNCHECKED_CAST")
internal object FilterAttributeListContentLambdas {
    /**
     * These take the Composer and an Int of change flags; the cast is unchecked, so it must match
     * the wrapped block's parameters.
     */
    val searchFieldPlaceholder: (Composer, Int) -> Unit =
        composableLambdaInstance(-1226955596, false, SearchFieldPlaceholder) as (Composer, Int) -> Unit
    val searchFieldIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-275123757, false, SearchFieldIcon) as (Composer, Int) -> Unit
    val clearSearchIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-797985831, false, ClearSearchIcon) as (Composer, Int) -> Unit
    /**
     * This and the three fields below take a LazyItemScope receiver first, so they fit lazy list
     * item content.
     */
    val topMakesHeader: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1525692596, false, TopMakesHeader) as (LazyItemScope, Composer, Int) -> Unit
    val topMakesDivider: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-764906749, false, TopMakesDivider) as (LazyItemScope, Composer, Int) -> Unit
    val moreMakesHeader: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1235066621, false, MoreMakesHeader) as (LazyItemScope, Composer, Int) -> Unit
    val moreMakesDivider: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(-264307974, false, MoreMakesDivider) as (LazyItemScope, Composer, Int) -> Unit
}
