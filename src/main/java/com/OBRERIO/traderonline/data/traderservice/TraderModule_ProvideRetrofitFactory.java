/*
 * Builds the Trader Retrofit from three providers (Gson, OkHttpClient and base URL), which are
 * read on each get() and passed in that order to TraderModule.provideRetrofit.
 */
package com.OBRERIO.traderonline.data.traderservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class TraderModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * The types alone do not say which qualified bindings these providers carry, such as the
   * TRADER-named ones. That is up to whoever constructs the factory.
   */
  public TraderModule_ProvideRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static TraderModule_ProvideRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new TraderModule_ProvideRetrofitFactory(gsonProvider, okHttpClientProvider, baseUrlProvider);
  }

  /**
   * A null result from the module throws instead of reaching users of the Retrofit.
   */
  public static Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(TraderModule.provideRetrofit(gson, okHttpClient, baseUrl));
  }
}
