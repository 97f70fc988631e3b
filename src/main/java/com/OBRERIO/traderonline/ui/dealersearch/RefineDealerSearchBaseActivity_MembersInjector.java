/*
 * Fills both the base activity's crash-reporting field and this class's feature toggle in one
 * injectMembers call, reading each provider once per call. Dagger builds it through create, with
 * the two providers kept in fields.
 */
package com.OBRERIO.traderonline.ui.dealersearch;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns RefineDealerSearchBaseActivity's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RefineDealerSearchBaseActivity_MembersInjector implements MembersInjector<RefineDealerSearchBaseActivity> {
  // Asked once for each injected activity, so the provider's own scope decides whether instances
  // are shared.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public RefineDealerSearchBaseActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<RefineDealerSearchBaseActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new RefineDealerSearchBaseActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(RefineDealerSearchBaseActivity instance) {
    // The base class's field is set through BaseLoggableActivity's own injector, before this
    // class's field.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.dealersearch.RefineDealerSearchBaseActivity.featureToggle")
  public static void injectFeatureToggle(RefineDealerSearchBaseActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
