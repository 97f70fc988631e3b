package com.OBRERIO.traderonline.data.model;

import java.io.Serializable;

/**
 * A value of a search filter (a make, model, trim, category, type or colour) with the number of
 * listings that have it, as the search service returns it in the filter counts.
 */
public class FilterValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /** Listings matching the current search that have this value. */
    private int count;

    public FilterValue() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
