/*
 * Dagger's members injector for VehicleDetailsBottomSheetFragment. On each injectMembers call it
 * asks the provider for a ManagerFeatureToggle and passes it to the static injectFeatureToggle,
 * which writes the field. That static method can also be called directly with a ready value.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns VehicleDetailsBottomSheetFragment's injected fields (featureToggle).
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class VehicleDetailsBottomSheetFragment_MembersInjector implements MembersInjector<VehicleDetailsBottomSheetFragment> {
  // Read once per injection, so whether fragments share one toggle depends on how the provider is
  // bound.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public VehicleDetailsBottomSheetFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<VehicleDetailsBottomSheetFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new VehicleDetailsBottomSheetFragment_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(VehicleDetailsBottomSheetFragment instance) {
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment.featureToggle")
  public static void injectFeatureToggle(VehicleDetailsBottomSheetFragment instance, ManagerFeatureToggle featureToggle) {
    // A plain field write, so featureToggle must be visible from this package and not private.
    instance.featureToggle = featureToggle;
  }
}
