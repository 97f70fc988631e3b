package com.OBRERIO.traderonline.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** [value] density-independent pixels in pixels of this screen. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
