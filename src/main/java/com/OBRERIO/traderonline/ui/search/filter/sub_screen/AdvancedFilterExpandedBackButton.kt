/*
 * Draws a close (X) icon button for the expanded advanced-filter sub-screen. The caller fixes the
 * close action at construction, and each tap runs it; the button keeps no state of its own.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class AdvancedFilterExpandedBackButton(
    private val onClose: () -> Unit
) {
    @Composable
    fun Content() {
        // Uses the same test tag string as the other two back buttons here, so a lookup by that
        // tag matches whichever one is on screen.
        IconButton(
            onClick = onClose,
            modifier = Modifier.testTag("subscreen_back_button")
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = AdvancedFilterStrings.CloseButton.CD_CLOSE,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
