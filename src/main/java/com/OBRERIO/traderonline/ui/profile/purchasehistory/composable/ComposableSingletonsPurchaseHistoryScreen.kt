package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Memoized composable lambdas of the purchase history screen.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPurchaseHistoryScreen {
    /**
     * The cast to Function2 matches how Compose calls a composable lambda: with the Composer and
     * an Int of change flags.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1551055375, false, PurchaseHistoryScreenLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1139030703, false, PurchaseHistoryScreenLambda2) as Function2<Composer, Int, Unit>
}
