/*
 * Writes VehicleDetailsActivity's two injected fields from providers. injectMembers takes one
 * object from each provider per call and writes it into the package-visible field through the
 * static helpers. Those helpers can also be called directly with a ready object. Apart from the
 * two providers, the class holds no state.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.current;

import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns VehicleDetailsActivity's injected fields (featureToggle, significantEventManager).
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class VehicleDetailsActivity_MembersInjector implements MembersInjector<VehicleDetailsActivity> {
  // Providers rather than instances: each injectMembers call calls get, and whether that returns a
  // shared object depends on the binding's scope.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public VehicleDetailsActivity_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider, Provider<SignificantEventManager> significantEventManagerProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  // Same as the constructor, as a static factory.
  public static MembersInjector<VehicleDetailsActivity> create(Provider<ManagerFeatureToggle> featureToggleProvider, Provider<SignificantEventManager> significantEventManagerProvider) {
    return new VehicleDetailsActivity_MembersInjector(featureToggleProvider, significantEventManagerProvider);
  }

  @Override
  public void injectMembers(VehicleDetailsActivity instance) {
    // Writes featureToggle first, then significantEventManager. The target fields are
    // package-private, so this class must stay in the activity's package.
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  // The annotation names the field this helper writes.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity.featureToggle")
  public static void injectFeatureToggle(VehicleDetailsActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity.significantEventManager")
  public static void injectSignificantEventManager(VehicleDetailsActivity instance, SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
