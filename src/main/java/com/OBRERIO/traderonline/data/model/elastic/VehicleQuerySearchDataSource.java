package com.OBRERIO.traderonline.data.model.elastic;

import io.reactivex.Single;

/**
 * A source of one page of listings for a fixed query, e.g. a search section of a screen. Kotlin
 * callers can pass a lambda: {@code VehicleQuerySearchDataSource { Single.just(results) }}.
 */
public interface VehicleQuerySearchDataSource {

    Single<ElasticVehicleSearchResults> getData();
}
