/*
 * Fills DeepLinkHandlerActivity's injected fields. injectMembers calls get on each of the three
 * providers once per call. It sets the crash reporting field through BaseLoggableActivity's
 * injector, then the two fields declared on the activity, through static helpers that can also be
 * called on their own.
 */
package com.OBRERIO.traderonline.ui.deeplink;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkHandlerActivity_MembersInjector implements MembersInjector<DeepLinkHandlerActivity> {
  /**
   * Feeds a field set through BaseLoggableActivity_MembersInjector, not one declared on
   * DeepLinkHandlerActivity.
   */
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  private final Provider<ManagerFeatureToggle> managerFeatureToggleProvider;

  public DeepLinkHandlerActivity_MembersInjector(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> managerFeatureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
    this.managerFeatureToggleProvider = managerFeatureToggleProvider;
  }

  public static MembersInjector<DeepLinkHandlerActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> managerFeatureToggleProvider) {
    // Each call returns a new injector holding the given providers.
    return new DeepLinkHandlerActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider, managerFeatureToggleProvider);
  }

  @Override
  public void injectMembers(DeepLinkHandlerActivity instance) {
    // The field set through the base class's injector comes first, then the activity's own two.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
    injectManagerFeatureToggle(instance, managerFeatureToggleProvider.get());
  }

  public static void injectVehicleSearchNavigation(DeepLinkHandlerActivity instance,
      VehicleSearchNavigation vehicleSearchNavigation) {
    // A direct assignment, so these fields must stay non-private and in this package.
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }

  public static void injectManagerFeatureToggle(DeepLinkHandlerActivity instance,
      ManagerFeatureToggle managerFeatureToggle) {
    instance.managerFeatureToggle = managerFeatureToggle;
  }
}
