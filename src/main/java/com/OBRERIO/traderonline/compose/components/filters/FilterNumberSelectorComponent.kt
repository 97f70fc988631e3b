package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A row of round number choices ("0", "1+", "2+"...). [selectedIndex] is the position of the
 * chosen option, or null for none; a tap reports the option's position. The row scrolls
 * sideways when the options are wider than the screen. With [testTag] each option is tagged
 * "<testTag>_<index>".
 */
@Composable
fun FilterNumberSelectorComponent(
    options: List<String>,
    selectedIndex: Int?,
    onOptionSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp)
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        options.forEachIndexed { index, label ->
            FilterChip(
                selected = index == selectedIndex,
                onClick = { onOptionSelected(index) },
                label = { Text(label) },
                shape = CircleShape,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    labelColor = MaterialTheme.colorScheme.onSurface,
                    selectedContainerColor = MaterialTheme.colorScheme.onSurface,
                    selectedLabelColor = MaterialTheme.colorScheme.surface
                ),
                modifier = if (testTag != null) Modifier.testTag("${testTag}_$index") else Modifier
            )
        }
    }
}

/** Number selector for callers that name the chosen position [selectedOptions]. */
@Composable
fun FilterNumberSelectorComponent(
    options: List<String>,
    selectedOptions: Int?,
    onOptionSelected: (Int) -> Unit,
    testTag: String? = null,
) = FilterNumberSelectorComponent(
    options = options, selectedIndex = selectedOptions, onOptionSelected = onOptionSelected, testTag = testTag
)
