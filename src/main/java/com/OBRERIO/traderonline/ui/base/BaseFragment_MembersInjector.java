/*
 * Sets a BaseFragment's crashlyticsManager field from a provider. The create factory wraps the
 * provider, injectMembers takes one value from it for each instance it is given, and the static
 * setter writes that value straight into the field.
 */
package com.OBRERIO.traderonline.ui.base;

import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns BaseFragment's one injected field. Subclass injectors call the static setter for it before
 * setting their own fields.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Read once per injectMembers call, so each fragment instance is given whatever the binding
  // yields at that moment.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  public BaseFragment_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider) {
    return new BaseFragment_MembersInjector(crashlyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Stored as returned, with no null check.
    injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.base.BaseFragment.crashlyticsManager")
  public static void injectCrashlyticsManager(BaseFragment instance,
      CrashlyticsManager crashlyticsManager) {
    // A direct write, so the field cannot be private; package access is enough because this class
    // shares its package.
    instance.crashlyticsManager = crashlyticsManager;
  }
}
