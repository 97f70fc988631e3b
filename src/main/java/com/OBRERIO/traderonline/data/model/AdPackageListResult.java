/*
 * Wraps the list of offered packages; getResult never hands back null, so callers can loop over it
 * without a check.
 */
package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad packages on offer.
 */
public class AdPackageListResult {
    private List<AdPackageModel> result = new ArrayList<>();

    public AdPackageListResult() {
    }

    public List<AdPackageModel> getResult() {
        // A null from setResult(null) or from the reader is swapped for an empty list that is
        // stored, so additions stay here.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<AdPackageModel> result) {
        this.result = result;
    }
}
