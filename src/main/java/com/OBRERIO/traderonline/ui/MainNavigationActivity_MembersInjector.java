/*
 * Fills MainNavigationActivity's injected fields from five providers. injectMembers sets the
 * crashlytics manager through the base class's injector, then the feature toggle, significant
 * event manager, Firebase config and inbox handle, in that order. The providers are stored when
 * the injector is built and get() is called on each only during injectMembers, so every field
 * receives the instance its binding yields at that moment. The static inject methods each write
 * one field and can be called on their own, bypassing the providers.
 */
package com.OBRERIO.traderonline.ui;

import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns MainNavigationActivity's injected fields, after the crashlytics manager declared on BaseLoggableActivity.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainNavigationActivity_MembersInjector implements MembersInjector<MainNavigationActivity> {
  // Read only in injectMembers; its value lands on the field declared on BaseLoggableActivity.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  private final Provider<FirebaseConfig> firebaseConfigProvider;

  // The last provider read, so the inbox handle is the final field set on the activity.
  private final Provider<IInboxHandle> inboxHandleProvider;

  // Keeps the providers without calling them, so building the injector creates no dependencies.
  public MainNavigationActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider,
      Provider<FirebaseConfig> firebaseConfigProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
    this.firebaseConfigProvider = firebaseConfigProvider;
    this.inboxHandleProvider = inboxHandleProvider;
  }

  // Same parameter order as the constructor; each call builds a new injector.
  public static MembersInjector<MainNavigationActivity> create(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<SignificantEventManager> significantEventManagerProvider,
      Provider<FirebaseConfig> firebaseConfigProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    return new MainNavigationActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider, significantEventManagerProvider, firebaseConfigProvider, inboxHandleProvider);
  }

  @Override
  public void injectMembers(MainNavigationActivity instance) {
    // The base class's field comes first; a get() that throws stops injection, leaving the later
    // fields unset.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
    injectFirebaseConfig(instance, firebaseConfigProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
  }

  // The annotation names the field this method writes; the assignment needs that field to be
  // visible in this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainNavigationActivity.featureToggle")
  public static void injectFeatureToggle(MainNavigationActivity instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainNavigationActivity.significantEventManager")
  public static void injectSignificantEventManager(MainNavigationActivity instance, SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainNavigationActivity.firebaseConfig")
  public static void injectFirebaseConfig(MainNavigationActivity instance, FirebaseConfig firebaseConfig) {
    instance.firebaseConfig = firebaseConfig;
  }

  // Writes whatever handle it is given, with no null check.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.MainNavigationActivity.inboxHandle")
  public static void injectInboxHandle(MainNavigationActivity instance, IInboxHandle inboxHandle) {
    instance.inboxHandle = inboxHandle;
  }
}
