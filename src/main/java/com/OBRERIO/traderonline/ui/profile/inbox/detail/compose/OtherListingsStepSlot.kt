/*
 * Holds the dealer's vehicle previews, a loading flag, a label string and two callbacks. When
 * invoked as a composable, it renders OtherListingsStepContent with them. The values are fixed
 * when the object is built, so showing new data needs a new instance.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import androidx.compose.runtime.Composable
import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

internal class OtherListingsStepSlot(
    private val dealerVehiclePreviews: List<DealerVehiclePreview>,
    private val isDealerDataLoading: Boolean,
    private val vehiclePlural: String,
    private val onDealerVehicleClick: (String) -> Unit,
    private val onSaveDealerVehicle: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OtherListingsStepContent(
            dealerVehiclePreviews = dealerVehiclePreviews,
            isDealerDataLoading = isDealerDataLoading,
            vehiclePlural = vehiclePlural,
            onDealerVehicleClick = onDealerVehicleClick,
            onSaveDealerVehicle = onSaveDealerVehicle
        )
    }
}
