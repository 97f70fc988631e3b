/*
 * Shows a read-only field that opens a menu of strings and reports the picked position. The caller
 * keeps the selection and passes it back as selectedIndex. Inside, only the open/closed flag is
 * held: the box, the trailing icon and the menu read it, and the box, dismissal and each item
 * write it. The second overload renames parameters and forwards with the default modifier, label
 * and style.
 */
package com.OBRERIO.traderonline.compose.components.filters

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding around a [FilterDropdownSelectorComponent]. */
@Immutable
data class FilterDropdownSelectorStyle(
    val horizontalPadding: Dp = 8.dp,
    val verticalPadding: Dp = 4.dp,
)

/**
 * A read-only field that opens a menu of [items]. [selectedIndex] is the chosen item's position;
 * one outside the list (e.g. -1) shows the empty field with its [placeholder]. Picking an item
 * reports its position and closes the menu. [testId] tags the field, and each menu item gets
 * "<testId>_<index>".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterDropdownSelectorComponent(
    items: List<String>,
    selectedIndex: Int,
    onIndexSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    testId: String? = null,
    label: String? = null,
    placeholder: String? = null,
    style: FilterDropdownSelectorStyle = FilterDropdownSelectorStyle(),
) {
    /**
     * Starts closed. It has no keys, so it survives recomposition even when items change.
     */
    var expanded by remember { mutableStateOf(false) }
    /**
     * getOrNull gives null for any index outside 0..lastIndex, and orEmpty turns that into "". For
     * example, selectedIndex 3 with two items gives an empty value.
     */
    val selectedText = items.getOrNull(selectedIndex).orEmpty()

    /**
     * Tapping the anchored field flips expanded through onExpandedChange. The style's padding is
     * applied to the box, so it surrounds the field.
     */
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding)
    ) {
        // The field ignores edits and is read-only, so its text changes only when the caller
        // passes a new selectedIndex. menuAnchor with PrimaryNotEditable makes this field the tap
        // target and the position the menu is placed against.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            label = label?.let { { Text(it) } },
            placeholder = placeholder?.let { { Text(it) } },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .then(if (testId != null) Modifier.testTag(testId) else Modifier)
        )
        // Dismissing, for example by tapping outside, only closes the menu and reports no
        // selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The menu closes before the callback runs, so it closes even if the caller keeps
            // selectedIndex. Picking the already selected item still reports its index.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onIndexSelected(index)
                    },
                    modifier = if (testId != null) Modifier.testTag("${testId}_$index") else Modifier
                )
            }
        }
    }
}

/** Dropdown for callers that name the items [options], the callback [onOptionSelected] and the tag [testTag]. */
@Composable
fun FilterDropdownSelectorComponent(
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    testTag: String? = null,
    placeholder: String? = null,
) = FilterDropdownSelectorComponent(
    items = options,
    selectedIndex = selectedIndex,
    onIndexSelected = onOptionSelected,
    testId = testTag,
    placeholder = placeholder
)
