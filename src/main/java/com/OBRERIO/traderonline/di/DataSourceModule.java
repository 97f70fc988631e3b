/*
 * Registers four data sources with the dependency graph, each built from the single dependency its
 * method takes. Three wrap the ElasticApiService and one the RealmConfiguration. The methods are
 * instance methods, so each of their factories keeps a DataSourceModule to call them on.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource;
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import io.realm.RealmConfiguration;

/**
 * The data sources shared app-wide: the Elastic ones over the one Elastic API service, and the
 * recently viewed listings over the app's Realm.
 */
@Module
@InstallIn(SingletonComponent.class)
public class DataSourceModule {

    @Provides
    @Singleton
    public ElasticLatLongForZipDataSource elasticLatLongForZipDataSourceProvide(ElasticApiService elasticApiService) {
        return new ElasticLatLongForZipDataSource(elasticApiService);
    }

    /**
     * Takes whatever ElasticApiService the graph provides, the same binding the other two Elastic
     * methods receive; no per-source setting is applied here.
     */
    @Provides
    @Singleton
    public ElasticDealerQuerySearchDataSource elasticDealerQuerySearchDataSourceProvide(ElasticApiService elasticApiService) {
        return new ElasticDealerQuerySearchDataSource(elasticApiService);
    }

    /**
     * Same shape as the two above: one service in, one wrapping data source out, kept once per
     * application component.
     */
    @Provides
    @Singleton
    public ElasticVehicleSortableDataSource elasticVehicleSortableDataSourceProvide(ElasticApiService elasticApiService) {
        return new ElasticVehicleSortableDataSource(elasticApiService);
    }

    /**
     * Receives the configuration, not a Realm instance; the data source gets only what it needs to
     * reach the store.
     */
    @Provides
    @Singleton
    public RecentListingsDataSource recentListingsDataSourceProvide(RealmConfiguration realmConfiguration) {
        return new RecentListingsDataSource(realmConfiguration);
    }
}
