package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.util.compose.onSurface

/**
 * Bold body text: titles of cards, dialogs and list rows.
 */
val body1BoldTextStyle = TextStyle(
    color = onSurface,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 24.sp,
)
