/*
 * Builds the row items of the explore sections. Each itemContent overload takes a section's click
 * callbacks and returns a composable lambda for one kind of model. That lambda draws the model as
 * a tile or a card and binds every tap back to that same model. ExploreTile draws browse types as
 * square tiles and brands as round ones. VehicleCard, DealerCard and RecentSearchCard are
 * fixed-width cards that load their images with Coil's AsyncImage and drop optional lines when
 * their data is missing. formatVehiclePrice turns a listing's price into the text the vehicle card
 * shows.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties
import java.text.NumberFormat
import java.util.Locale

/*
 * The cards the explore sections draw in their rows. Each itemContent builds the row item of one
 * kind of data with its click callbacks; they differ only in their parameter types, so each gets
 * its own JVM name.
 */

@JvmName("browseTypeItemContent")
internal fun itemContent(onBrowseClick: (BrowseByViewModel) -> Unit): @Composable (BrowseByViewModel) -> Unit =
    { model ->
        ExploreTile(
            iconResId = model.iconRes,
            name = model.name,
            circular = false,
            onClick = { onBrowseClick(model) }
        )
    }

/** A brand tap hands on the make id (as text) and the brand name. */
@JvmName("topBrandItemContent")
internal fun itemContent(onBrandClick: (String, String) -> Unit): @Composable (PopularItemsProperties) -> Unit =
    { brand ->
        ExploreTile(
            iconResId = brand.iconResId,
            name = brand.brandName,
            circular = true,
            onClick = { onBrandClick(brand.itemId.toString(), brand.brandName) }
        )
    }

/**
 * A tap hands the whole dealer model back to the caller.
 */
@JvmName("dealerItemContent")
internal fun itemContent(onDealerClick: (DealerModel) -> Unit): @Composable (DealerModel) -> Unit =
    { dealer -> DealerCard(dealer = dealer, onClick = { onDealerClick(dealer) }) }

/**
 * A tap passes the whole recent search back; the fragment then opens that search's query.
 */
@JvmName("recentSearchItemContent")
internal fun itemContent(onRecentSearchClick: (RecentSearchModel) -> Unit): @Composable (RecentSearchModel) -> Unit =
    { search -> RecentSearchCard(search = search, onClick = { onRecentSearchClick(search) }) }

/** The save icon is filled for the listings whose id is in [favoriteIds]. */
@JvmName("vehicleItemContent")
internal fun itemContent(
    onVehicleSaveToggle: (VehicleModel) -> Unit,
    onVehicleClick: (VehicleModel) -> Unit,
    favoriteIds: Set<Long> = emptySet(),
): @Composable (VehicleModel) -> Unit =
    { vehicle ->
        VehicleCard(
            vehicle = vehicle,
            isSaved = vehicle.id in favoriteIds,
            onSaveToggle = { onVehicleSaveToggle(vehicle) },
            onClick = { onVehicleClick(vehicle) }
        )
    }

/** A square (type) or round (brand) icon tile with the name under it. */
@Composable
private fun ExploreTile(iconResId: Int, name: String, circular: Boolean, onClick: () -> Unit) {
    // The whole column, text included, is clickable: 88dp wide for round tiles and 100dp for
    // square ones.
    Column(
        modifier = Modifier
            .width(if (circular) 88.dp else 100.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shaped background is drawn even when there is no icon, so every tile in a row keeps
        // the same shape.
        Box(
            modifier = Modifier
                .size(if (circular) 60.dp else 72.dp)
                .clip(if (circular) CircleShape else MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // A tile without an icon shows its name only.
            if (iconResId != 0) {
                // The icon leaves an even margin inside its box: 60−36 gives 12dp on each side in
                // the circle, and 72−40 gives 16dp in the square.
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = name,
                    modifier = Modifier.size(if (circular) 36.dp else 40.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // Names are limited to two lines with the default clipping, so longer names are cut off
        // without an ellipsis.
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
            maxLines = 2
        )
    }
}

@Composable
private fun VehicleCard(
    vehicle: VehicleModel,
    isSaved: Boolean,
    onSaveToggle: () -> Unit,
    onClick: () -> Unit,
) {
    // The card is 220dp wide and clickable as a whole, while the save button on top of it handles
    // its own taps.
    Card(modifier = Modifier.width(220.dp).clickable(onClick = onClick)) {
        Box {
            // The same drawable serves as placeholder and error image, so a photo still loading
            // looks the same as a missing or failed one. Crop fills the 140dp height.
            AsyncImage(
                model = vehicle.photoUrl,
                contentDescription = vehicle.yearMakeModel,
                placeholder = painterResource(R.drawable.imagecomingsoon),
                error = painterResource(R.drawable.imagecomingsoon),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(140.dp)
            )
            // The button sits over the photo's top-right corner because it shares the Box with the
            // image.
            IconButton(onClick = onSaveToggle, modifier = Modifier.align(Alignment.TopEnd)) {
                // The icon and its spoken label both follow isSaved, which comes from favoriteIds.
                Icon(
                    imageVector = if (isSaved) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                    contentDescription = if (isSaved) "Saved" else "Save",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
        Column(modifier = Modifier.padding(12.dp)) {
            // A null title becomes an empty line, which still takes up its height, so cards in a
            // row keep their prices aligned.
            Text(
                text = vehicle.yearMakeModel ?: "",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // For example, a price of 0 shows "Contact for price" and 1234.5 shows "$1,234.50".
            Text(
                text = formatVehiclePrice(vehicle.price),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
            // The location line is left out when it is null or blank.
            vehicle.location?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
private fun DealerCard(dealer: DealerModel, onClick: () -> Unit) {
    // Dealer cards are 200dp wide, and the whole card is the click target.
    Card(modifier = Modifier.width(200.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Fit keeps the full logo inside the 60dp band; a logo that is missing or fails to
            // load leaves that band empty, because no placeholder is set.
            AsyncImage(
                model = dealer.logoUrl,
                contentDescription = dealer.name,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().height(60.dp)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = dealer.name ?: "",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 2
            )
            // Blank or missing parts are dropped before joining. For example, city "Austin" with
            // state "TX" gives "Austin, TX"; a null city with "TX" gives "TX"; a blank city with a
            // null state gives "", and the line is skipped.
            val place = listOfNotNull(dealer.city, dealer.state).filter { it.isNotBlank() }.joinToString(", ")
            if (place.isNotEmpty()) {
                Text(
                    text = place,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
private fun RecentSearchCard(search: RecentSearchModel, onClick: () -> Unit) {
    Card(modifier = Modifier.width(200.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp)) {
            // The icon is decorative, so it has no content description.
            Icon(
                imageVector = Icons.Outlined.History,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = search.title ?: "",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The date text is shown exactly as stored, and only when it is present.
            search.date?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/** Zero and below show "Contact for price"; other prices are US dollars, e.g. "$1,234.50". */
internal fun formatVehiclePrice(price: Double): String =
    if (price <= 0) "Contact for price" else NumberFormat.getCurrencyInstance(Locale.US).format(price)
