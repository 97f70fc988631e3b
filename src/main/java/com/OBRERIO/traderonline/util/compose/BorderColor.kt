package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

/** Border grey of unselected controls, e.g. an unchecked checkbox's outline. */
val border = Color(0xFFBDBDBD)
