/*
 * Builds the authenticated Trader OkHttpClient on demand: it keeps one provider each for the
 * authenticator, the logging interceptor and the Trader interceptor, takes a value from each on
 * every get() and hands them to TraderModule.provideOkHttpClient.
 */
package com.OBRERIO.traderonline.data.traderservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class TraderModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TraderAuthenticator> authenticatorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TraderInterceptor> traderInterceptorProvider;

  public TraderModule_ProvideOkHttpClientFactory(Provider<TraderAuthenticator> authenticatorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<TraderInterceptor> traderInterceptorProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.traderInterceptorProvider = traderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the providers again, so whether the authenticator and interceptors are shared
    // between clients depends on how those providers are scoped.
    return provideOkHttpClient(authenticatorProvider.get(), loggingInterceptorProvider.get(), traderInterceptorProvider.get());
  }

  public static TraderModule_ProvideOkHttpClientFactory create(Provider<TraderAuthenticator> authenticatorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<TraderInterceptor> traderInterceptorProvider) {
    return new TraderModule_ProvideOkHttpClientFactory(authenticatorProvider, loggingInterceptorProvider, traderInterceptorProvider);
  }

  /**
   * Callers that already hold the three dependencies can build the client without a factory
   * instance; a null from the module throws instead of being returned.
   */
  public static OkHttpClient provideOkHttpClient(TraderAuthenticator authenticator, HttpLoggingInterceptor loggingInterceptor, TraderInterceptor traderInterceptor) {
    return Preconditions.checkNotNullFromProvides(TraderModule.provideOkHttpClient(authenticator, loggingInterceptor, traderInterceptor));
  }
}
