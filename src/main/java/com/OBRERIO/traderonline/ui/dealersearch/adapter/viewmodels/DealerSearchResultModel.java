package com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;

/**
 * One dealer found by a dealer search, with the search that found it (null when none is known).
 */
public class DealerSearchResultModel {

    private final DealerModel dealerObject;
    private final DealerSearchQuery parentSearch;

    public DealerSearchResultModel(DealerModel dealerObject, DealerSearchQuery parentSearch) {
        this.dealerObject = dealerObject;
        this.parentSearch = parentSearch;
    }

    public DealerModel getDealerObject() {
        return dealerObject;
    }

    public DealerSearchQuery getParentSearch() {
        return parentSearch;
    }
}
