/*
 * Dagger's member injector for NotificationFragment. It is built with the navigation provider, and
 * each injectMembers call takes a value from that provider and writes it into the fragment's
 * field.
 */
package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills NotificationFragment's vehicleSearchNavigation, calling each provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  // The provider is kept rather than a value, so each injection asks it again; whether the same
  // object comes back depends on the binding's scope.
  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public NotificationFragment_MembersInjector(Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    return new NotificationFragment_MembersInjector(vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
    // The fragment's only injected field, so this one write completes injection.
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.NotificationFragment.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(NotificationFragment instance, VehicleSearchNavigation vehicleSearchNavigation) {
    // A plain field write with no null check. The method is static, so component code can call it
    // directly without building this injector.
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
