package com.OBRERIO.traderonline.compose.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.OBRERIO.traderonline.ui.compose.IndicatorColor
import com.OBRERIO.traderonline.ui.compose.OnPrimary
import com.OBRERIO.traderonline.ui.compose.OnSecondary
import com.OBRERIO.traderonline.ui.compose.OnSurfaceBrand
import com.OBRERIO.traderonline.ui.compose.Primary
import com.OBRERIO.traderonline.ui.compose.Secondary
import com.OBRERIO.traderonline.ui.compose.SurfaceAccent
import com.OBRERIO.traderonline.ui.compose.SurfaceAccentVariant
import com.OBRERIO.traderonline.ui.compose.SurfaceBrand

/**
 * Light scheme built from the brand colours. The filter sheets draw their main buttons in
 * onPrimaryContainer with onPrimary text, so onPrimaryContainer is the dark brand surface.
 */
val TraderLightColors = lightColorScheme(
    primary = Primary,
    onPrimary = OnPrimary,
    primaryContainer = SurfaceAccent,
    onPrimaryContainer = SurfaceBrand,
    secondary = Secondary,
    onSecondary = OnSecondary,
    secondaryContainer = SurfaceAccent,
    onSecondaryContainer = Secondary,
    surface = Color.White,
    onSurface = Secondary,
    background = Color.White,
    onBackground = Secondary,
    outline = Color(0xFF8A8A8E),
    outlineVariant = Color(0xFFD6D6D9),
)

/** Dark scheme: the light brand accents become the primary colours on a near-black surface. */
val TraderDarkColors = darkColorScheme(
    primary = SurfaceAccentVariant,
    onPrimary = SurfaceBrand,
    primaryContainer = OnSurfaceBrand,
    onPrimaryContainer = SurfaceAccent,
    secondary = IndicatorColor,
    onSecondary = Secondary,
    surface = Secondary,
    onSurface = OnSecondary,
    background = Color(0xFF1B1B1C),
    onBackground = OnSecondary,
    outline = Color(0xFF9E9EA3),
    outlineVariant = Color(0xFF46464A),
)
