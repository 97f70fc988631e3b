/*
 * Sets the featureToggle field of a DrillDownSearchActivity from a stored provider. Each
 * injectMembers call reads the provider once and hands the value to the static
 * injectFeatureToggle, which writes the field directly, so that field cannot be private.
 */
package com.OBRERIO.traderonline.ui.search.drilldown;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrillDownSearchActivity_MembersInjector implements MembersInjector<DrillDownSearchActivity> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public DrillDownSearchActivity_MembersInjector(
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<DrillDownSearchActivity> create(
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new DrillDownSearchActivity_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(DrillDownSearchActivity instance) {
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  /**
   * Being static, it can be called without an injector instance; it assigns whatever value it
   * receives, null included.
   */
  public static void injectFeatureToggle(DrillDownSearchActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
