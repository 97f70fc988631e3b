/*
 * Dagger's factory for the plain OkHttpClient. get() fetches the logging interceptor from its
 * provider and hands it to CommonModule.provideOkHttpClient, then rejects a null result.
 */
package com.OBRERIO.traderonline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CommonModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public CommonModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: each get() asks the provider again and calls the module method
    // again, building another client.
    return provideOkHttpClient(loggingInterceptorProvider.get());
  }

  public static CommonModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new CommonModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returned
    // null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideOkHttpClient(loggingInterceptor));
  }
}
