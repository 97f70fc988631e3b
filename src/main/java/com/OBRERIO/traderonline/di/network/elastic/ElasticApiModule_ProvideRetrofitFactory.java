/*
 * Builds the Elastic Retrofit for Dagger from three inputs: a base-URL string, the Gson and the
 * OkHttpClient. Each is pulled from its provider and passed to ElasticApiModule.provideRetrofit(),
 * and a null result from that call throws.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ElasticApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ElasticApiModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are read afresh on every call, in argument order; this factory keeps
    // nothing between calls.
    return provideRetrofit(baseUrlProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ElasticApiModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ElasticApiModule_ProvideRetrofitFactory(baseUrlProvider, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static entry point for callers that already hold the three values and so skip the providers.
   */
  public static Retrofit provideRetrofit(String baseUrl, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ElasticApiModule.provideRetrofit(baseUrl, gson, okHttpClient));
  }
}
