package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One find-your-vehicle tile as the explore screen draws it. [rawItem] is the whole
 * "icon|title|description" entry it was parsed from, which the tile's click hands back.
 */
data class FindYourVehicleItemUi(
    val icon: ImageVector,
    val title: String,
    val description: String,
    val rawItem: String,
)
