/*
 * Dagger MembersInjector for InboxActivity with two dependencies. Each run of injectMembers calls
 * get() on both providers. The crash-reporting manager goes through the base-activity injector, so
 * the inherited field is set the same way as in other activities. The feature toggle is then
 * written into the activity's featureToggle field. injectFeatureToggle is static, so other
 * injection code can set that field alone, and create builds a new injector from the two
 * providers.
 */
package com.OBRERIO.traderonline.ui.profile.inbox;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public InboxActivity_MembersInjector(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new InboxActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  public static void injectFeatureToggle(InboxActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
