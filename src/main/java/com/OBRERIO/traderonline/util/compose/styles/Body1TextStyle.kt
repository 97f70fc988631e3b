package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Regular body text: 16sp on a 24sp line. Callers copy it with their colour. */
val body1TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 24.sp
)
