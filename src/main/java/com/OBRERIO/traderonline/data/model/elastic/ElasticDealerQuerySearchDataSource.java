package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.elastic.ElasticDealerSearchResults;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;

import io.reactivex.Single;

/**
 * Runs dealer searches against the search service, one page per call.
 */
public class ElasticDealerQuerySearchDataSource {

    private final ElasticApiService apiService;

    public ElasticDealerQuerySearchDataSource(ElasticApiService apiService) {
        this.apiService = apiService;
    }

    /** The query's current page of dealers; a null query gives the first page of all dealers. */
    public Single<ElasticDealerSearchResults> getData(DealerSearchQuery query) {
        return Single.defer(() -> apiService.searchDealers(ElasticQueryParams.withoutNulls(
                (query != null ? query : new DealerSearchQuery()).toQueryMap())));
    }
}
