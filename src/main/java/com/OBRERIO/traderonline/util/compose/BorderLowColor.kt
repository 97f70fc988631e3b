package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

/** Light grey of dividers and the outlines of inputs at rest. */
val borderLow = Color(0xFFE0E0E0)
