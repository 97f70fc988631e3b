package com.OBRERIO.traderonline.compose.components.cards

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size and shape of a vehicle card in a horizontal row (and of its loading skeleton), so both
 * take the same room.
 */
@Immutable
data class VehicleCardStyle(
    val width: Dp = 200.dp,
    val imageHeight: Dp = 120.dp,
    val cornerRadius: Dp = 8.dp,
    val contentPadding: Dp = 12.dp,
    val borderWidth: Dp = 1.dp,
)
