/*
 * Supplies an OkHttpClient by passing the interceptor taken from its provider to
 * PaaExpressModule.provideOkHttpClient. Both paths end in that module call: the instance get() and
 * the static create and provideOkHttpClient methods. A null returned by the module becomes a
 * NullPointerException here and is not passed on.
 */
package com.OBRERIO.traderonline.data.paaexpress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PaaExpressModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final PaaExpressModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public PaaExpressModule_ProvideOkHttpClientFactory(PaaExpressModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() asks the provider again and calls the module again, so no client is cached in
    // this class.
    return provideOkHttpClient(module, loggingInterceptorProvider.get());
  }

  public static PaaExpressModule_ProvideOkHttpClientFactory create(PaaExpressModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new PaaExpressModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(PaaExpressModule instance, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor));
  }
}
