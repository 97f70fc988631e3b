/*
 * Adds the parent make's id and name to a filter value as plain fields; unlike Category's getters,
 * these return null when unset.
 */
package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;

/**
 * A model with its listing count; parentId and parentName are its make.
 */
public class Model extends FilterValue {
    /**
     * Pins the serialized form so saved or passed instances stay readable.
     */
    private static final long serialVersionUID = 1L;

    private String parentId;
    private String parentName;

    public Model() {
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
