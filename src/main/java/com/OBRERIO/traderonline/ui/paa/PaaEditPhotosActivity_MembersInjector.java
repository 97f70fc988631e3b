/*
 * Dagger hands this injector a constructed PaaEditPhotosActivity and the injector fills its fields
 * from the two providers. The providers are read on each injectMembers call, so every injection
 * gets whatever they return at that moment. The superclass field is assigned before the activity's
 * own field.
 */
package com.OBRERIO.traderonline.ui.paa;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns PaaEditPhotosActivity's injected fields (featureToggle), after the crashlytics manager declared on BaseLoggableActivity.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PaaEditPhotosActivity_MembersInjector implements MembersInjector<PaaEditPhotosActivity> {
  // Feeds the crashlytics manager field declared on BaseLoggableActivity, not one on the activity
  // itself.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public PaaEditPhotosActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  public static MembersInjector<PaaEditPhotosActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider, Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new PaaEditPhotosActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(PaaEditPhotosActivity instance) {
    // The superclass field goes through BaseLoggableActivity's own injector, so that class stays
    // the one place that writes it.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  // The annotation records the field's fully qualified name for Dagger's tooling; it has to stay
  // in step with the field's real name and class.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.paa.PaaEditPhotosActivity.featureToggle")
  public static void injectFeatureToggle(PaaEditPhotosActivity instance, ManagerFeatureToggle featureToggle) {
    // Plain assignment, so featureToggle must be visible to this class, which sits in the same
    // package; a private field would not compile here.
    instance.featureToggle = featureToggle;
  }
}
