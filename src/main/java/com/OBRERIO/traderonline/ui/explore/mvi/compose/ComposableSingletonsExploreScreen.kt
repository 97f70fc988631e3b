package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas of the explore screen, each created once and shared
 * instead of being recreated on every composition.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsExploreScreen {

    /**
     * The Int is this lambda's group key for the composer and must stay distinct. Passing false
     * leaves the instance untracked, so the composer does not record it for invalidation. The cast
     * is unchecked, which the object's suppression covers.
     */
    internal val searchBarLeadingIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1669216156,
            false,
            SearchBarLeadingIcon,
        ) as (Composer, Int) -> Unit

    internal val searchBarHint: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1523467395,
            false,
            SearchBarHint,
        ) as (Composer, Int) -> Unit

    internal val sellBannerIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            421183650,
            false,
            SellBannerIcon,
        ) as (Composer, Int) -> Unit

    internal val sellBannerButtonLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -681100095,
            false,
            SellBannerButtonLabel,
        ) as (Composer, Int) -> Unit

    internal val sectionLoadingPlaceholder: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1783383840,
            false,
            SectionLoadingPlaceholder,
        ) as (Composer, Int) -> Unit

    internal val sellBannerTitle: (Composer, Int) -> Unit =
        composableLambdaInstance(
            307015966,
            false,
            SellBannerTitle,
        ) as (Composer, Int) -> Unit

    /**
     * This one takes a LazyItemScope receiver, so it fits lazy list item content rather than the
     * plain (Composer, Int) slots above.
     */
    internal val listEndSpacer: (LazyItemScope, Composer, Int) -> Unit =
        unchecked(composableLambdaInstance(
            -1875955030,
            false,
            ListEndSpacer,
        ))

    /**
     * Kotlin's cast to a function type checks the arity the object reports, which is 2 for every
     * composable lambda; the JVM's cast checks the interface, which it implements.
     */
    private fun <T> unchecked(lambda: Any): T = lambda as T
}
