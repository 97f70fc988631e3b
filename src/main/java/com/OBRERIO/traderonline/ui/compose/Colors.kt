/*
 * Fixed Compose palette; each hex value is ARGB with 0xFF alpha, so every color is fully opaque.
 */
package com.OBRERIO.traderonline.ui.compose

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF0B72B8)
val OnPrimary = Color(0xFFFFFFFF)

val Secondary = Color(0xFF252526)
val OnSecondary = Color(0xFFFFFFFF)

val SurfaceBrand = Color(0xFF002344)
val OnSurfaceBrand = Color(0xFF0B72B8)

val SurfaceAccent = Color(0xFFE0EBF5)
val SurfaceAccentVariant = Color(0xFF86C0F4)

val SellTitleText = Color(0xFFFFFFFF)
val SellDescriptionText = Color(0xFFFFFFFF)

/**
 * Same value as SurfaceAccentVariant.
 */
val IndicatorColor = Color(0xFF86C0F4)
