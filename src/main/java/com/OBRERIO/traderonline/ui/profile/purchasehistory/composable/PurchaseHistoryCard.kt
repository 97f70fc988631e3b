/*
 * Renders one purchase-history entry as a white outlined card. The card shows a 68 dp thumbnail
 * from the purchase's first photo, next to a fixed caption and a year-make-model line, and adds a
 * full-width report button only when the VIN is not blank. The card keeps no state of its own: the
 * caller supplies the Purchase and the onOpenReport callback, and the button passes that callback
 * on unchanged. The file-wide opt-in is required because testTagsAsResourceId is an experimental
 * Compose UI API. A list of sample Purchase values at the end provides ready-made input for the
 * card.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.OBRERIO.traderonline.ui.profile.purchasehistory.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.AdDetail
import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.Purchase
import com.OBRERIO.traderonline.util.AdUtils
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.quaternaryButtonStyle
import com.OBRERIO.traderonline.util.compose.styles.body1BoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.caption1BoldTextStyle
import com.OBRERIO.traderonline.util.isNotBlank
import com.OBRERIO.traderonline.R

/**
 * The caller's modifier comes first in the chain, so any padding or size it adds wraps the
 * semantics and the fillMaxWidth that the card applies.
 */
@Composable
fun PurchaseHistoryCard(
    item: Purchase,
    onOpenReport: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedCard(
        modifier = modifier
            .semantics {
                // Exposes test tags inside this card, including the button's tag, as view resource
                // IDs so UI Automator tests can find nodes by ID.
                testTagsAsResourceId = true
            }
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, borderLow)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The context is read here because Coil's ImageRequest.Builder needs one to build
                // the request.
                val context = LocalContext.current
                // A null photoUrls, an empty list or a blank first URL all give null data, which
                // makes Coil show the fallback drawable. The same drawable is also used while the
                // image loads and when loading fails, so the box always shows an image. Crop fills
                // the 68 by 68 dp square, and the clip rounds its corners to 8 dp.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(
                            item.photoUrls?.firstOrNull()?.url
                                ?.takeIf { it.isNotBlank() }
                        )
                        .placeholder(R.drawable.imagecomingsoon)
                        .error(R.drawable.imagecomingsoon)
                        .fallback(R.drawable.imagecomingsoon)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(68.dp)
                        .height(68.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // This 4 dp spacer plus the text column's 16 dp start padding leaves a 20 dp gap
                // between the thumbnail and the text.
                Spacer(modifier = Modifier.width(4.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                ) {

                    Text(
                        stringResource(R.string.profile_vehicle_history_report_text),
                        style = caption1BoldTextStyle
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // If adDetails is missing, AdUtils.getYearMakeModel receives empty strings and
                    // a year of 0 instead of nulls. How it formats those values is decided inside
                    // AdUtils.
                    val make: String = item.adDetails?.make ?: ""
                    val model: String = item.adDetails?.model ?: ""
                    val yearMakeModel = AdUtils.getYearMakeModel(make, model, item.adDetails?.year ?: 0)
                    // Long vehicle names wrap to at most two lines and are then cut off with an
                    // ellipsis, which keeps the card height bounded.
                    Text(
                        yearMakeModel,
                        style = body1BoldTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            // VIN (show only if present)
            if (item.vin.isNotBlank()) {
                Spacer(Modifier.height(16.dp))
                // The test tag is the resolved text of R.string.view_report, so tests must match
                // that string's value for the active locale. A click calls onOpenReport directly
                // with no arguments, so the caller has to know which purchase the card belongs to.
                ButtonComponent(
                    Modifier.fillMaxWidth().testTag(stringResource(R.string.view_report)),
                    text = stringResource(id = R.string.profile_view_report_text),
                    buttonStyle = quaternaryButtonStyle,
                    onClick = onOpenReport
                )
            }
        }
    }
}


@Preview(showBackground = true, name = "PurchaseHistoryCard — All Fields Filled")
@Composable
private fun Preview_PurchaseHistory_Card() {
    MaterialTheme {

    }
}


/**
 * Five sample purchases share one VIN and a userId of 128, and each has an empty photo list and a
 * null reportUrl. A card built from any of them therefore shows the placeholder thumbnail together
 * with the report button.
 */
val fakePurchases = listOf(
    Purchase(
        id = "11111",
        orderId = "5010000001",
        productName = "Vehicle History Report",
        productNameTransformId = "vehicle-history-report",
        amount = 14.99,
        purchaseDate = "2024-03-01T09:45:00Z",
        photoUrls = emptyList(),
        imageId = null,
        vin = "2C3CA5CV9AH180160",
        adDetails = AdDetail(
            year = 2022,
            make = "TOYOTA",
            model = "COROLLA",
            trim = "LE"
        ),
        userId = 128,
        reportUrl = null
    ),

    Purchase(
        id = "22222",
        orderId = "5010000002",
        productName = "Premium Listing",
        productNameTransformId = "premium-listing",
        amount = 24.99,
        purchaseDate = "2024-02-27T15:10:00Z",
        photoUrls = emptyList(),
        imageId = null,
        vin = "2C3CA5CV9AH180160",
        adDetails = AdDetail(
            year = 2023,
            make = "FORD",
            model = "F-150",
            trim = "XLT"
        ),
        userId = 128,
        reportUrl = null
    ),

    Purchase(
        id = "33333",
        orderId = "5010000003",
        productName = "Featured Upgrade",
        productNameTransformId = "featured-upgrade",
        amount = 9.99,
        purchaseDate = "2024-02-27T13:05:00Z",
        photoUrls = emptyList(),
        imageId = null,
        vin = "2C3CA5CV9AH180160",
        adDetails = AdDetail(
            year = 2020,
            make = "HONDA",
            model = "CIVIC",
            trim = null
        ),
        userId = 128,
        reportUrl = null
    ),

    Purchase(
        id = "44444",
        orderId = "5010000004",
        productName = "Ad Boost",
        productNameTransformId = "ad-boost",
        amount = 19.99,
        purchaseDate = "2024-03-05T10:00:00Z",
        photoUrls = emptyList(),
        imageId = null,
        vin = "2C3CA5CV9AH180160",
        adDetails = AdDetail(
            year = 2022,
            make = "TESLA",
            model = "MODEL 3",
            trim = "Performance"
        ),
        userId = 128,
        reportUrl = null
    ),

    Purchase(
        id = "55555",
        orderId = "5010000005",
        productName = "Vehicle History Report",
        productNameTransformId = "vehicle-history-report",
        amount = 14.99,
        purchaseDate = "2024-03-10T18:30:00Z",
        photoUrls = emptyList(),
        imageId = null,
        vin = "2C3CA5CV9AH180160",
        adDetails = AdDetail(
            year = 2019,
            make = "BMW",
            model = "X5",
            trim = "xDrive40i"
        ),
        userId = 128,
        reportUrl = null
    )
)
