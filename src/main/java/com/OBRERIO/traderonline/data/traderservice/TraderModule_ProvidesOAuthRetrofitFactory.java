/*
 * Builds the Retrofit for the Trader token service from a client, a Gson and a base URL provider,
 * each read on every get() and passed to TraderModule.providesOAuthRetrofit.
 */
package com.OBRERIO.traderonline.data.traderservice;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class TraderModule_ProvidesOAuthRetrofitFactory implements Factory<Retrofit> {
  /**
   * This provider is unqualified, unlike the TRADER-named Gson and URL, so it carries the plain
   * logging client and token requests never pass through TraderAuthenticator.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public TraderModule_ProvidesOAuthRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return providesOAuthRetrofit(clientProvider.get(), gsonProvider.get(), baseUrlProvider.get());
  }

  public static TraderModule_ProvidesOAuthRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    return new TraderModule_ProvidesOAuthRetrofitFactory(clientProvider, gsonProvider, baseUrlProvider);
  }

  /**
   * Throws rather than handing back a null Retrofit from the module.
   */
  public static Retrofit providesOAuthRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(TraderModule.providesOAuthRetrofit(client, gson, baseUrl));
  }
}
