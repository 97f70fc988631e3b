/*
 * Draws one radio option as a row whose whole area is the touch target, and reports the option's
 * label when tapped. The caller keeps which label is selected and passes it back as isSelected.
 */
package com.OBRERIO.traderonline.util.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle

/** A radio row: the button and its label; a tap anywhere on the row reports the label. */
@Composable
fun RadioButtonComponent(
    modifier: Modifier = Modifier,
    label: String,
    isSelected: Boolean,
    onClick: (String) -> Unit,
) {
    Row(
        modifier = modifier.selectable(selected = isSelected, role = Role.RadioButton, onClick = { onClick(label) }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null the button takes no touch of its own, so a tap on it reaches the row
        // and is reported once.
        RadioButton(selected = isSelected, onClick = null)
        Spacer(Modifier.width(12.dp))
        // The colour comes from the theme because body1TextStyle sets none.
        Text(text = label, style = body1TextStyle.copy(color = MaterialTheme.colorScheme.onSurface))
    }
}
