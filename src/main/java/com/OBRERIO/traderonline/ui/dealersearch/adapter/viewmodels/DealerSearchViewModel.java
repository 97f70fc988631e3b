/*
 * Wraps one search result as a row for DealerSearchAdapter, which builds one for each dealer in
 * setDealers.
 */
package com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels;

/**
 * A dealer row of the dealer search results.
 */
public class DealerSearchViewModel {

    private final DealerSearchResultModel searchResultModel;

    public DealerSearchViewModel(DealerSearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
    }

    public DealerSearchResultModel getSearchResultModel() {
        return searchResultModel;
    }
}
