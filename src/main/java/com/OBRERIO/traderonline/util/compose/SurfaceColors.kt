package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

/** Background of cards and sections drawn on the page (the view layouts' @color/surface). */
val surface = Color(0xFFFFFFFF)
