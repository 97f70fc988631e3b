package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;

import io.reactivex.Single;

/**
 * Looks up the position of a zip code with the search service.
 */
public class ElasticLatLongForZipDataSource {

    private final ElasticApiService apiService;

    public ElasticLatLongForZipDataSource(ElasticApiService apiService) {
        this.apiService = apiService;
    }

    /** The matching zip codes, best first; empty results when the zip is unknown. */
    public Single<ElasticLatLongForZipResult> getData(String zip) {
        return Single.defer(() -> apiService.getLatLongForZip(zip.trim()));
    }
}
