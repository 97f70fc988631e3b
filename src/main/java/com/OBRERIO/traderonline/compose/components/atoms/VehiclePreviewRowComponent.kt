/*
 * Shows one listing as a row: a fixed 96 by 72dp cropped thumbnail loaded with Coil, then a column
 * with the title and price. With no URL, the placeholder drawable is shown. A URL that fails to
 * load is replaced by the same drawable. A null or empty title or price is left out instead of
 * leaving a blank line.
 */
package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * The listing a form is about: its thumbnail (the "image coming soon" art without a photo), title
 * and price in one row.
 */
@Composable
fun VehiclePreviewRowComponent(
    imageUrl: String?,
    title: String?,
    price: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both image branches share this one modifier, so the placeholder and the photo get the
        // same size, clipping and background. The surfaceVariant background shows until an image
        // is drawn.
        val thumbModifier = Modifier
            .size(width = 96.dp, height = 72.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
        // Without a URL, the drawable resource itself is passed as the model, so Coil loads it
        // like any other image and the same crop applies.
        if (imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = R.drawable.imagecomingsoon,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = thumbModifier,
            )
        } else {
            // The error painter covers a URL that fails to load. No loading placeholder is set, so
            // only the background shows until the photo arrives.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                error = painterResource(R.drawable.imagecomingsoon),
                modifier = thumbModifier,
            )
        }
        // Both images have a null contentDescription because the title beside them names the
        // listing.
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // maxLines 2 with an ellipsis stops a long title from pushing the price down more than
            // two lines.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (!price.isNullOrEmpty()) {
                Text(
                    text = price,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
