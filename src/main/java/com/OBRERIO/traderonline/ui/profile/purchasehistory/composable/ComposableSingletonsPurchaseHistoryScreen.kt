/*
 * Wraps the purchase history top bar title and back icon once each as untracked composable lambdas
 * with distinct fixed keys, created together the first time the object is accessed.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Memoized composable lambdas of the purchase history screen.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPurchaseHistoryScreen {
    internal val topBarTitle: Function2<Composer, Int, Unit> = composableLambdaInstance(1551055375, false, PurchaseHistoryTopBarTitle) as Function2<Composer, Int, Unit>
    internal val topBarBackIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1139030703, false, PurchaseHistoryTopBarBackIcon) as Function2<Composer, Int, Unit>
}
