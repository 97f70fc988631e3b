package com.OBRERIO.traderonline.ui.dealersearch.dealerquery

import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery

/**
 * The home screen's dealer section: the dealers found and the query that found them (the one its
 * "show all" opens), null before the first load.
 */
data class DealerQuerySearchViewState(
    val loading: Boolean = false,
    val dealerList: List<DealerModel> = emptyList(),
    val dealerSearchQuery: DealerSearchQuery? = null,
    val error: Boolean = false,
)
