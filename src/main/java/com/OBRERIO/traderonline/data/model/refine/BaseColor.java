package com.OBRERIO.traderonline.data.model.refine;

import com.OBRERIO.traderonline.data.model.FilterValue;

/**
 * A base (exterior) colour with its listing count.
 */
public class BaseColor extends FilterValue {
    private static final long serialVersionUID = 1L;

    public BaseColor() {
    }
}
