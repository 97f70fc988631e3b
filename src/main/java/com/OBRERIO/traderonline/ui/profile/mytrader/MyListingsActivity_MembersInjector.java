/*
 * Dagger members injector for MyListingsActivity. The constructor and create only store the two
 * providers, so nothing is fetched until injectMembers. injectMembers takes one value from each
 * provider and writes it into the activity through a static setter.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills MyListingsActivity's vehicleSearchNavigation, after the crashlytics manager declared on BaseLoggableActivity, calling each provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MyListingsActivity_MembersInjector implements MembersInjector<MyListingsActivity> {
  // Supplies the field declared on BaseLoggableActivity. That field is written through the base
  // class's own injector, so its setter lives with the class that owns the field.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public MyListingsActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  // Used in place of the constructor; like it, this only stores the providers.
  public static MembersInjector<MyListingsActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    return new MyListingsActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(MyListingsActivity instance) {
    // The superclass field is set before this class's field, so the supertype's members are in
    // place first.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    // get() runs on every injection, so whether the activity shares an instance with others
    // depends on the provider's scope, not on this class.
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsActivity.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(MyListingsActivity instance, VehicleSearchNavigation vehicleSearchNavigation) {
    // A plain field write; calling injectMembers again replaces the value with a fresh get()
    // result.
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
