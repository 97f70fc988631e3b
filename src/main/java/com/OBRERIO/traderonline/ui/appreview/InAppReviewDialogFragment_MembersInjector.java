/*
 * Sets the two injected fields of InAppReviewDialogFragment from providers held since
 * construction. injectMembers is the path used per instance. Each static inject method can also be
 * called alone with a ready value and writes straight into the field, so those fields cannot be
 * private. create only forwards to the constructor.
 */
package com.OBRERIO.traderonline.ui.appreview;

import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills InAppReviewDialogFragment's mFirebaseRemoteConfig and significantEventManager, calling
 * each provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class InAppReviewDialogFragment_MembersInjector implements MembersInjector<InAppReviewDialogFragment> {
  // Providers are asked at injection time, not at construction, so their scoping decides whether
  // each injection gets a new or a shared object.
  private final Provider<FirebaseConfig> mFirebaseRemoteConfigProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public InAppReviewDialogFragment_MembersInjector(
      Provider<FirebaseConfig> mFirebaseRemoteConfigProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  public static MembersInjector<InAppReviewDialogFragment> create(
      Provider<FirebaseConfig> mFirebaseRemoteConfigProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    return new InAppReviewDialogFragment_MembersInjector(mFirebaseRemoteConfigProvider, significantEventManagerProvider);
  }

  @Override
  public void injectMembers(InAppReviewDialogFragment instance) {
    // Remote config is set first; if a provider throws, the significant event manager field stays
    // unset.
    injectMFirebaseRemoteConfig(instance, mFirebaseRemoteConfigProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment.mFirebaseRemoteConfig")
  public static void injectMFirebaseRemoteConfig(InAppReviewDialogFragment instance,
      FirebaseConfig mFirebaseRemoteConfig) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.appreview.InAppReviewDialogFragment.significantEventManager")
  public static void injectSignificantEventManager(InAppReviewDialogFragment instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
