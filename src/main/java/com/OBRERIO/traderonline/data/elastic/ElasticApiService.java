package com.OBRERIO.traderonline.data.elastic;

import com.OBRERIO.traderonline.data.model.AutocompleteListResult;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipResult;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The listings search service (the "searchproxy" in front of Elasticsearch): listing and dealer
 * searches, zip code positions and keyword suggestions. The data sources in
 * {@code data.model.elastic} build the parameters; this interface only names the requests.
 */
public interface ElasticApiService {

    /**
     * One page of listings. The parameters are those of VehicleSearchQuery.toQueryMap() (filter
     * ids such as "Make=123,456", ranges "Price=*:25000", sort, sortOrder, latitude, longitude,
     * zip, radius, page, filterCounts), plus optionally "pageSize" and "AdId" (comma-joined ids).
     */
    @GET("listings")
    Single<ElasticVehicleSearchResults> searchVehicles(@QueryMap Map<String, String> params);

    /**
     * One page of dealers. The parameters are those of DealerSearchQuery.toQueryMap() (e.g. sort,
     * sortOrder, radius, classId, latitude, longitude, page, pageSize).
     */
    @GET("dealers")
    Single<ElasticDealerSearchResults> searchDealers(@QueryMap Map<String, String> params);

    /** The position of a zip code; empty results when the zip is unknown. */
    @GET("zips/{zip}")
    Single<ElasticLatLongForZipResult> getLatLongForZip(@Path("zip") String zip);

    /**
     * Keyword suggestions for typed text; classIds is a comma-joined list of class ids to limit
     * them to, or null for all.
     */
    @GET("autocomplete")
    Single<AutocompleteListResult> getKeywordAutocomplete(@Query("keyword") String keyword,
                                                          @Query("classIds") String classIds);
}
