/*
 * Dagger factory for the dealer query search data source. It holds the module instance and the
 * ElasticApiService provider, and get() combines them through the static helper, which calls the
 * module's instance method and rejects a null result.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory implements Factory<ElasticDealerQuerySearchDataSource> {
  private final DataSourceModule module;

  private final Provider<ElasticApiService> elasticApiServiceProvider;

  public DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory(DataSourceModule module,
      Provider<ElasticApiService> elasticApiServiceProvider) {
    this.module = module;
    this.elasticApiServiceProvider = elasticApiServiceProvider;
  }

  @Override
  public ElasticDealerQuerySearchDataSource get() {
    // This class caches nothing: each call fetches the service again and has the module construct
    // another data source.
    return elasticDealerQuerySearchDataSourceProvide(module, elasticApiServiceProvider.get());
  }

  public static DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory create(
      DataSourceModule module, Provider<ElasticApiService> elasticApiServiceProvider) {
    return new DataSourceModule_ElasticDealerQuerySearchDataSourceProvideFactory(module, elasticApiServiceProvider);
  }

  public static ElasticDealerQuerySearchDataSource elasticDealerQuerySearchDataSourceProvide(DataSourceModule instance,
      ElasticApiService elasticApiService) {
    // Being static, it can be called with any module and service directly, without a factory
    // object. checkNotNullFromProvides throws a NullPointerException if the module method returned
    // null.
    return Preconditions.checkNotNullFromProvides(instance.elasticDealerQuerySearchDataSourceProvide(elasticApiService));
  }
}
