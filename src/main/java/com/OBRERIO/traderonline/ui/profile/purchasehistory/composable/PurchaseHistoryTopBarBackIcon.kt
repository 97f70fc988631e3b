package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// The top bar's back arrow
internal val PurchaseHistoryTopBarBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
}
