/*
 * Lays out one filter row: a column with the attribute title over its current value, then a
 * trailing arrow. The arrow is an auto-mirrored icon, so it flips in right-to-left layouts. The
 * row holds no state: a tap calls onClick, and a new value from the caller changes what it shows.
 */
package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A tappable row that opens the picker of one attribute (make, model, trim): the attribute's
 * [title], the current [value] under it, and an arrow.
 */
@Composable
fun FilterAttributeRowComponent(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The test tag and the click come before the padding, so the whole padded row responds to taps
    // and the tag covers the full row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the arrow keep its width first, so a long title or value never pushes
        // the arrow off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
            // A long value is cut to one line with an ellipsis, so the row keeps its height. The
            // title above has no limit and may wrap.
            Text(
                text = value,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.outline,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The arrow has a null contentDescription because the row's text already says what it
        // opens.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
