package com.OBRERIO.traderonline.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Material 3 theme for Compose screens: the brand colour scheme ([TraderLightColors] or
 * [TraderDarkColors]) with Material's default typography and shapes.
 */
@Composable
fun TraderTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (isDarkTheme) TraderDarkColors else TraderLightColors,
        content = content
    )
}
