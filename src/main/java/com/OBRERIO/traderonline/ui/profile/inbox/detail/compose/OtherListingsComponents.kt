package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.cards.VehicleCardStyle
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview
import java.text.NumberFormat
import java.util.Locale

/** Skeleton cards shown while the dealer's listings load. */
private const val SKELETON_COUNT = 3

/**
 * The "other vehicles" step: the dealer's listings in a horizontal row, skeleton cards while they
 * load, or a note when the dealer has no others.
 */
@Composable
internal fun OtherListingsStepContent(
    dealerVehiclePreviews: List<DealerVehiclePreview>,
    isDealerDataLoading: Boolean,
    vehiclePlural: String,
    onDealerVehicleClick: (String) -> Unit,
    onSaveDealerVehicle: (String) -> Unit,
) {
    val cardStyle = remember { VehicleCardStyle() }
    if (dealerVehiclePreviews.isEmpty() && !isDealerDataLoading) {
        StepDescription(stringResource(R.string.inbox_other_step_empty, vehiclePlural))
        return
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        // The item classes are called as themselves: they are not composable function objects
        // the list can call.
        if (dealerVehiclePreviews.isEmpty()) {
            val skeleton = OtherListingsSkeletonItem(cardStyle)
            items(count = SKELETON_COUNT) { skeleton.invoke(this, it) }
        } else {
            val card = OtherListingsCardItem(dealerVehiclePreviews, cardStyle, onDealerVehicleClick, onSaveDealerVehicle)
            items(
                count = dealerVehiclePreviews.size,
                key = OtherListingsItemKey(DealerVehiclePreviewKey, dealerVehiclePreviews),
                contentType = OtherListingsItemContentType(DealerVehiclePreviewContentType, dealerVehiclePreviews),
            ) { card.invoke(this, it) }
        }
    }
}

/** Keys the dealer's listings by ad id, so a row keeps its place while others load. */
private object DealerVehiclePreviewKey : (DealerVehiclePreview) -> Any {
    override fun invoke(vehicle: DealerVehiclePreview): Any = vehicle.id
}

/**
 * A listing of the dealer: photo, title, price, location and badge. Tapping the card opens it
 * ([onVehicleClick]); the heart saves or unsaves it ([onSaveToggle]).
 */
@Composable
internal fun DealerVehicleCard(
    vehicle: DealerVehiclePreview,
    cardStyle: VehicleCardStyle,
    onVehicleClick: () -> Unit,
    onSaveToggle: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Surface(
        onClick = onVehicleClick,
        modifier = Modifier.width(cardStyle.width),
        shape = RoundedCornerShape(cardStyle.cornerRadius),
        color = colors.surface,
        border = BorderStroke(cardStyle.borderWidth, colors.outlineVariant),
    ) {
        Column {
            Box {
                AsyncImage(
                    model = vehicle.imageUrl,
                    contentDescription = vehicle.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(cardStyle.imageHeight)
                        .background(colors.surfaceVariant),
                )
                IconButton(onClick = onSaveToggle, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(
                        imageVector = if (vehicle.isSaved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = stringResource(
                            if (vehicle.isSaved) R.string.inbox_vehicle_saved else R.string.inbox_vehicle_save
                        ),
                        tint = colors.primary,
                    )
                }
            }
            Column(
                modifier = Modifier.padding(cardStyle.contentPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                vehicle.condition?.takeIf { it.isNotBlank() }?.let { badge ->
                    Text(text = badge, color = colors.primary, style = MaterialTheme.typography.labelSmall)
                }
                Text(
                    text = vehicle.name,
                    color = colors.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = vehicle.price?.let { formatPrice(it) } ?: stringResource(R.string.inbox_price_not_listed),
                    color = colors.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
                vehicle.location?.let { location ->
                    Text(
                        text = location,
                        color = colors.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/** Whole dollars, e.g. 25000 gives "$25,000". */
private fun formatPrice(price: Int): String =
    NumberFormat.getCurrencyInstance(Locale.US).apply { maximumFractionDigits = 0 }.format(price)
