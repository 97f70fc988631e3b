/*
 * Fills the feature toggle and significant event manager fields of VehicleSearchActivity from Hilt
 * providers. create builds the injector from both providers. injectMembers asks each provider for
 * a value, in order, and hands it to a static setter that writes the activity's field directly.
 */
package com.OBRERIO.traderonline.ui.search;

import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two fields VehicleSearchActivity declares. Its Mosby base is no Hilt entry point, so
 * no base class injector runs.
 */
public final class VehicleSearchActivity_MembersInjector implements MembersInjector<VehicleSearchActivity> {
  /**
   * These are providers rather than values, so get is called on each injection. The component's
   * scoping decides whether each activity gets a shared object or a new one.
   */
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public VehicleSearchActivity_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  public static MembersInjector<VehicleSearchActivity> create(
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    return new VehicleSearchActivity_MembersInjector(featureToggleProvider, significantEventManagerProvider);
  }

  @Override
  public void injectMembers(VehicleSearchActivity instance) {
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  /**
   * The setter writes the field directly, so the activity's field must not be private.
   */
  public static void injectFeatureToggle(VehicleSearchActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectSignificantEventManager(VehicleSearchActivity instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
