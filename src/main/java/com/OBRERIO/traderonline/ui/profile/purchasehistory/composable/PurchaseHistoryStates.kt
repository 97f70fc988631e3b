/*
 * Draws the two purchase-history states: an empty-state screen and a scrolling list of purchases
 * grouped by day. The list shows a title, then for each day a header and that day's purchases as
 * cards. Only purchases with ad details get a card. Tapping a card's report action sends a
 * ViewVinReport intent to the view model with that purchase's vin.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryIntent
import com.OBRERIO.traderonline.ui.profile.purchasehistory.PurchaseHistoryViewModel
import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.PurchaseDay
import com.OBRERIO.traderonline.util.compose.styles.body1LightTextStyle
import com.OBRERIO.traderonline.util.compose.styles.caption1HeadingBoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle

@Composable
fun NoPurchaseHistoryScreen(modifier: Modifier = Modifier) {
    // The outer box fills the space and pins content to the top. The column fills the width, so
    // its children end up centred horizontally near the top, not centred vertically.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description, so screen readers announce only the two texts
            // below it.
            Icon(
                painter = painterResource(id = R.drawable.shopping_cart_icon_40),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.purchase_history_no_purchases_title),
                style = heading2TextStyle,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.purchase_history_no_purchases_body),
                style = body1LightTextStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun PurchaseHistoryContent(
    purchasesGroups: List<PurchaseDay>,
    viewModel: PurchaseHistoryViewModel
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // The fixed key "title" cannot collide with day headers, because those keys always start
        // with "header-".
        item(key = "title") {
            Text(
                text = stringResource(id = R.string.purchase_history_title),
                style = heading2TextStyle,
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
            )
        }
        // Every key depends on formattedDate. Two groups with the same formatted date would give
        // duplicate keys, which LazyColumn rejects, so each day's date must be unique.
        purchasesGroups.forEach { group ->
            item(key = "header-${group.formattedDate}") {
                // The formatted date is passed as the format argument of the "purchased at" string
                // resource.
                Text(
                    text = stringResource(R.string.profile_purchased_at_text, group.formattedDate),
                    style = caption1HeadingBoldTextStyle,
                    modifier = Modifier.padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 8.dp)
                )
            }

            // Item keys combine the date with the position in the group. For date "12.05", the
            // second item gets the key "12.05-1".
            itemsIndexed(
                group.items,
                key = { index, _ -> "${group.formattedDate}-$index" }
            ) { _, purchase ->
                if (purchase.adDetails != null) {
                    PurchaseHistoryCard(
                        item = purchase,
                        onOpenReport = { purchase.vin.let { viewModel.handleIntent(PurchaseHistoryIntent.ViewVinReport(it)) } },
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }
}
