package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.LinkedHashMap;

/**
 * Keyword suggestions from the search service: suggestion text (e.g. "Ford F-150") to what it
 * stands for, best first.
 */
public class AutocompleteListResult {
    @SerializedName(value = "searchable_list", alternate = {"searchableList"})
    private LinkedHashMap<String, KeywordAutocompleteItemModel> searchableList = new LinkedHashMap<>();

    public AutocompleteListResult() {
    }

    /** Never null. */
    public LinkedHashMap<String, KeywordAutocompleteItemModel> getSearchableList() {
        if (searchableList == null) {
            searchableList = new LinkedHashMap<>();
        }
        return searchableList;
    }

    public void setSearchableList(LinkedHashMap<String, KeywordAutocompleteItemModel> searchableList) {
        this.searchableList = searchableList;
    }
}
