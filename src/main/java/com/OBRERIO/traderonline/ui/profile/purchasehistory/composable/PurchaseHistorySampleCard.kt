package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composable

// A card of the first sample purchase, with no report action
internal val PurchaseHistorySampleCard: @Composable () -> Unit = {
    PurchaseHistoryCard(item = fakePurchases.first(), onOpenReport = {})
}
