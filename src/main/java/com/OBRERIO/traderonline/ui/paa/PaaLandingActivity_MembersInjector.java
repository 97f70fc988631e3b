/*
 * injectMembers fills a PaaLandingActivity handed over by Dagger, first the crashlytics manager
 * declared on BaseLoggableActivity, then the activity's own vehicleSearchNavigation. Each provider
 * is asked for its value on every call. The static inject method can also be called alone, so this
 * injector is not the only way to set that field.
 */
package com.OBRERIO.traderonline.ui.paa;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns PaaLandingActivity's injected fields (vehicleSearchNavigation), after the crashlytics manager declared on BaseLoggableActivity.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PaaLandingActivity_MembersInjector implements MembersInjector<PaaLandingActivity> {
  // The value for BaseLoggableActivity's crashlytics field, written through that class's injector.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  // The value for the activity's vehicleSearchNavigation field; each injection calls get() once.
  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public PaaLandingActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  public static MembersInjector<PaaLandingActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    return new PaaLandingActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(PaaLandingActivity instance) {
    // The superclass field is set before the subclass field, following the same order as the class
    // hierarchy.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  // The annotation stores the injected field's fully qualified name; renaming or moving the field
  // means this string no longer matches it.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.paa.PaaLandingActivity.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(PaaLandingActivity instance, VehicleSearchNavigation vehicleSearchNavigation) {
    // Direct field write: vehicleSearchNavigation cannot be private, because this class reaches it
    // from the same package.
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
