package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.ui.compose.Secondary

/** Body text in a light weight, for secondary explanations (e.g. an empty state's message). */
val body1LightTextStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Light,
    color = Secondary
)

/** Small bold text, for labels above a title (e.g. a purchase card's product). */
val caption1BoldTextStyle = TextStyle(
    fontSize = 12.sp,
    lineHeight = 16.sp,
    fontWeight = FontWeight.Bold,
    color = Secondary
)

/** Bold caption used as a section heading (e.g. the date over a day's purchases). */
val caption1HeadingBoldTextStyle = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = 0.25.sp,
    color = Secondary
)
