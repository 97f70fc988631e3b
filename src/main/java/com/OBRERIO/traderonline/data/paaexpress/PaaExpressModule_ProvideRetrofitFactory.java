/*
 * Supplies a Retrofit instance by passing the OkHttpClient from its provider to
 * PaaExpressModule.provideRetrofit, so the chain runs from interceptor to client to Retrofit. A
 * null returned by the module fails here with a NullPointerException.
 */
package com.OBRERIO.traderonline.data.paaexpress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PaaExpressModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final PaaExpressModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PaaExpressModule_ProvideRetrofitFactory(PaaExpressModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // No Retrofit is kept between calls; each get() builds through the module again with a client
    // fetched from the provider.
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static PaaExpressModule_ProvideRetrofitFactory create(PaaExpressModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new PaaExpressModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(PaaExpressModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient));
  }
}
