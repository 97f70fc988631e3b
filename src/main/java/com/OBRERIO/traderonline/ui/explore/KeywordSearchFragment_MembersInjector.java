/*
 * Dagger members injector with two providers, set through create or the constructor; injectMembers
 * takes one value from each and passes it to the static setter that writes the matching field of
 * the fragment. The setters are plain public static field writes, so code that already holds the
 * values can call them directly.
 */
package com.OBRERIO.traderonline.ui.explore;

import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills KeywordSearchFragment's own fields, featureToggle and vehicleSearchNavigation, calling each
 * provider once per injection. BaseFragment's crashlyticsManager is filled by
 * BaseFragment_MembersInjector.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class KeywordSearchFragment_MembersInjector implements MembersInjector<KeywordSearchFragment> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public KeywordSearchFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  public static MembersInjector<KeywordSearchFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    // Each call makes a new injector around the given providers; none is shared.
    return new KeywordSearchFragment_MembersInjector(featureToggleProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(KeywordSearchFragment instance) {
    // featureToggle is set before vehicleSearchNavigation; if featureToggleProvider throws,
    // neither field changes.
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment.featureToggle")
  public static void injectFeatureToggle(KeywordSearchFragment instance, ManagerFeatureToggle featureToggle) {
    // Stores whatever the provider gave, null included; nothing here checks it.
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(KeywordSearchFragment instance, VehicleSearchNavigation vehicleSearchNavigation) {
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
