/*
 * Maps a lazy-list index to a content type by applying contentType to the vehicle at that index.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail.compose

import com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi.DealerVehiclePreview

class OtherListingsItemContentType(
    private val contentType: (DealerVehiclePreview) -> Any?,
    private val items: List<DealerVehiclePreview>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
