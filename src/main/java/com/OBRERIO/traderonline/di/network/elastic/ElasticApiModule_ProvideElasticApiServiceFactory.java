/*
 * Supplies the ElasticApiService. It takes a Retrofit from its provider and lets
 * ElasticApiModule.provideElasticApiService create the service interface from it. That Retrofit is
 * the ELASTIC-named one, since the module parameter is qualified that way. Each get() creates a
 * new service object, and a null result throws.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ElasticApiModule_ProvideElasticApiServiceFactory implements Factory<ElasticApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ElasticApiModule_ProvideElasticApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElasticApiService get() {
    return provideElasticApiService(retrofitProvider.get());
  }

  public static ElasticApiModule_ProvideElasticApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ElasticApiModule_ProvideElasticApiServiceFactory(retrofitProvider);
  }

  public static ElasticApiService provideElasticApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideElasticApiService(retrofit));
  }
}
