package com.OBRERIO.traderonline.data.model;

import java.io.Serializable;

/**
 * Paging of a search result: offset is the index of the first result of the page (0-based),
 * limit the page size and total the number of results of the whole search.
 */
public class Pagination implements Serializable {
    private static final long serialVersionUID = 1L;

    private int offset;
    private int limit;
    private int total;

    public Pagination() {
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
