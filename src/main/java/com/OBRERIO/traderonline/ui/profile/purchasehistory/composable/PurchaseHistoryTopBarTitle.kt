package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.OBRERIO.traderonline.R

// The top bar's title
internal val PurchaseHistoryTopBarTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.purchase_history))
}
