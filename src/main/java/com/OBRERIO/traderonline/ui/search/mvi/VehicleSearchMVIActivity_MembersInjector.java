/*
 * Fills four fields of a VehicleSearchMVIActivity from stored providers. injectMembers first sets
 * the CrashlyticsManager through BaseLoggableActivity_MembersInjector. It then sets the
 * FirebaseConfig, the ElasticLatLongForZipDataSource and the SignificantEventManager through this
 * class's own static setters. Every provider is read exactly once per injectMembers call, so the
 * scope of each binding decides whether a new or a shared object lands in the field.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.base.BaseLoggableActivity_MembersInjector;
import com.OBRERIO.traderonline.util.CrashlyticsManager;
import com.OBRERIO.traderonline.util.FirebaseConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleSearchMVIActivity_MembersInjector implements MembersInjector<VehicleSearchMVIActivity> {
  /**
   * One provider per injected field. Each is stored as given and read only inside injectMembers,
   * so building the injector creates none of the dependencies.
   */
  private final Provider<CrashlyticsManager> crashlyticsManagerProvider;

  private final Provider<FirebaseConfig> firebaseRemoteConfigProvider;

  private final Provider<ElasticLatLongForZipDataSource> elasticLatLongForZipDataSourceProvider;

  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public VehicleSearchMVIActivity_MembersInjector(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<FirebaseConfig> firebaseRemoteConfigProvider,
      Provider<ElasticLatLongForZipDataSource> elasticLatLongForZipDataSourceProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.elasticLatLongForZipDataSourceProvider = elasticLatLongForZipDataSourceProvider;
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the four providers go to the
   * constructor in the same order.
   */
  public static MembersInjector<VehicleSearchMVIActivity> create(
      Provider<CrashlyticsManager> crashlyticsManagerProvider,
      Provider<FirebaseConfig> firebaseRemoteConfigProvider,
      Provider<ElasticLatLongForZipDataSource> elasticLatLongForZipDataSourceProvider,
      Provider<SignificantEventManager> significantEventManagerProvider) {
    return new VehicleSearchMVIActivity_MembersInjector(crashlyticsManagerProvider, firebaseRemoteConfigProvider, elasticLatLongForZipDataSourceProvider, significantEventManagerProvider);
  }

  @Override
  public void injectMembers(VehicleSearchMVIActivity instance) {
    // The CrashlyticsManager field is set through the parent class's injector setter, which is why
    // this class has no setter of its own for it.
    BaseLoggableActivity_MembersInjector.injectCrashlyticsManager(instance, crashlyticsManagerProvider.get());
    injectFirebaseRemoteConfig(instance, firebaseRemoteConfigProvider.get());
    injectElasticLatLongForZipDataSource(instance, elasticLatLongForZipDataSourceProvider.get());
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  /**
   * Each static setter assigns its field directly with no null check, so a null value from a
   * provider ends up in the field.
   */
  public static void injectFirebaseRemoteConfig(VehicleSearchMVIActivity instance,
      FirebaseConfig firebaseRemoteConfig) {
    instance.firebaseRemoteConfig = firebaseRemoteConfig;
  }

  public static void injectElasticLatLongForZipDataSource(VehicleSearchMVIActivity instance,
      ElasticLatLongForZipDataSource elasticLatLongForZipDataSource) {
    instance.elasticLatLongForZipDataSource = elasticLatLongForZipDataSource;
  }

  public static void injectSignificantEventManager(VehicleSearchMVIActivity instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
