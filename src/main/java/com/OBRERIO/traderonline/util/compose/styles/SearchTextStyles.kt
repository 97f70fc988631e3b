package com.OBRERIO.traderonline.util.compose.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.ui.compose.OnPrimary
import com.OBRERIO.traderonline.ui.compose.Primary
import com.OBRERIO.traderonline.ui.compose.Secondary
import com.OBRERIO.traderonline.ui.compose.SurfaceBrand

/** A secondary text link: 14sp semi-bold in [Primary], underlined. */
val link2TextStyle = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.SemiBold,
    color = Primary,
    textDecoration = TextDecoration.Underline
)

/** The hint of an empty input: body text in mid grey. */
val placeHolderBody1TextStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal,
    color = Color(0xFF757575)
)

/** A small dark label: 14sp medium in [Secondary]. */
val subtitle2DarkMediumTextStyle = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Medium,
    color = Secondary
)

/**
 * The label of a confirming action on a sheet (apply, show results): 16sp semi-bold, white, on a
 * button filled with the dark brand colour [SurfaceBrand] (the label's background).
 */
val tertiaryButtonStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontWeight = FontWeight.SemiBold,
    color = OnPrimary,
    background = SurfaceBrand
)
