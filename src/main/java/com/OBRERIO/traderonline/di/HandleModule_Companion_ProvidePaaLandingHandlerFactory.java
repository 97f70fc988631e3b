/*
 * Supplies the PAA landing handle. get() pulls the feature toggle manager from its provider and
 * passes it to the companion's providePaaLandingHandler, which wraps a new local handle. Each
 * get() builds a new wrapper and a new local handle, and a null result throws.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandleModule_Companion_ProvidePaaLandingHandlerFactory implements Factory<IPaaLandingHandle> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public HandleModule_Companion_ProvidePaaLandingHandlerFactory(
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public IPaaLandingHandle get() {
    return providePaaLandingHandler(featureToggleProvider.get());
  }

  public static HandleModule_Companion_ProvidePaaLandingHandlerFactory create(
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new HandleModule_Companion_ProvidePaaLandingHandlerFactory(featureToggleProvider);
  }

  /**
   * Static, so a caller that already holds a manager can build the handle without a factory
   * instance.
   */
  public static IPaaLandingHandle providePaaLandingHandler(ManagerFeatureToggle featureToggle) {
    return Preconditions.checkNotNullFromProvides(HandleModule.Companion.providePaaLandingHandler(featureToggle));
  }
}
