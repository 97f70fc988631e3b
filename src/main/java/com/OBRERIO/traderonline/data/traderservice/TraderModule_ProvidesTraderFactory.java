/*
 * Supplies TraderApiService to Dagger: each get() fetches a Retrofit from the injected provider
 * and passes it to TraderModule.providesTrader. The factory keeps no instance of its own.
 */
package com.OBRERIO.traderonline.data.traderservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TraderModule_ProvidesTraderFactory implements Factory<TraderApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public TraderModule_ProvidesTraderFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TraderApiService get() {
    return providesTrader(retrofitProvider.get());
  }

  public static TraderModule_ProvidesTraderFactory create(Provider<Retrofit> retrofitProvider) {
    return new TraderModule_ProvidesTraderFactory(retrofitProvider);
  }

  public static TraderApiService providesTrader(Retrofit retrofit) {
    // Throws at once if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TraderModule.providesTrader(retrofit));
  }
}
