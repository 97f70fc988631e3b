/*
 * Dagger factory for the SharedPreferences of NebulousModule, opened from the Application its
 * provider supplies each time get() is called.
 */
package com.OBRERIO.traderonline.data.nebulous;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NebulousModule_ProvidesNebulousSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final NebulousModule module;

  private final Provider<Application> applicationProvider;

  public NebulousModule_ProvidesNebulousSharedPreferencesFactory(NebulousModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is only fetched when preferences are requested, so constructing the factory
    // opens nothing.
    return providesNebulousSharedPreferences(module, applicationProvider.get());
  }

  public static NebulousModule_ProvidesNebulousSharedPreferencesFactory create(NebulousModule module, Provider<Application> applicationProvider) {
    return new NebulousModule_ProvidesNebulousSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Static form for callers that already hold the Application; a null from the module becomes a
   * NullPointerException rather than an injected null.
   */
  public static SharedPreferences providesNebulousSharedPreferences(NebulousModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesNebulousSharedPreferences(application));
  }
}
