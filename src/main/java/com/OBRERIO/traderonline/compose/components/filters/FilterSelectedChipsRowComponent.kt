/*
 * Draws each chosen value as a removable chip in one row that scrolls sideways when the chips are
 * wider than the row. The row holds no selection state of its own: a chip goes away only when the
 * caller drops its value from the list it passes back in.
 */
package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The chosen values as a sideways-scrolling row of chips; tapping a chip reports its value to
 * [onRemove]. With [testTag] each chip is tagged "<testTag>_<index>".
 */
@Composable
fun FilterSelectedChipsRowComponent(
    selectedValues: List<String>,
    onRemove: (String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The scroll comes before the padding, so the 16 dp inset sits inside the scrolled content and
    // moves with the chips instead of staying fixed at the row's edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Tags follow the position, not the value, so after a removal every chip behind it moves
        // down one index. An empty list leaves an empty row. Two equal values draw two chips that
        // report the same value.
        selectedValues.forEachIndexed { index, value ->
            InputChip(
                selected = true,
                onClick = { onRemove(value) },
                label = { Text(value) },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(InputChipDefaults.AvatarSize)
                    )
                },
                modifier = if (testTag != null) Modifier.testTag("${testTag}_$index") else Modifier
            )
        }
    }
}
