package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

/**
 * The colour of text and icons drawn on surfaces (sheets, cards, dialogs).
 */
val onSurface = Color(0xFF252526)
