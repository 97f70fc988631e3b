package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;

/**
 * A vehicle type (class) with its listing count.
 */
public class Type extends FilterValue {
    private static final long serialVersionUID = 1L;

    public Type() {
    }
}
