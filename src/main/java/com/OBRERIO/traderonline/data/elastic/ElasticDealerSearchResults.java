/*
 * Holds one page of the dealers endpoint's answer. The pagination is returned as stored and can be
 * null, unlike the result list.
 */
package com.OBRERIO.traderonline.data.elastic;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.Pagination;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a dealer search: {"result": [...], "pagination": {"offset", "limit", "total"}}.
 */
public class ElasticDealerSearchResults {
    private List<DealerModel> result = new ArrayList<>();
    private Pagination pagination;

    public ElasticDealerSearchResults() {
    }

    /** Never null. */
    public List<DealerModel> getResult() {
        // Stores the empty list it creates, so later calls return the same instance.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
