package com.OBRERIO.traderonline.util.compose

import androidx.compose.ui.graphics.Color

/** Pale grey background of chips and secondary surfaces set off from the page. */
val surfaceVariant = Color(0xFFF2F2F2)
