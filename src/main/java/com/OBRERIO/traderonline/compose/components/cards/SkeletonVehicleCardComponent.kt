/*
 * Draws a static loading placeholder for a vehicle card, sized from the same VehicleCardStyle
 * object the card takes, so nothing shifts when listings arrive. An image-height block comes
 * first. Below it, inside the content padding, are three rounded bars of different widths. Every
 * block uses surfaceVariant on the surface colour, and nothing animates.
 */
package com.OBRERIO.traderonline.compose.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The placeholder of a vehicle card while listings load: grey blocks where the photo, title, price
 * and location go, in the card's size.
 */
@Composable
fun SkeletonVehicleCardComponent(
    cardStyle: VehicleCardStyle,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // Both colours come from the current colour scheme, so the placeholder follows light and dark
    // themes.
    val block = colors.surfaceVariant
    Surface(
        modifier = modifier.width(cardStyle.width),
        shape = RoundedCornerShape(cardStyle.cornerRadius),
        color = colors.surface,
        border = BorderStroke(cardStyle.borderWidth, colors.outlineVariant),
    ) {
        Column {
            // The image block has no rounding of its own. The Surface's shape clips it, which
            // gives it the card's rounded top corners.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(cardStyle.imageHeight)
                    .background(block)
            )
            Column(Modifier.padding(cardStyle.contentPadding)) {
                // Widths are fractions of the padded content width. With the default 200dp card
                // and 12dp padding, the content is 176dp wide, so the bars are about 158, 88 and
                // 123dp.
                Spacer(
                    Modifier
                        .fillMaxWidth(0.9f)
                        .height(16.dp)
                        .background(block, RoundedCornerShape(4.dp))
                )
                Spacer(Modifier.height(8.dp))
                Spacer(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .height(16.dp)
                        .background(block, RoundedCornerShape(4.dp))
                )
                Spacer(Modifier.height(8.dp))
                // The last bar is 12dp tall against 16dp for the two above, so it reads as a
                // smaller line of text.
                Spacer(
                    Modifier
                        .fillMaxWidth(0.7f)
                        .height(12.dp)
                        .background(block, RoundedCornerShape(4.dp))
                )
            }
        }
    }
}
