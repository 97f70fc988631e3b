/*
 * Draws a placeholder vehicle card in the given card style for the loading slots of a lazy list.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.OBRERIO.traderonline.compose.components.cards.SkeletonVehicleCardComponent
import com.OBRERIO.traderonline.compose.components.cards.VehicleCardStyle

class OtherListingsSkeletonItem(
    private val cardStyle: VehicleCardStyle
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index is ignored, so every skeleton slot looks the same.
        SkeletonVehicleCardComponent(
            cardStyle = cardStyle
        )
    }
}
