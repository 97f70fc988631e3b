package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The title of a page or dialog: 24sp semi-bold, near-black. */
val heading1TextStyle = TextStyle(
    fontSize = 24.sp,
    lineHeight = 32.sp,
    fontWeight = FontWeight.SemiBold,
    color = Color(0xFF252526)
)
