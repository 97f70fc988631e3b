/*
 * Lays out a header row with a title and an optional link, above either a placeholder or a lazily
 * composed horizontal list. The choice is made again on each recomposition from isLoading and
 * items, so the caller switches views only by passing new values.
 */
package com.OBRERIO.traderonline.compose.components.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A titled section with a horizontally scrolling row of [items], each drawn by [itemContent].
 *
 * While [isLoading] and no item is there yet, [placeholderContent] is drawn instead of the row.
 * [footerText], when given, is a link at the title's end that calls [onFooterClick] ("Show all").
 */
@Composable
fun <T> HorizontalSectionComponent(
    title: String,
    items: List<T>,
    isLoading: Boolean,
    placeholderContent: @Composable () -> Unit,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    footerText: String? = null,
    onFooterClick: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title the space the link leaves, so a long title wraps instead
            // of pushing the link off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // Without footerText no button is drawn, and onFooterClick is never called.
            if (footerText != null) {
                TextButton(onClick = onFooterClick) {
                    Text(
                        text = footerText,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
        // While loading with items already present, the row stays on screen, so a refresh does not
        // swap shown items for the placeholder. An empty list that is not loading draws an empty
        // row.
        if (isLoading && items.isEmpty()) {
            placeholderContent()
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items are keyed by position only; itemContent sets each item's size, with 12 dp
                // between items.
                items(items) { item -> itemContent(item) }
            }
        }
    }
}
