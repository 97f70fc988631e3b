/*
 * Sets ProfileActivity's injected fields from four providers. injectMembers first fills the base
 * class's crashlyticsManager through BaseLoggableActivity_MembersInjector, then featureToggle,
 * purchaseHistoryHandle and inboxHandle, calling get() on each provider once per injection. The
 * static inject methods write the fields directly, which requires those fields to be non-private.
 * The constructor and create only store the providers; nothing is resolved until injectMembers
 * runs.
 */
package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.realmconfig.purchasehistory.IPurchaseHistoryHandle;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Suppresses deprecation warnings and the nullness checker's complaint about fields set after
 * construction.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<IPurchaseHistoryHandle> purchaseHistoryHandleProvider;

  private final Provider<IInboxHandle> inboxHandleProvider;

  public ProfileActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IPurchaseHistoryHandle> purchaseHistoryHandleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.purchaseHistoryHandleProvider = purchaseHistoryHandleProvider;
    this.inboxHandleProvider = inboxHandleProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IPurchaseHistoryHandle> purchaseHistoryHandleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    return new ProfileActivity_MembersInjector(crashlyticsManagerProvider, featureToggleProvider, purchaseHistoryHandleProvider, inboxHandleProvider);
  }

  // The base-class field is set before this class's own fields.
  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectPurchaseHistoryHandle(instance, purchaseHistoryHandleProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
  }

  // The annotation string names the exact field this setter writes.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.ProfileActivity.featureToggle")
  public static void injectFeatureToggle(ProfileActivity instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.ProfileActivity.purchaseHistoryHandle")
  public static void injectPurchaseHistoryHandle(ProfileActivity instance,
      IPurchaseHistoryHandle purchaseHistoryHandle) {
    instance.purchaseHistoryHandle = purchaseHistoryHandle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.ProfileActivity.inboxHandle")
  public static void injectInboxHandle(ProfileActivity instance, IInboxHandle inboxHandle) {
    instance.inboxHandle = inboxHandle;
  }
}
