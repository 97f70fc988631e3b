/*
 * Draws a vertical single-choice list in which each row is a radio button followed by its label.
 * It reports the tapped row's position to the caller, which holds the selection and passes it
 * back. The second overload only renames the callback and forwards with the default modifier.
 */
package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A vertical single-choice list of radio rows. The whole row is the tap target and reports the
 * row's index; [selectedIndex] comes back from the caller. With [testTag] the group gets that tag
 * and each row "<testTag>_<index>".
 */
@Composable
fun FilterRadioGroupComponent(
    options: List<String>,
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // selectableGroup marks the column as one group for accessibility services, so its rows are
    // presented as a set of choices of which one is picked.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .selectableGroup()
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
    ) {
        // A row counts as selected only when its index equals selectedIndex. A value outside the
        // list, such as -1, leaves every row unselected, and rows with equal labels are still told
        // apart by position. Tapping the row that is already selected reports its index again.
        options.forEachIndexed { index, label ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = index == selectedIndex,
                        onClick = { onSelectionChanged(index) },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .then(if (testTag != null) Modifier.testTag("${testTag}_$index") else Modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row handles the click, so the button itself takes none.
                RadioButton(
                    selected = index == selectedIndex,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.onSurface,
                        unselectedColor = MaterialTheme.colorScheme.outline
                    )
                )
                // The label follows the button with 12 dp of start padding and has no weight, so
                // it is only as wide as its text. Taps on it are handled by the row's selectable.
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/** Radio group for callers that name the callback [onSelect]. */
@Composable
fun FilterRadioGroupComponent(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    testTag: String? = null,
) = FilterRadioGroupComponent(
    options = options, selectedIndex = selectedIndex, onSelectionChanged = onSelect, testTag = testTag
)
