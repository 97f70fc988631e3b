package com.OBRERIO.traderonline.data.model.elastic;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the search service's zip lookup: the matching zip codes with their position,
 * best match first; empty when the zip is unknown.
 */
public class ElasticLatLongForZipResult {
    private List<ElasticZipModel> results = new ArrayList<>();

    public ElasticLatLongForZipResult() {
    }

    /** Never null. */
    public List<ElasticZipModel> getResults() {
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public void setResults(List<ElasticZipModel> results) {
        this.results = results;
    }
}
