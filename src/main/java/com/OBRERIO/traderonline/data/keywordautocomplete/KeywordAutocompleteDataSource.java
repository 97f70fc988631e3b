package com.OBRERIO.traderonline.data.keywordautocomplete;

import android.text.TextUtils;

import com.OBRERIO.traderonline.data.model.AutocompleteListResult;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;

import io.reactivex.Single;

import java.util.List;

/**
 * Year/make/model suggestions for the place-an-ad form, from the account service, for typed
 * text and optionally limited to the classes a seller can list.
 */
public class KeywordAutocompleteDataSource {

    private final NebulousApiService apiService;
    private final String keyword;
    private final List<String> searchTerms;

    /** searchTerms (class names) may be null or empty for suggestions from every class. */
    public KeywordAutocompleteDataSource(NebulousApiService apiService, String keyword, List<String> searchTerms) {
        this.apiService = apiService;
        this.keyword = keyword;
        this.searchTerms = searchTerms;
    }

    public Single<AutocompleteListResult> getData() {
        return Single.defer(() -> apiService.getKeywordAutocomplete(
                keyword != null ? keyword.trim() : "",
                searchTerms == null || searchTerms.isEmpty() ? null : TextUtils.join(",", searchTerms)));
    }
}
