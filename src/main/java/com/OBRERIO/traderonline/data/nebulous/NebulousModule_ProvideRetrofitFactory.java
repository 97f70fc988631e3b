/*
 * Dagger factory for the Retrofit instance of NebulousModule, built from the Gson converter, the
 * OkHttpClient and the base URL string taken from three providers. Each get() builds through the
 * module again; the factory holds only the providers.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NebulousModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NebulousModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The base URL arrives as a plain String and is resolved again on every get().
   */
  private final Provider<String> baseUrlProvider;

  public NebulousModule_ProvideRetrofitFactory(NebulousModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static NebulousModule_ProvideRetrofitFactory create(NebulousModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new NebulousModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, baseUrlProvider);
  }

  /**
   * The parameter order here is gson, client, url, unlike the OAuth Retrofit factory's client,
   * gson, url. A null result throws a NullPointerException.
   */
  public static Retrofit provideRetrofit(NebulousModule instance, Gson gson, OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, baseUrl));
  }
}
