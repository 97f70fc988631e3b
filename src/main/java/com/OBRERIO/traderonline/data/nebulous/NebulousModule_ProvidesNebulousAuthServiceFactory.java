/*
 * Dagger factory for the NebulousAuthService interface, which NebulousModule creates from the
 * Retrofit its provider supplies. Which Retrofit that is depends on the binding wired into the
 * provider, not on this class.
 */
package com.OBRERIO.traderonline.data.nebulous;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NebulousModule_ProvidesNebulousAuthServiceFactory implements Factory<NebulousAuthService> {
  private final NebulousModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NebulousModule_ProvidesNebulousAuthServiceFactory(NebulousModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NebulousAuthService get() {
    // Each call resolves the Retrofit and asks the module again, so the service is only shared if
    // the binding is scoped.
    return providesNebulousAuthService(module, retrofitProvider.get());
  }

  public static NebulousModule_ProvidesNebulousAuthServiceFactory create(NebulousModule module, Provider<Retrofit> retrofitProvider) {
    return new NebulousModule_ProvidesNebulousAuthServiceFactory(module, retrofitProvider);
  }

  public static NebulousAuthService providesNebulousAuthService(NebulousModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesNebulousAuthService(retrofit));
  }
}
