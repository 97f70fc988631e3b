/*
 * Turns a lazy-list index into an item key by applying key to the vehicle at that index.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

class OtherListingsItemKey(
    private val key: (DealerVehiclePreview) -> Any,
    private val items: List<DealerVehiclePreview>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
