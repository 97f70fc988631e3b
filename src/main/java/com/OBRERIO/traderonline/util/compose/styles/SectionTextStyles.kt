package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** Bold section heading, e.g. "Apply for financing". */
val heading2BoldTextStyle = TextStyle(
    fontSize = 20.sp,
    lineHeight = 28.sp,
    fontWeight = FontWeight.Bold,
    color = Color(0xFF252526),
)

/** Medium-weight line of a list under a heading. */
val subtitle1TextStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium,
    color = Color(0xFF252526),
)

/** Small underlined link, e.g. the dealer rows of the contact-success sheet. */
val link3TextStyle = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Medium,
    color = Color(0xFF0B72B8),
    textDecoration = TextDecoration.Underline,
)
