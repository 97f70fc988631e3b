package com.OBRERIO.traderonline.util.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Clips the content to the 16dp rounded top corners of a bottom sheet when [useRoundedCorners] is
 * true; otherwise leaves the modifier as it is.
 */
fun Modifier.setRoundedCorners(useRoundedCorners: Boolean): Modifier =
    if (useRoundedCorners) {
        this.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    } else {
        this
    }
