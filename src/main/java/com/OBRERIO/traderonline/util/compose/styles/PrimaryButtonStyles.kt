package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.ui.compose.OnPrimary
import com.OBRERIO.traderonline.ui.compose.Primary

/**
 * The label of the main action of a screen: 16sp semi-bold, white, on a button filled with
 * [Primary] (the label's background).
 */
val primaryButtonStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.SemiBold,
    color = OnPrimary,
    background = Primary
)

/**
 * The label of a secondary action: 16sp semi-bold in [Primary] on a transparent (outlined)
 * button.
 */
val quaternaryButtonStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.SemiBold,
    color = Primary,
    background = Color.Transparent
)
