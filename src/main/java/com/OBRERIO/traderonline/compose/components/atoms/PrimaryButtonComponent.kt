/*
 * Draws the main filled Material 3 button with 8dp corners and a minimum height of 48dp, so a
 * short label still gets a full-size touch target. The caller sets the width through modifier.
 */
package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The filled button of a screen's main action. [testTag], when given, tags the button for UI tests.
 */
@Composable
fun PrimaryButtonComponent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testTag: String? = null,
) {
    // When enabled is false, the button ignores taps and onClick is never called.
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        modifier = modifier
            .heightIn(min = 48.dp)
            .then(if (testTag != null) Modifier.testTag(testTag) else Modifier),
    ) {
        Text(text = text)
    }
}
