/*
 * Fills MainActivity's injected fields from four providers. injectMembers first sets the
 * crashlytics manager through the base class's injector, then the vehicle search navigation,
 * feature toggle and Firebase config fields. The providers are stored by the constructor or
 * create, and get() is called on each only during injectMembers, so each field receives whatever
 * instance its binding yields at that moment. The static inject methods each write one field and
 * can be called on their own.
 */
package com.OBRERIO.traderonline.ui;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns MainActivity's injected fields, after the crashlytics manager declared on BaseLoggableActivity.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Its value goes into the field declared on BaseLoggableActivity, not into a field of
  // MainActivity.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<FirebaseConfig> firebaseConfigProvider;

  // Stores the providers without calling them, so no dependency is created until injectMembers
  // runs.
  public MainActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<FirebaseConfig> firebaseConfigProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.firebaseConfigProvider = firebaseConfigProvider;
  }

  // Each call builds a new injector around the given providers.
  public static MembersInjector<MainActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<FirebaseConfig> firebaseConfigProvider) {
    return new MainActivity_MembersInjector(crashlyticsManagerProvider, vehicleSearchNavigationProvider, featureToggleProvider, firebaseConfigProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base class's field is set before the subclass's fields; each get() may give a new or a
    // shared instance, depending on how the type is bound.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectFirebaseConfig(instance, firebaseConfigProvider.get());
  }

  // The annotation names the field this method writes; the direct assignment needs that field to
  // be visible in this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainActivity.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(MainActivity instance, VehicleSearchNavigation vehicleSearchNavigation) {
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainActivity.featureToggle")
  public static void injectFeatureToggle(MainActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainActivity.firebaseConfig")
  public static void injectFirebaseConfig(MainActivity instance, FirebaseConfig firebaseConfig) {
    instance.firebaseConfig = firebaseConfig;
  }
}
