/*
 * Dagger members injector for MyListingsMVIFragment, reached through the fragment's generated
 * injector when it attaches. The constructor and create only store the two providers.
 * injectMembers takes one value from each provider and writes it with the matching static setter.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader;

import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills MyListingsMVIFragment's featureToggle and inboxHandle, calling each provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MyListingsMVIFragment_MembersInjector implements MembersInjector<MyListingsMVIFragment> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<IInboxHandle> inboxHandleProvider;

  public MyListingsMVIFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.inboxHandleProvider = inboxHandleProvider;
  }

  public static MembersInjector<MyListingsMVIFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    return new MyListingsMVIFragment_MembersInjector(featureToggleProvider, inboxHandleProvider);
  }

  @Override
  public void injectMembers(MyListingsMVIFragment instance) {
    // get() runs on every injection, so whether the fragment shares an instance with others
    // depends on each provider's scope, not on this class.
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsMVIFragment.featureToggle")
  public static void injectFeatureToggle(MyListingsMVIFragment instance, ManagerFeatureToggle featureToggle) {
    // Writing the backing field of the Kotlin lateinit property marks it initialized; reading the
    // property before this runs throws UninitializedPropertyAccessException.
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.profile.mytrader.MyListingsMVIFragment.inboxHandle")
  public static void injectInboxHandle(MyListingsMVIFragment instance, IInboxHandle inboxHandle) {
    // Set even though the fragment code shown never reads it, so the provider is still called on
    // each injection.
    instance.inboxHandle = inboxHandle;
  }
}
