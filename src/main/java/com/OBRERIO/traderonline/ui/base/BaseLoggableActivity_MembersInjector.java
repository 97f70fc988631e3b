/*
 * Sets a BaseLoggableActivity's crashlyticsManager field from a provider. create only wraps the
 * provider, injectMembers pulls one value per activity passed in, and the static setter assigns
 * it, so subclass injectors can reuse the setter without going through the provider.
 */
package com.OBRERIO.traderonline.ui.base;

import com.OBRERIO.traderonline.util.CrashlyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns BaseLoggableActivity's one injected field. Subclass injectors call the static setter for it before
 * setting their own fields.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BaseLoggableActivity_MembersInjector implements MembersInjector<BaseLoggableActivity> {
  // Queried once per injected activity, on each injectMembers call.
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  public BaseLoggableActivity_MembersInjector(Provider<CrashlyticsManager> crashlyticsManagerProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
  }

  public static MembersInjector<BaseLoggableActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider) {
    return new BaseLoggableActivity_MembersInjector(crashlyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseLoggableActivity instance) {
    // Stored exactly as the provider returns it, with no null check.
    injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.base.BaseLoggableActivity.crashlyticsManager")
  public static void injectCrashlyticsManager(BaseLoggableActivity instance,
      CrashlyticsManager crashlyticsManager) {
    // A plain field write, which needs the field to be non-private; this class is in the same
    // package.
    instance.crashlyticsManager = crashlyticsManager;
  }
}
