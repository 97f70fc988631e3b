/*
 * Fills five fields of a VehicleSearchMVIFragment: the significant event manager, the remote
 * config, the feature toggle, the ads manager and a FakeVehicleSearchRepository. The five
 * providers are stored at construction. Each injectMembers call reads every provider once and
 * passes the value to a static setter that assigns the field. Unlike the activity injector, this
 * class calls no parent-class injector, so every value comes from these five providers.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.util.AdsManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleSearchMVIFragment_MembersInjector implements MembersInjector<VehicleSearchMVIFragment> {
  /**
   * One provider per field. get() is not called before injectMembers, so constructing the injector
   * creates none of the dependencies.
   */
  private final Provider<SignificantEventManager> significantEventManagerProvider;

  private final Provider<FirebaseConfig> firebaseRemoteConfigProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<FakeVehicleSearchRepository> fakeVehicleSearchRepositoryProvider;

  public VehicleSearchMVIFragment_MembersInjector(
      Provider<SignificantEventManager> significantEventManagerProvider,
      Provider<FirebaseConfig> firebaseRemoteConfigProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<FakeVehicleSearchRepository> fakeVehicleSearchRepositoryProvider) {
    this.significantEventManagerProvider = significantEventManagerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.fakeVehicleSearchRepositoryProvider = fakeVehicleSearchRepositoryProvider;
  }

  public static MembersInjector<VehicleSearchMVIFragment> create(
      Provider<SignificantEventManager> significantEventManagerProvider,
      Provider<FirebaseConfig> firebaseRemoteConfigProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<FakeVehicleSearchRepository> fakeVehicleSearchRepositoryProvider) {
    return new VehicleSearchMVIFragment_MembersInjector(significantEventManagerProvider, firebaseRemoteConfigProvider, featureToggleProvider, adsManagerProvider, fakeVehicleSearchRepositoryProvider);
  }

  @Override
  public void injectMembers(VehicleSearchMVIFragment instance) {
    // The setters run in this fixed order, but each one only assigns its own field, so no step
    // relies on a field set before it.
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectFakeVehicleSearchRepository(instance, fakeVehicleSearchRepositoryProvider.get());
  }

  public static void injectSignificantEventManager(VehicleSearchMVIFragment instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }

  public static void injectFirebaseRemoteConfig(VehicleSearchMVIFragment instance,
      FirebaseConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectFeatureToggle(VehicleSearchMVIFragment instance,
      ManagerFeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  /**
   * Like the other setters, it assigns without a null check and can be called directly with an
   * AdsManager that is already built.
   */
  public static void injectAdsManager(VehicleSearchMVIFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  /**
   * The field receives whatever FakeVehicleSearchRepository the bound provider yields; the setter
   * does nothing but assign it.
   */
  public static void injectFakeVehicleSearchRepository(VehicleSearchMVIFragment instance,
      FakeVehicleSearchRepository fakeVehicleSearchRepository) {
    instance.fakeVehicleSearchRepository = fakeVehicleSearchRepository;
  }
}
