/*
 * Writes the injected fields of ExploreComposeFragment. The injector holds a provider for each
 * field, not a value, so each injectMembers call asks the providers anew and passes what they
 * return to the static setters. Those setters assign the fragment's fields directly and can also
 * be called on their own with a ready value, skipping the providers. create and the constructor
 * build the same injector from the two providers.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose;

import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills ExploreComposeFragment's featureToggle and inboxHandle, calling each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ExploreComposeFragment_MembersInjector implements MembersInjector<ExploreComposeFragment> {
  // The providers are kept for the injector's whole life; the values they return are stored only
  // on the fragment.
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<IInboxHandle> inboxHandleProvider;

  public ExploreComposeFragment_MembersInjector(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    this.featureToggleProvider = featureToggleProvider;
    this.inboxHandleProvider = inboxHandleProvider;
  }

  public static MembersInjector<ExploreComposeFragment> create(Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider) {
    return new ExploreComposeFragment_MembersInjector(featureToggleProvider, inboxHandleProvider);
  }

  @Override
  public void injectMembers(ExploreComposeFragment instance) {
    // The feature toggle is set before the inbox handle, and both are set before injectMembers
    // returns.
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.compose.ExploreComposeFragment.featureToggle")
  public static void injectFeatureToggle(ExploreComposeFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.compose.ExploreComposeFragment.inboxHandle")
  public static void injectInboxHandle(ExploreComposeFragment instance, IInboxHandle inboxHandle) {
    instance.inboxHandle = inboxHandle;
  }
}
