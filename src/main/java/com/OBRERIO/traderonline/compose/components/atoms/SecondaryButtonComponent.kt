/*
 * Outlined counterpart of the primary button, with the same 8dp corners and 48dp minimum height so
 * both match in shape and height. An optional icon composable is drawn before the label.
 */
package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The outlined button of a secondary action, with an optional icon before its [text]. [testId],
 * when given, tags the button for UI tests.
 */
@Composable
fun SecondaryButtonComponent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testId: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        modifier = modifier
            .heightIn(min = 48.dp)
            .then(if (testId != null) Modifier.testTag(testId) else Modifier),
    ) {
        // The 8dp spacer is added only together with an icon, so a text-only button has no gap
        // before its label.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text)
    }
}
