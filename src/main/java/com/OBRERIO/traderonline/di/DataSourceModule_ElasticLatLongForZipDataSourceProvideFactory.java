/*
 * Factory for the latitude/longitude-for-zip data source. It pairs a DataSourceModule with a
 * provider of ElasticApiService. On each get() it resolves the service and has the module build
 * the source, rejecting a null result.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory implements Factory<ElasticLatLongForZipDataSource> {
  private final DataSourceModule module;

  private final Provider<ElasticApiService> elasticApiServiceProvider;

  public DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory(DataSourceModule module,
      Provider<ElasticApiService> elasticApiServiceProvider) {
    this.module = module;
    this.elasticApiServiceProvider = elasticApiServiceProvider;
  }

  @Override
  public ElasticLatLongForZipDataSource get() {
    // The provider is asked on every call and the module builds a new data source each time;
    // nothing is stored between calls.
    return elasticLatLongForZipDataSourceProvide(module, elasticApiServiceProvider.get());
  }

  public static DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory create(
      DataSourceModule module, Provider<ElasticApiService> elasticApiServiceProvider) {
    return new DataSourceModule_ElasticLatLongForZipDataSourceProvideFactory(module, elasticApiServiceProvider);
  }

  public static ElasticLatLongForZipDataSource elasticLatLongForZipDataSourceProvide(DataSourceModule instance,
      ElasticApiService elasticApiService) {
    // Static, so it needs the module passed in explicitly as instance. checkNotNullFromProvides
    // throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.elasticLatLongForZipDataSourceProvide(elasticApiService));
  }
}
