package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.search.SavedSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The searches saved in the user's account: {"result": [...]}.
 */
public class SavedSearchesResult {
    private List<SavedSearch> result;

    public SavedSearchesResult() {
    }

    /** Never null. */
    public List<SavedSearch> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }
}
