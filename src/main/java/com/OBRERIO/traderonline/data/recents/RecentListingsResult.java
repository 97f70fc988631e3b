/*
 * Holds the recently viewed listings and always gives callers a list: a null passed to the
 * constructor becomes a new empty list.
 */
package com.OBRERIO.traderonline.data.recents;

import com.OBRERIO.traderonline.data.model.VehicleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently viewed listings, oldest first.
 */
public class RecentListingsResult {
    private final List<VehicleModel> result;

    public RecentListingsResult(List<VehicleModel> result) {
        // A non-null list is kept as given, not copied, so later changes by the caller show
        // through getResult.
        this.result = result != null ? result : new ArrayList<>();
    }

    /** Never null. */
    public List<VehicleModel> getResult() {
        return result;
    }
}
