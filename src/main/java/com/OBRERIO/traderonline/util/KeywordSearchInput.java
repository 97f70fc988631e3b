package com.OBRERIO.traderonline.util;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

/**
 * The keyword search field's contract with its host screen.
 */
public final class KeywordSearchInput {

    private KeywordSearchInput() {
    }

    /**
     * Implemented by screens that run the search built from the typed keywords.
     */
    public interface KeywordSearchListener {
        void runKeywordSearch(VehicleSearchQuery searchQuery);
    }
}
