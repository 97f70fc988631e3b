/*
 * Draws a back-arrow icon button for the main advanced-filter screen, running the caller's onBack
 * action on each tap.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class AdvancedFilterMainBackButton(
    private val onBack: () -> Unit
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testTag("subscreen_back_button")
        ) {
            // The auto-mirrored arrow flips direction in right-to-left layouts, and the primary
            // tint matches the close button's colour.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = AdvancedFilterStrings.BackButton.CD_BACK,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
