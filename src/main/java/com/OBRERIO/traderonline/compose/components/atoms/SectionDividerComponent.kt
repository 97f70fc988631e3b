/*
 * Draws a 1dp full-width divider in the theme's outlineVariant colour. The caller's modifier comes
 * first, so padding it adds insets the line at its ends.
 */
package com.OBRERIO.traderonline.compose.components.atoms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The full-width hairline that separates two sections of a screen.
 */
@Composable
fun SectionDividerComponent(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
