/*
 * Sets the two injected fields of a RecentSearchActivity from providers passed in at construction.
 * injectMembers fills the crash reporting manager first, through BaseLoggableActivity's injector,
 * and then the search navigation field.
 */
package com.OBRERIO.traderonline.ui.recentsearches;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the search navigation of the activity and the crash reporting manager declared on
 * BaseLoggableActivity.
 */
public final class RecentSearchActivity_MembersInjector implements MembersInjector<RecentSearchActivity> {
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public RecentSearchActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  /**
   * Does the same as calling the constructor and keeps both providers as they are.
   */
  public static MembersInjector<RecentSearchActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    return new RecentSearchActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(RecentSearchActivity instance) {
    // Both providers are asked again on every call, so each injection gets whatever the provider
    // returns at that moment.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  /**
   * Writes the Kotlin lateinit field directly; until this runs, reading vehicleSearchNavigation
   * throws.
   */
  public static void injectVehicleSearchNavigation(RecentSearchActivity instance,
      VehicleSearchNavigation vehicleSearchNavigation) {
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
