package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Runs vehicle searches against the search service, one page (the query's page number) per call.
 */
public class ElasticVehicleSearchDataSource {

    private final ElasticApiService apiService;

    public ElasticVehicleSearchDataSource(ElasticApiService apiService) {
        this.apiService = apiService;
    }

    /** The query's current page: listings, pagination and, if asked for, filter counts. */
    public Single<ElasticVehicleSearchResults> getData(VehicleSearchQuery query) {
        return Single.defer(() -> apiService.searchVehicles(
                ElasticQueryParams.withoutNulls(query.toQueryMap())));
    }

    /** The listings of the query's current page, one by one, in the service's order. */
    public Observable<ElasticVehicleModel> find(VehicleSearchQuery query) {
        return getData(query).flattenAsObservable(ElasticVehicleSearchResults::getResult);
    }
}
