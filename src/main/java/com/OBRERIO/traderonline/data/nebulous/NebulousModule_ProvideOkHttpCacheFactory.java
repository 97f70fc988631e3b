/*
 * Dagger factory for the OkHttp response cache. Each get() takes the Application from its provider
 * and passes it to NebulousModule.provideOkHttpCache.
 */
package com.OBRERIO.traderonline.data.nebulous;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NebulousModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NebulousModule module;

  private final Provider<Application> applicationProvider;

  public NebulousModule_ProvideOkHttpCacheFactory(NebulousModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The provider is only asked here, at call time, so constructing the factory touches no
    // Application.
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static NebulousModule_ProvideOkHttpCacheFactory create(NebulousModule module, Provider<Application> applicationProvider) {
    return new NebulousModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  /**
   * Static path for callers that already hold the Application; a null cache from the module raises
   * a NullPointerException.
   */
  public static Cache provideOkHttpCache(NebulousModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpCache(application));
  }
}
