package com.OBRERIO.traderonline.ui.compose

import androidx.compose.ui.graphics.Color

/** Light grey of low-emphasis icons, also used for thin dividers between sections. */
val iconTertiary = Color(0xFFBDBDBD)
