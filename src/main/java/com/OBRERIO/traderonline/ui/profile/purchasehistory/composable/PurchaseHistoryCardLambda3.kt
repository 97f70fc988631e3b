package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Wraps the second card lambda in a Surface with default styling
@Suppress("UNCHECKED_CAST")
internal val PurchaseHistoryCardLambda3: @Composable () -> Unit = {
    Surface(content = ComposableSingletonsPurchaseHistoryCard.lambda_2 as @Composable () -> Unit)
}
