/*
 * Draws a back-arrow icon button for the attribute sub-screen, running the caller's onBack action
 * on each tap.
 */
package com.OBRERIO.traderonline.ui.search.filter.sub_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class AttributeBackButton(
    private val onBack: () -> Unit
) {
    @Composable
    fun Content() {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testTag("subscreen_back_button")
        ) {
            // Unlike the two advanced-filter buttons, this uses the outlined arrow and passes no
            // tint, so Icon takes its colour from the surrounding content colour.
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                contentDescription = AttributeSubScreenStrings.BackButton.CD_BACK
            )
        }
    }
}
