/*
 * Supplies ElasticVehicleSearchDataSource. It takes the search service from its provider and
 * passes it to ElasticApiModule.provideElasticVehicleSearchDataSource, which constructs the data
 * source around it. A null result throws.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory implements Factory<ElasticVehicleSearchDataSource> {
  private final Provider<ElasticApiService> apiServiceProvider;

  public ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory(Provider<ElasticApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ElasticVehicleSearchDataSource get() {
    // The service provider is asked on every get(), so each new data source is built on whatever
    // service that provider returns at that moment.
    return provideElasticVehicleSearchDataSource(apiServiceProvider.get());
  }

  public static ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory create(Provider<ElasticApiService> apiServiceProvider) {
    return new ElasticApiModule_ProvideElasticVehicleSearchDataSourceFactory(apiServiceProvider);
  }

  public static ElasticVehicleSearchDataSource provideElasticVehicleSearchDataSource(ElasticApiService apiService) {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideElasticVehicleSearchDataSource(apiService));
  }
}
