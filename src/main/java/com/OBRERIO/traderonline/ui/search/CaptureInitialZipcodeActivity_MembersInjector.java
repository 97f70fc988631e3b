/*
 * A Dagger MembersInjector that fills the two injected fields of CaptureInitialZipcodeActivity. It
 * keeps a provider for each field and asks each provider once per injectMembers call. The crash
 * reporting manager is a field of BaseLoggableActivity, so that base class's injector sets it. The
 * feature toggle manager belongs to this activity and is set by this class's own static method.
 */
package com.OBRERIO.traderonline.ui.search;

import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's feature toggles and the crash reporting manager declared on
 * BaseLoggableActivity.
 */
public final class CaptureInitialZipcodeActivity_MembersInjector implements MembersInjector<CaptureInitialZipcodeActivity> {
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public CaptureInitialZipcodeActivity_MembersInjector(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  /**
   * This factory stands in for the constructor. It only stores the two providers; neither one is
   * called until injectMembers runs.
   */
  public static MembersInjector<CaptureInitialZipcodeActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new CaptureInitialZipcodeActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider);
  }

  @Override
  public void injectMembers(CaptureInitialZipcodeActivity instance) {
    // The crash manager field is declared on the base class, so the base class's static injector
    // writes it instead of this class.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
  }

  /**
   * This writes the field directly, so featureToggle cannot be private. Code that already holds a
   * toggle manager can call this without any providers.
   */
  public static void injectFeatureToggle(CaptureInitialZipcodeActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }
}
