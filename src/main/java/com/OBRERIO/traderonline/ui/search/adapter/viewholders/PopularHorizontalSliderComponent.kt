/*
 * Draws a horizontally scrolling row of chips, one for each entry of popularTypes, spaced 8dp
 * apart. Each chip is a clickable Surface that passes its item to onItemClick. The item's
 * isSelected flag picks the border and fill colours from the Material colour scheme. Inside each
 * chip there is an optional icon and the item's name.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel

/**
 * The popular items above the search results as a row of chips (icon and name) that scrolls
 * sideways; selected items are outlined in the primary colour.
 */
@Composable
fun PopularHorizontalSliderComponent(
    modifier: Modifier = Modifier,
    popularItemType: PopularItemType,
    popularTypes: List<BrowseByViewModel>,
    onItemClick: (BrowseByViewModel) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each key joins the kind name and the item id, for example "MAKE-42". Two items with the
        // same id in one list would produce duplicate keys, which LazyRow does not allow.
        items(popularTypes, key = { "${popularItemType.name}-${it.id}" }) { item ->
            val colors = MaterialTheme.colorScheme
            Surface(
                onClick = { onItemClick(item) },
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, if (item.isSelected) colors.primary else colors.outline),
                color = if (item.isSelected) colors.primaryContainer else colors.surface,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An iconRes of 0 marks an item with no icon. Only nonzero ids reach
                    // painterResource.
                    if (item.iconRes != 0) {
                        Image(
                            painter = painterResource(item.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).padding(end = 4.dp),
                        )
                    }
                    // A null name shows as empty text, so the chip still renders.
                    Text(text = item.name.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
