package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;
import com.google.gson.annotations.SerializedName;

/**
 * A listing category with its listing count (id, name and count in {@link FilterValue}).
 * parentId and parentName name the class the category belongs to.
 */
public class Category extends FilterValue {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "parent_id", alternate = {"parentId"})
    private String parentId;
    @SerializedName(value = "parent_name", alternate = {"parentName"})
    private String parentName;

    public Category() {
    }

    /** Never null: "" when unset. */
    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** Never null: "" when unset. */
    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
