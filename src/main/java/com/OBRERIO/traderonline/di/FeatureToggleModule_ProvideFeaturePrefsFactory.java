/*
 * Supplies the feature-override preferences. get() pulls the application context from its
 * provider, passes it to FeatureToggleModule.provideFeaturePrefs and throws on a null result.
 * Unlike the stateless factories that share one instance, create() builds a new factory around the
 * given provider on each call.
 */
package com.OBRERIO.traderonline.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureToggleModule_ProvideFeaturePrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public FeatureToggleModule_ProvideFeaturePrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideFeaturePrefs(contextProvider.get());
  }

  public static FeatureToggleModule_ProvideFeaturePrefsFactory create(
      Provider<Context> contextProvider) {
    return new FeatureToggleModule_ProvideFeaturePrefsFactory(contextProvider);
  }

  public static SharedPreferences provideFeaturePrefs(Context context) {
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.provideFeaturePrefs(context));
  }
}
