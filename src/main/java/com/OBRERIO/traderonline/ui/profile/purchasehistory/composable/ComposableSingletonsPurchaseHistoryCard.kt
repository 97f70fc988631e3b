/*
 * Wraps three purchase history card composables once each as composable lambdas with fixed keys
 * and tracking off; the object creates all three on first access, so every caller shares the same
 * instances.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each cast is unchecked because Function2 type arguments are erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPurchaseHistoryCard {
    internal val previewContent: Function2<Composer, Int, Unit> = composableLambdaInstance(-1617674383, false, PurchaseHistoryCardPreviewContent) as Function2<Composer, Int, Unit>
    internal val sampleCard: Function2<Composer, Int, Unit> = composableLambdaInstance(-1379127250, false, PurchaseHistorySampleCard) as Function2<Composer, Int, Unit>
    /**
     * Its content is a Surface that reads sampleCard, in this object, only when invoked.
     */
    internal val sampleCardOnSurface: Function2<Composer, Int, Unit> = composableLambdaInstance(-701321303, false, PurchaseHistorySampleCardOnSurface) as Function2<Composer, Int, Unit>
}
