/*
 * Icon button for the filter screen that calls onDismiss when tapped; its test tag lets UI tests
 * find it.
 */
package com.OBRERIO.traderonline.ui.search.filter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
internal fun FilterCloseButton(onDismiss: () -> Unit) = IconButton(
    onClick = onDismiss,
    modifier = Modifier.testTag("filter_screen_close_button"),
) {
    // With a null content description, accessibility services get no label for this icon.
    Icon(imageVector = Icons.Default.Close, contentDescription = null)
}
