package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.runtime.Composable

// The empty content of the card preview's MaterialTheme
internal val PurchaseHistoryCardPreviewContent: @Composable () -> Unit = {
}
