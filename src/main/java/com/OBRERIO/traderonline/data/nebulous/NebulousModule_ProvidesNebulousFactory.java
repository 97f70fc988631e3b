/*
 * Dagger factory for NebulousApiService, the API the sync service reads saved listings and
 * searches from. NebulousModule builds it from the Retrofit its provider supplies.
 */
package com.OBRERIO.traderonline.data.nebulous;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NebulousModule_ProvidesNebulousFactory implements Factory<NebulousApiService> {
  private final NebulousModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NebulousModule_ProvidesNebulousFactory(NebulousModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NebulousApiService get() {
    return providesNebulous(module, retrofitProvider.get());
  }

  public static NebulousModule_ProvidesNebulousFactory create(NebulousModule module, Provider<Retrofit> retrofitProvider) {
    return new NebulousModule_ProvidesNebulousFactory(module, retrofitProvider);
  }

  /**
   * Takes an already resolved Retrofit; a null service from the module throws a
   * NullPointerException instead of being injected.
   */
  public static NebulousApiService providesNebulous(NebulousModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesNebulous(retrofit));
  }
}
