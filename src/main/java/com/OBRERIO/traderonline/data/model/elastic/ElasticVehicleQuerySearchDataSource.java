package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import io.reactivex.Single;

import java.util.Map;

/**
 * One page of listings for a fixed query, optionally with a page size (e.g. 3 listings for a
 * "similar listings" row). The query is read when getData() is subscribed, so later changes to
 * it (page, filter counts) are sent. A null query searches everything.
 */
public class ElasticVehicleQuerySearchDataSource implements VehicleQuerySearchDataSource {

    private final ElasticApiService apiService;
    private final VehicleSearchQuery query;
    private final Integer pageSize;

    public ElasticVehicleQuerySearchDataSource(ElasticApiService apiService, VehicleSearchQuery query) {
        this(apiService, query, null);
    }

    public ElasticVehicleQuerySearchDataSource(ElasticApiService apiService, VehicleSearchQuery query, int pageSize) {
        this(apiService, query, Integer.valueOf(pageSize));
    }

    private ElasticVehicleQuerySearchDataSource(ElasticApiService apiService, VehicleSearchQuery query, Integer pageSize) {
        this.apiService = apiService;
        this.query = query;
        this.pageSize = pageSize;
    }

    @Override
    public Single<ElasticVehicleSearchResults> getData() {
        return Single.defer(() -> {
            VehicleSearchQuery current = query != null ? query : new VehicleSearchQuery();
            Map<String, String> params = ElasticQueryParams.withoutNulls(current.toQueryMap());
            if (pageSize != null) {
                params.put(ElasticQueryParams.KEY_PAGE_SIZE, String.valueOf(pageSize));
            }
            return apiService.searchVehicles(params);
        });
    }
}
