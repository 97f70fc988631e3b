package com.OBRERIO.traderonline.ui.components.horizontal_dealers_section

import com.OBRERIO.traderonline.data.model.RemoteDealerModel

/** A dealer card of a horizontal dealers section was tapped. */
interface HorizontalDealerListener {
    fun onClickItem(item: RemoteDealerModel)
}
