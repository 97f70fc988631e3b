package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

// The light, iOS-settings-like palette of the developer feature toggles screen.

/** Screen and row background. */
val bgWhite = Color(0xFFFFFFFF)

/** Switch track when off. */
val dividerGrey = Color(0xFFD1D1D6)

/** Accent: the apply button and the switch track when on. */
val iOSBlue = Color(0xFF007AFF)

/** Background of the secondary (tonal) button. */
val segBg = Color(0xFFEFEFF4)

/** Main text. */
val textPrimary = Color(0xFF1C1C1E)
