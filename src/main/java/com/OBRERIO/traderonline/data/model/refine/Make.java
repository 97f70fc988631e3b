package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;

/**
 * A make with its listing count (id, name and count in {@link FilterValue}).
 */
public class Make extends FilterValue {
    private static final long serialVersionUID = 1L;

    /** True for the realm's most popular makes, listed first. */
    private boolean topMake;

    public Make() {
    }

    public boolean isTopMake() {
        return topMake;
    }

    public void setTopMake(boolean topMake) {
        this.topMake = topMake;
    }
}
