/*
 * Adds the parent model's id and name to a filter value as plain fields; unlike Category's
 * getters, these return null when unset.
 */
package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;

/**
 * A trim with its listing count; parentId and parentName are its model.
 */
public class Trim extends FilterValue {
    /**
     * Pins the serialized form so saved or passed instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    private String parentId;
    private String parentName;

    public Trim() {
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
