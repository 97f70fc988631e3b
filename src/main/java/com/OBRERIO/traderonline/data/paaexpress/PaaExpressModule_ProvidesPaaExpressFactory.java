/*
 * Supplies PaaExpressService, the last link after interceptor, client and Retrofit: get() pulls a
 * Retrofit from its provider and hands it to PaaExpressModule.providesPaaExpress. A null service
 * from the module throws a NullPointerException before it reaches callers.
 */
package com.OBRERIO.traderonline.data.paaexpress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaaExpressModule_ProvidesPaaExpressFactory implements Factory<PaaExpressService> {
  private final PaaExpressModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PaaExpressModule_ProvidesPaaExpressFactory(PaaExpressModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaaExpressService get() {
    // Nothing is cached here; each call fetches a Retrofit from the provider and asks the module
    // for a new service.
    return providesPaaExpress(module, retrofitProvider.get());
  }

  public static PaaExpressModule_ProvidesPaaExpressFactory create(PaaExpressModule module, Provider<Retrofit> retrofitProvider) {
    return new PaaExpressModule_ProvidesPaaExpressFactory(module, retrofitProvider);
  }

  public static PaaExpressService providesPaaExpress(PaaExpressModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaaExpress(retrofit));
  }
}
