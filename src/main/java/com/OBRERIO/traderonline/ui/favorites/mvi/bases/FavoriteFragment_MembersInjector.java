/*
 * Fills the feature toggle field of FavoriteFragment during injection. The fragment component
 * creates this injector with a provider. Each injectMembers call asks that provider once and
 * writes the result straight into the field through the static setter, which other code may also
 * call directly.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.bases;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns FavoriteFragment's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  // Held as a provider, so the toggle manager is fetched when injection runs, not when the
  // injector is built.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public FavoriteFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<FavoriteFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new FavoriteFragment_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    // The only field this fragment has injected here, so a single provider call completes
    // injection.
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.mvi.bases.FavoriteFragment.featureToggle")
  public static void injectFeatureToggle(FavoriteFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
