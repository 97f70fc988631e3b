/*
 * Dagger factory for the OkHttpClient of NebulousModule. Each get() resolves the cache, the
 * NebulousAuthenticator, the logging interceptor and the NebulousInterceptor from their providers,
 * in that order, and hands all four to provideOkHttpClient. The factory keeps no instance, so
 * whether the client is shared depends on how the binding that uses this factory is scoped.
 */
package com.OBRERIO.traderonline.data.nebulous;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NebulousModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NebulousModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<NebulousAuthenticator> authenticatorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<NebulousInterceptor> nebulousInterceptorProvider;

  public NebulousModule_ProvideOkHttpClientFactory(NebulousModule module, Provider<Cache> cacheProvider, Provider<NebulousAuthenticator> authenticatorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<NebulousInterceptor> nebulousInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.nebulousInterceptorProvider = nebulousInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved before the module method runs, so a failure in any of them
    // surfaces first, and every call builds through the module again.
    return provideOkHttpClient(module, cacheProvider.get(), authenticatorProvider.get(), loggingInterceptorProvider.get(), nebulousInterceptorProvider.get());
  }

  public static NebulousModule_ProvideOkHttpClientFactory create(NebulousModule module, Provider<Cache> cacheProvider, Provider<NebulousAuthenticator> authenticatorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<NebulousInterceptor> nebulousInterceptorProvider) {
    return new NebulousModule_ProvideOkHttpClientFactory(module, cacheProvider, authenticatorProvider, loggingInterceptorProvider, nebulousInterceptorProvider);
  }

  /**
   * Entry point that takes ready instances instead of providers; a null client from the module is
   * rejected with a NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NebulousModule instance, Cache cache, NebulousAuthenticator authenticator, HttpLoggingInterceptor loggingInterceptor, NebulousInterceptor nebulousInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, authenticator, loggingInterceptor, nebulousInterceptor));
  }
}
