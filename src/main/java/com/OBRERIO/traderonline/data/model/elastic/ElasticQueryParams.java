package com.OBRERIO.traderonline.data.model.elastic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers shared by the search data sources for building request parameters.
 */
final class ElasticQueryParams {

    /** The search service's page size parameter. */
    static final String KEY_PAGE_SIZE = "pageSize";
    /** Limits a listing search to listings by id (comma-joined). */
    static final String KEY_AD_ID = "AdId";

    private ElasticQueryParams() {
    }

    /** A copy of {@code params} without null keys or values (Retrofit rejects those). */
    static Map<String, String> withoutNulls(Map<String, String> params) {
        Map<String, String> clean = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    clean.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return clean;
    }
}
