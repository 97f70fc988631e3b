package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.Pagination;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a listings search: the listings ({@code result}), the paging of the whole search
 * and, when the query asked for them, the filter counts.
 */
public class ElasticVehicleSearchResults {
    private List<ElasticVehicleModel> result = new ArrayList<>();
    private Pagination pagination;
    private FilterCount filterCounts;

    public ElasticVehicleSearchResults() {
    }

    /** A single page holding these listings, with a pagination that counts exactly them. */
    public ElasticVehicleSearchResults(List<ElasticVehicleModel> result) {
        this.result = result != null ? new ArrayList<>(result) : new ArrayList<>();
        Pagination page = new Pagination();
        page.setOffset(0);
        page.setLimit(this.result.size());
        page.setTotal(this.result.size());
        this.pagination = page;
    }

    /** Never null. */
    public List<ElasticVehicleModel> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ElasticVehicleModel> result) {
        this.result = result;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /** Null unless the query was made with filter counts requested. */
    public FilterCount getFilterCounts() {
        return filterCounts;
    }

    public void setFilterCounts(FilterCount filterCounts) {
        this.filterCounts = filterCounts;
    }
}
