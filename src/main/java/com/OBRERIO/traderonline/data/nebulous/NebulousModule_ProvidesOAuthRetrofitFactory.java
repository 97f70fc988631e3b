/*
 * Dagger factory for a second Retrofit instance, which NebulousModule.providesOAuthRetrofit builds
 * from an OkHttpClient, a Gson and a base URL taken from three providers. Which client reaches
 * clientProvider is decided by the binding that wires this factory, not here.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NebulousModule_ProvidesOAuthRetrofitFactory implements Factory<Retrofit> {
  private final NebulousModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> baseUrlProvider;

  public NebulousModule_ProvidesOAuthRetrofitFactory(NebulousModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved in client, Gson, URL order, matching the parameters of
    // providesOAuthRetrofit rather than those of provideRetrofit.
    return providesOAuthRetrofit(module, clientProvider.get(), gsonProvider.get(), baseUrlProvider.get());
  }

  public static NebulousModule_ProvidesOAuthRetrofitFactory create(NebulousModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<String> baseUrlProvider) {
    return new NebulousModule_ProvidesOAuthRetrofitFactory(module, clientProvider, gsonProvider, baseUrlProvider);
  }

  /**
   * A null Retrofit from the module throws a NullPointerException.
   */
  public static Retrofit providesOAuthRetrofit(NebulousModule instance, OkHttpClient client, Gson gson, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.providesOAuthRetrofit(client, gson, baseUrl));
  }
}
