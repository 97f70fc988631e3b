/*
 * Sets TraderApp's three injected fields from providers. injectMembers asks each provider for a
 * value, in field order, and passes it to a static setter that writes the field directly, so those
 * fields must not be private. The static setters can also be called on their own to set one field
 * with a value the caller already holds.
 */
package com.OBRERIO.traderonline;

import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.util.RudderAnalyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraderApp_MembersInjector implements MembersInjector<TraderApp> {
  /**
   * Providers are kept rather than values, so no object is produced until injectMembers calls
   * get(). Whether get() returns a shared instance or a new one depends on the provider's binding.
   */
  private final Provider<RudderAnalyticsManager> rudderAnalyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> managerFeatureToggleProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public TraderApp_MembersInjector(Provider<RudderAnalyticsManager> rudderAnalyticsManagerProvider,
      Provider<ManagerFeatureToggle> managerFeatureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    this.rudderAnalyticsManagerProvider = rudderAnalyticsManagerProvider;
    this.managerFeatureToggleProvider = managerFeatureToggleProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  public static MembersInjector<TraderApp> create(
      Provider<RudderAnalyticsManager> rudderAnalyticsManagerProvider,
      Provider<ManagerFeatureToggle> managerFeatureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    return new TraderApp_MembersInjector(rudderAnalyticsManagerProvider, managerFeatureToggleProvider, significantEventManagerProvider);
  }

  @Override
  public void injectMembers(TraderApp instance) {
    // Each provider is called in turn. If one throws, the fields after it stay unset, and the
    // writes already made are not undone.
    injectRudderAnalyticsManager(instance, rudderAnalyticsManagerProvider.get());
    injectManagerFeatureToggle(instance, managerFeatureToggleProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  public static void injectRudderAnalyticsManager(TraderApp instance,
      RudderAnalyticsManager rudderAnalyticsManager) {
    instance.rudderAnalyticsManager = rudderAnalyticsManager;
  }

  public static void injectManagerFeatureToggle(TraderApp instance,
      ManagerFeatureToggle managerFeatureToggle) {
    instance.managerFeatureToggle = managerFeatureToggle;
  }

  public static void injectSignificantEventManager(TraderApp instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
