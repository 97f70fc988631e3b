/*
 * Holds the dealer's location values and a click callback. When invoked as a composable, it passes
 * them unchanged to MapStepContent.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.Composable

internal class MapStepSlot(
    private val dealerLat: Double?,
    private val dealerLng: Double?,
    private val dealerFullAddress: String?,
    private val onMapClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MapStepContent(
            dealerLat = dealerLat,
            dealerLng = dealerLng,
            dealerFullAddress = dealerFullAddress,
            onMapClick = onMapClick
        )
    }
}
