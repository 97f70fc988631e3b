package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsPurchaseHistoryCard {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1617674383, false, PurchaseHistoryCardLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1379127250, false, PurchaseHistoryCardLambda2) as Function2<Composer, Int, Unit>
    /**
     * Its content is a Surface that reads lambda_2 only when invoked, so lambda_2 must stay in
     * this object under that name.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-701321303, false, PurchaseHistoryCardLambda3) as Function2<Composer, Int, Unit>
}
