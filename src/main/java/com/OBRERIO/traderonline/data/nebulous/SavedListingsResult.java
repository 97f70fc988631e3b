package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.SavedListing;

import java.util.ArrayList;
import java.util.List;

/**
 * The listings saved in the user's account: {"result": [...]}.
 */
public class SavedListingsResult {
    private List<SavedListing> result;

    public SavedListingsResult() {
    }

    /** Never null. */
    public List<SavedListing> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }
}
