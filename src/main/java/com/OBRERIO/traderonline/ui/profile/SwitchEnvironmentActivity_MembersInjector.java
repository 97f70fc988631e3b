/*
 * Dagger MembersInjector that fills the injected fields of a SwitchEnvironmentActivity from two
 * providers. Each run of injectMembers calls get() on both providers. It first passes the
 * crash-reporting manager to the shared base-activity injector, then sets featureToggle directly.
 * The static injectFeatureToggle sets that one field without needing an instance of this class,
 * and create is a factory that wraps the two providers in a new injector.
 */
package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchEnvironmentActivity_MembersInjector implements MembersInjector<SwitchEnvironmentActivity> {
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public SwitchEnvironmentActivity_MembersInjector(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<SwitchEnvironmentActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new SwitchEnvironmentActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(SwitchEnvironmentActivity instance) {
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  public static void injectFeatureToggle(SwitchEnvironmentActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
