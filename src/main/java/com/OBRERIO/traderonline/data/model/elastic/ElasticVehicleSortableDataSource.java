package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches given listings (e.g. the saved ones) from the search service, sorted as asked.
 */
public class ElasticVehicleSortableDataSource {

    /** The sort value that keeps the service's default order. */
    public static final String SORT_DEFAULT = "default";

    private final ElasticApiService apiService;

    public ElasticVehicleSortableDataSource(ElasticApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The listings with these ids, all on one page (listings no longer online are left out).
     * sort is "default" (or null) for the service's order, otherwise a sort field such as
     * "price", optionally with the order: "price:ascending". zip, when not null, is the
     * searcher's zip code, for sorting by distance.
     */
    public Single<ElasticVehicleSearchResults> getData(List<Long> adIds, String sort, String zip) {
        return Single.defer(() -> {
            if (adIds == null || adIds.isEmpty()) {
                return Single.just(new ElasticVehicleSearchResults());
            }
            Map<String, String> params = new LinkedHashMap<>();
            StringBuilder ids = new StringBuilder();
            for (Long id : adIds) {
                if (id == null) {
                    continue;
                }
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
            params.put(ElasticQueryParams.KEY_AD_ID, ids.toString());
            if (sort != null && !sort.trim().isEmpty() && !SORT_DEFAULT.equalsIgnoreCase(sort.trim())) {
                String[] parts = sort.trim().split(":", 2);
                params.put(VehicleSearchQuery.KEY_SORT, parts[0]);
                if (parts.length > 1 && !parts[1].isEmpty()) {
                    params.put(VehicleSearchQuery.KEY_SORT_ORDER, parts[1]);
                }
            }
            if (zip != null && !zip.trim().isEmpty()) {
                params.put(VehicleSearchQuery.KEY_ZIP, zip.trim());
            }
            params.put(VehicleSearchQuery.KEY_PAGE, "1");
            params.put(ElasticQueryParams.KEY_PAGE_SIZE, String.valueOf(adIds.size()));
            return apiService.searchVehicles(params);
        });
    }
}
