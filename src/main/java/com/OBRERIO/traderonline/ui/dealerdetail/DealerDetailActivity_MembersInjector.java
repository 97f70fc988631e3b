/*
 * Dagger members injector for DealerDetailActivity: it holds a provider of the feature-toggle
 * manager and writes the provided value straight into the activity's featureToggle field. It can
 * be used through an instance built by create, or by calling injectFeatureToggle directly.
 */
package com.OBRERIO.traderonline.ui.dealerdetail;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealerDetailActivity_MembersInjector implements MembersInjector<DealerDetailActivity> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public DealerDetailActivity_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<DealerDetailActivity> create(
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new DealerDetailActivity_MembersInjector(featureToggleProvider);
  }

  @Override
  public void injectMembers(DealerDetailActivity instance) {
    // A value is fetched from the provider on each call, so each injected activity gets whatever
    // the provider returns at that moment.
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  public static void injectFeatureToggle(DealerDetailActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
