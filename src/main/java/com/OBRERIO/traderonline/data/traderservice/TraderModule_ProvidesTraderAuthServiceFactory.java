/*
 * Supplies TraderAuthService to Dagger: each get() takes a Retrofit from the injected provider and
 * passes it to TraderModule.providesTraderAuthService. This factory keeps no instance, so every
 * call runs the module method again.
 */
package com.OBRERIO.traderonline.data.traderservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TraderModule_ProvidesTraderAuthServiceFactory implements Factory<TraderAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public TraderModule_ProvidesTraderAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TraderAuthService get() {
    return providesTraderAuthService(retrofitProvider.get());
  }

  public static TraderModule_ProvidesTraderAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new TraderModule_ProvidesTraderAuthServiceFactory(retrofitProvider);
  }

  public static TraderAuthService providesTraderAuthService(Retrofit retrofit) {
    // A null from the module method throws here, before it can reach an injection site.
    return Preconditions.checkNotNullFromProvides(TraderModule.providesTraderAuthService(retrofit));
  }
}
