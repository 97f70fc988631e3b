/*
 * Factory for the sortable vehicle data source. The module is kept because the provide method is
 * an instance method, and the ElasticApiService comes from a provider. get() joins the two and
 * passes the result through a non-null check.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory implements Factory<ElasticVehicleSortableDataSource> {
  private final DataSourceModule module;

  private final Provider<ElasticApiService> elasticApiServiceProvider;

  public DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory(DataSourceModule module,
      Provider<ElasticApiService> elasticApiServiceProvider) {
    this.module = module;
    this.elasticApiServiceProvider = elasticApiServiceProvider;
  }

  @Override
  public ElasticVehicleSortableDataSource get() {
    // Every call resolves the service again and produces another data source; this class keeps no
    // instance of its own.
    return elasticVehicleSortableDataSourceProvide(module, elasticApiServiceProvider.get());
  }

  public static DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory create(
      DataSourceModule module, Provider<ElasticApiService> elasticApiServiceProvider) {
    return new DataSourceModule_ElasticVehicleSortableDataSourceProvideFactory(module, elasticApiServiceProvider);
  }

  public static ElasticVehicleSortableDataSource elasticVehicleSortableDataSourceProvide(DataSourceModule instance,
      ElasticApiService elasticApiService) {
    // Calls the module's instance method on the given instance, then throws a NullPointerException
    // through checkNotNullFromProvides if that returned null.
    return Preconditions.checkNotNullFromProvides(instance.elasticVehicleSortableDataSourceProvide(elasticApiService));
  }
}
