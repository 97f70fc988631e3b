/*
 * Fills ProfileFragment's featureToggle and inboxHandle fields from two providers, resolving each
 * provider once per injectMembers call, with the feature toggle set first. Unlike the activity's
 * injector, it sets no base-class field. The constructor and create only store the providers.
 */
package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<IInboxHandle> inboxHandleProvider;

  public ProfileFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.inboxHandleProvider = inboxHandleProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    return new ProfileFragment_MembersInjector(featureToggleProvider, inboxHandleProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
  }

  // Each static setter writes the package-private field directly, and the annotation string names
  // the exact field it targets.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.ProfileFragment.featureToggle")
  public static void injectFeatureToggle(ProfileFragment instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.ProfileFragment.inboxHandle")
  public static void injectInboxHandle(ProfileFragment instance, IInboxHandle inboxHandle) {
    instance.inboxHandle = inboxHandle;
  }
}
