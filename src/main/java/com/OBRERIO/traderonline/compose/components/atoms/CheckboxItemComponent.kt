package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role

/**
 * A checkbox with its label; the whole row toggles it. The state lives with the caller:
 * [onCheckedChange] gets the new value. [testId], when given, tags the row for UI tests.
 */
@Composable
fun CheckboxItemComponent(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    testId: String? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .then(if (testId != null) Modifier.testTag(testId) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row handles the click, so the box itself takes none.
        Checkbox(checked = isChecked, onCheckedChange = null)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
