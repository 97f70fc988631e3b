/*
 * Fills in the injected featureToggle field of the activity. Hilt calls injectMembers, which takes
 * a ManagerFeatureToggle from the provider and hands it to injectFeatureToggle. That static helper
 * writes the field directly, which is possible because the field is package-private in the same
 * package.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns VehicleDetailsCardsListActivity's injected fields (featureToggle).
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class VehicleDetailsCardsListActivity_MembersInjector implements MembersInjector<VehicleDetailsCardsListActivity> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public VehicleDetailsCardsListActivity_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<VehicleDetailsCardsListActivity> create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new VehicleDetailsCardsListActivity_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(VehicleDetailsCardsListActivity instance) {
    // The provider is asked again on every injection, so the object's scope is whatever the
    // binding behind the provider defines.
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity.featureToggle")
  public static void injectFeatureToggle(VehicleDetailsCardsListActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
