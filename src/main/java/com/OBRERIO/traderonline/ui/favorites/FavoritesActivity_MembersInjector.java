/*
 * Fills three fields on FavoritesActivity: the crash manager declared on BaseLoggableActivity, the
 * vehicle search navigation and the feature toggle manager. injectMembers asks each provider once
 * per call, in that order, and passes each value to a static setter. The crash manager goes
 * through BaseLoggableActivity_MembersInjector's setter because that field belongs to the base
 * class. The other two fields are written by setters in this class.
 */
package com.OBRERIO.traderonline.ui.favorites;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns FavoritesActivity's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  // One provider per field, and none is read until injectMembers runs.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public FavoritesActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<FavoritesActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new FavoritesActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // The base-class field is set first, then the activity's own fields. Each get() call happens
    // here, so if a provider throws, the fields after it stay unset.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.FavoritesActivity.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(FavoritesActivity instance, VehicleSearchNavigation vehicleSearchNavigation) {
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }

  // Like injectVehicleSearchNavigation, this setter has no null check, so whatever the provider
  // returns is stored as it is.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.FavoritesActivity.featureToggle")
  public static void injectFeatureToggle(FavoritesActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
