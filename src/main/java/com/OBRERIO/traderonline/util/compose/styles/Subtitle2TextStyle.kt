package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Regular small body text under a bold line, e.g. the message of a message dialog. */
val subtitle2TextStyle = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Normal,
    color = Color(0xFF252526),
)
