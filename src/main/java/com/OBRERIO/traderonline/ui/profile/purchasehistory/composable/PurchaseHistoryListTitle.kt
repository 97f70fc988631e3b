package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

// The title item at the top of the purchase list
internal val PurchaseHistoryListTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.purchase_history_title),
        style = heading2TextStyle,
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
    )
}
