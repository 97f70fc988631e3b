/*
 * The injector is built once from two providers and then applied to each activity instance; create
 * is only a shorthand for the constructor. injectMembers sets the crash reporting field through
 * BaseLoggableActivity's injector, then the activity's own navigation field through the static
 * helper below.
 */
package com.OBRERIO.traderonline.ui.deliverytrucks;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns DeliveryTruckActivity's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DeliveryTruckActivity_MembersInjector implements MembersInjector<DeliveryTruckActivity> {
  // Feeds the field declared on BaseLoggableActivity, reached only through that class's injector.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  // Supplies the one field declared on DeliveryTruckActivity itself.
  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public DeliveryTruckActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  public static MembersInjector<DeliveryTruckActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    return new DeliveryTruckActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(DeliveryTruckActivity instance) {
    // get is called on every injection, so whether instances are shared across activities depends
    // on the provider's binding, not on this class.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    // Runs after the base class's field, so both fields are set by the time injectMembers returns.
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(DeliveryTruckActivity instance, VehicleSearchNavigation vehicleSearchNavigation) {
    // A direct assignment; a later injection into the same instance overwrites the field.
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
