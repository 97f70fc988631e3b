/*
 * Dagger members injector for ExploreMVIFragment, with five providers fixed at construction.
 * injectMembers walks them in a set order, taking one value from each and passing it to the static
 * setter for the matching field. The setters are plain field writes, public and static, so a value
 * already in hand can be set without a provider. create does nothing beyond calling the
 * constructor.
 */
package com.OBRERIO.traderonline.ui.explore.mvi;

import com.OBRERIO.traderonline.data.traderservice.TraderApiService;
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle;
import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills ExploreMVIFragment's appResUtil, featureToggle, inboxHandle, mFirebaseRemoteConfig and
 * traderApiService, calling each provider once per injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ExploreMVIFragment_MembersInjector implements MembersInjector<ExploreMVIFragment> {
  // Each provider field serves the fragment field whose name it carries without the Provider
  // suffix; mFirebaseRemoteConfigProvider supplies a FirebaseConfig.
  private final Provider<AppResUtil> appResUtilProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<IInboxHandle> inboxHandleProvider;

  private final Provider<FirebaseConfig> mFirebaseRemoteConfigProvider;

  private final Provider<TraderApiService> traderApiServiceProvider;

  // All five providers have distinct types, so passing two of them in the wrong order fails to
  // compile.
  public ExploreMVIFragment_MembersInjector(Provider<AppResUtil> appResUtilProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider,
      Provider<FirebaseConfig> mFirebaseRemoteConfigProvider,
      Provider<TraderApiService> traderApiServiceProvider) {
    this.appResUtilProvider = appResUtilProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.inboxHandleProvider = inboxHandleProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.traderApiServiceProvider = traderApiServiceProvider;
  }

  public static MembersInjector<ExploreMVIFragment> create(Provider<AppResUtil> appResUtilProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<IInboxHandle> inboxHandleProvider,
      Provider<FirebaseConfig> mFirebaseRemoteConfigProvider,
      Provider<TraderApiService> traderApiServiceProvider) {
    return new ExploreMVIFragment_MembersInjector(appResUtilProvider, featureToggleProvider, inboxHandleProvider, mFirebaseRemoteConfigProvider, traderApiServiceProvider);
  }

  @Override
  public void injectMembers(ExploreMVIFragment instance) {
    // Each value is requested just before its setter runs; if inboxHandleProvider throws,
    // appResUtil and featureToggle are already written, while inboxHandle, mFirebaseRemoteConfig
    // and traderApiService stay as they were.
    injectAppResUtil(instance, appResUtilProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectInboxHandle(instance, inboxHandleProvider.get());
    injectMFirebaseRemoteConfig(instance, mFirebaseRemoteConfigProvider.get());
    injectTraderApiService(instance, traderApiServiceProvider.get());
  }

  // The annotation records the fully qualified name of the field each setter writes.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment.appResUtil")
  public static void injectAppResUtil(ExploreMVIFragment instance, AppResUtil appResUtil) {
    instance.appResUtil = appResUtil;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment.featureToggle")
  public static void injectFeatureToggle(ExploreMVIFragment instance, ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment.inboxHandle")
  public static void injectInboxHandle(ExploreMVIFragment instance, IInboxHandle inboxHandle) {
    instance.inboxHandle = inboxHandle;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment.mFirebaseRemoteConfig")
  public static void injectMFirebaseRemoteConfig(ExploreMVIFragment instance, FirebaseConfig mFirebaseRemoteConfig) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
  }

  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.explore.mvi.ExploreMVIFragment.traderApiService")
  public static void injectTraderApiService(ExploreMVIFragment instance, TraderApiService traderApiService) {
    // Like the other setters, stores whatever it is given, null included; the field must be
    // visible from this package.
    instance.traderApiService = traderApiService;
  }
}
