/*
 * Wraps the list title once as a composable lambda; its Function3 type adds a LazyItemScope
 * receiver, so it fits a lazy list item slot.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Memoized composable lambda of the purchase history states.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPurchaseHistoryStates {
	internal val listTitle: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1673325330, false, PurchaseHistoryListTitle) as Function3<LazyItemScope, Composer, Int, Unit>
}
