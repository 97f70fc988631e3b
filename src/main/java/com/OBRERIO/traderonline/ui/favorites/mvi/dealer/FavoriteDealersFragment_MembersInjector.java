/*
 * Fills the feature toggle field of FavoriteDealersFragment during injection. The fragment
 * component supplies a provider through create or the constructor. Each injectMembers call reads
 * that provider once and passes the value to the static setter, which assigns the field directly
 * with no check.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.dealer;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns FavoriteDealersFragment's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FavoriteDealersFragment_MembersInjector implements MembersInjector<FavoriteDealersFragment> {
  // The only dependency. It is kept as a provider so each injected fragment gets the value current
  // at its own injection.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public FavoriteDealersFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<FavoriteDealersFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new FavoriteDealersFragment_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(FavoriteDealersFragment instance) {
    // One provider call per injection, so injecting two fragments asks the provider twice.
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.mvi.dealer.FavoriteDealersFragment.featureToggle")
  public static void injectFeatureToggle(FavoriteDealersFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
