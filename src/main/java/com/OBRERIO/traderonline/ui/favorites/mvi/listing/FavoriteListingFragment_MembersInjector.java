/*
 * Hands FavoriteListingFragment its feature toggle. injectMembers asks the provider for a value on
 * each call and writes it straight into the fragment's field.
 */
package com.OBRERIO.traderonline.ui.favorites.mvi.listing;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns FavoriteListingFragment's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FavoriteListingFragment_MembersInjector implements MembersInjector<FavoriteListingFragment> {
  // Kept unresolved, so whether each injection gets the same toggle is up to the provider.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public FavoriteListingFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<FavoriteListingFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new FavoriteListingFragment_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(FavoriteListingFragment instance) {
    // Called on every injection, so a second call for the same fragment overwrites the field.
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.mvi.listing.FavoriteListingFragment.featureToggle")
  public static void injectFeatureToggle(FavoriteListingFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
