/*
 * Renders one tappable card for the find-your-vehicle grid, filled with surfaceVariant: a 24dp
 * icon in the primary colour above a semibold title and a smaller description in onSurfaceVariant.
 * The card holds no state. The caller supplies the click action, and the grid sets the card's size
 * through modifier.
 */
package com.OBRERIO.traderonline.compose.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One tile of the find-your-vehicle grid: an icon, a title and a short description; the whole
 * tile is clickable.
 */
@Composable
fun FindYourVehicleItemComponent(
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click handler sits on the modifier passed to Card, so a tap anywhere inside the card,
    // padding included, calls onClick.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            // The title says what the icon shows, so the icon has no description of its own.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // The 8dp gap separates the icon from the text, while the 2dp gap below keeps the
            // title and description close together as one block.
            Spacer(Modifier.height(8.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(2.dp))
            // The description has no line limit, so a long text makes this card taller than its
            // neighbours unless the caller's modifier caps the height.
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
