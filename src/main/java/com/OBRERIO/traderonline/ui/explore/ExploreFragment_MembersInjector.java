/*
 * Dagger members injector: three providers go in through create or the constructor, and
 * injectMembers pulls one value from each and hands it to the static setter for that field. The
 * setters write the fragment's fields directly, so those fields must be visible from this package.
 * Being public and static, the setters can also be called with a value already in hand, without a
 * provider.
 */
package com.OBRERIO.traderonline.ui.explore;

import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills ExploreFragment's appResUtil, featureToggle and vehicleSearchNavigation, calling each
 * provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<AppResUtil> appResUtilProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider;

  public ExploreFragment_MembersInjector(Provider<AppResUtil> appResUtilProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    this.appResUtilProvider = appResUtilProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.vehicleSearchNavigationProvider = vehicleSearchNavigationProvider;
  }

  public static MembersInjector<ExploreFragment> create(Provider<AppResUtil> appResUtilProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<VehicleSearchNavigation> vehicleSearchNavigationProvider) {
    // Only forwards to the constructor; nothing is cached, so each call makes a new injector.
    return new ExploreFragment_MembersInjector(appResUtilProvider, featureToggleProvider, vehicleSearchNavigationProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // The order is appResUtil, featureToggle, then vehicleSearchNavigation; if
    // featureToggleProvider throws, appResUtil is already set and the other two stay as they were.
    injectAppResUtil(instance, appResUtilProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectVehicleSearchNavigation(instance, vehicleSearchNavigationProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter fills.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.ExploreFragment.appResUtil")
  public static void injectAppResUtil(ExploreFragment instance, AppResUtil appResUtil) {
    // A plain field write with no check, so a null from the provider is stored as is.
    instance.appResUtil = appResUtil;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.ExploreFragment.featureToggle")
  public static void injectFeatureToggle(ExploreFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.ExploreFragment.vehicleSearchNavigation")
  public static void injectVehicleSearchNavigation(ExploreFragment instance, VehicleSearchNavigation vehicleSearchNavigation) {
    instance.vehicleSearchNavigation = vehicleSearchNavigation;
  }
}
