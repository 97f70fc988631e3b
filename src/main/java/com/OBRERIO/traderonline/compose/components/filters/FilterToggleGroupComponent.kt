package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A single-choice segmented control: one segment per option, [selectedIndex] highlighted.
 * Stateless: a tap reports the segment's index and the caller passes the new index back in.
 * With [testTag] the row gets that tag and each segment "<testTag>_<index>".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterToggleGroupComponent(
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    SingleChoiceSegmentedButtonRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
    ) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selectedIndex,
                onClick = { onOptionSelected(index) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                colors = SegmentedButtonDefaults.colors(
                    activeContainerColor = MaterialTheme.colorScheme.onSurface,
                    activeContentColor = MaterialTheme.colorScheme.surface,
                    inactiveContainerColor = MaterialTheme.colorScheme.surface,
                    inactiveContentColor = MaterialTheme.colorScheme.onSurface,
                ),
                icon = {},
                modifier = if (testTag != null) Modifier.testTag("${testTag}_$index") else Modifier,
            ) {
                Text(text = label, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

// The sections name the options and the callback in several ways. Each naming below forwards to
// the form above; they take the same kinds of values, so each declares `modifier` at its own
// position to keep the signatures apart. Callers pass every argument by name.

/** Toggle group for callers that name the options [labels] and the callback [onSelect]. */
@Composable
fun FilterToggleGroupComponent(
    labels: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    testTag: String? = null,
) = FilterToggleGroupComponent(
    options = labels, selectedIndex = selectedIndex, onOptionSelected = onSelect, testTag = testTag
)

/** Toggle group for callers that name the options [labels] and the callback [onIndexSelected]. */
@Composable
fun FilterToggleGroupComponent(
    modifier: Modifier = Modifier,
    labels: List<String>,
    selectedIndex: Int,
    onIndexSelected: (Int) -> Unit,
    testTag: String? = null,
) = FilterToggleGroupComponent(
    options = labels, selectedIndex = selectedIndex, onOptionSelected = onIndexSelected,
    modifier = modifier, testTag = testTag
)

/** Toggle group for callers that name the callback [onSelectionChanged]. */
@Composable
fun FilterToggleGroupComponent(
    options: List<String>,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    testTag: String? = null,
) = FilterToggleGroupComponent(
    options = options, selectedIndex = selectedIndex, onOptionSelected = onSelectionChanged,
    modifier = modifier, testTag = testTag
)

/** Toggle group for callers that name the callback [onSegmentSelected]. */
@Composable
fun FilterToggleGroupComponent(
    options: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onSegmentSelected: (Int) -> Unit,
    testTag: String? = null,
) = FilterToggleGroupComponent(
    options = options, selectedIndex = selectedIndex, onOptionSelected = onSegmentSelected,
    modifier = modifier, testTag = testTag
)
