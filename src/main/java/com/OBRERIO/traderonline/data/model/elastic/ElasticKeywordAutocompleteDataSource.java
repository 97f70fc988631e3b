package com.OBRERIO.traderonline.data.model.elastic;

import android.text.TextUtils;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.AutocompleteListResult;

import io.reactivex.Single;

import java.util.List;

/**
 * Keyword suggestions from the search service for typed text, optionally limited to classes.
 */
public class ElasticKeywordAutocompleteDataSource {

    private final ElasticApiService apiService;
    private final String keyword;
    private final List<String> classIds;

    /** classIds may be null or empty for suggestions from every class. */
    public ElasticKeywordAutocompleteDataSource(ElasticApiService apiService, String keyword, List<String> classIds) {
        this.apiService = apiService;
        this.keyword = keyword;
        this.classIds = classIds;
    }

    public Single<AutocompleteListResult> getData() {
        return Single.defer(() -> apiService.getKeywordAutocomplete(
                keyword != null ? keyword.trim() : "",
                classIds == null || classIds.isEmpty() ? null : TextUtils.join(",", classIds)));
    }
}
