package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Wraps the sample card (sampleCard) in a Surface with default styling
@Suppress("UNCHECKED_CAST")
internal val PurchaseHistorySampleCardOnSurface: @Composable () -> Unit = {
    Surface(content = ComposableSingletonsPurchaseHistoryCard.sampleCard as @Composable () -> Unit)
}
