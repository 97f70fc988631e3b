/*
 * Creates VehicleSearchViewModel objects for Dagger from eight providers held in final fields: the
 * saved searches, vehicle search, search preferences and search tracking repositories,
 * SearchAnalytics, ISearchHandle, the feature toggle manager and a Context. get() pulls one value
 * from each provider and forwards them to newInstance, the only place in this class where the view
 * model constructor is called. create is a static alias for the constructor.
 */
package com.OBRERIO.traderonline.ui.search.mvi;

import android.content.Context;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository;
import com.OBRERIO.traderonline.data.search.SearchTrackingRepository;
import com.OBRERIO.traderonline.data.search.VehicleSearchRepository;
import com.OBRERIO.traderonline.realmconfig.search.handle.ISearchHandle;
import com.OBRERIO.traderonline.ui.search.analytics.SearchAnalytics;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This builds VehicleSearchViewModel from eight dependencies and reads every provider again on
 * each get() call.
 */
public final class VehicleSearchViewModel_Factory implements Factory<VehicleSearchViewModel> {
  /**
   * All eight fields are final and set only in the constructor, so an instance always uses the
   * providers it was built with.
   */
  private final Provider<SavedSearchesRepo> savedSearchesRepoProvider;

  private final Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider;

  private final Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider;

  private final Provider<SearchTrackingRepository> searchTrackingRepositoryProvider;

  private final Provider<SearchAnalytics> analyticsProvider;

  private final Provider<ISearchHandle> searchHandleProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without reading them, so no dependency is created until get() runs. A
   * null provider would fail only at that point, with a NullPointerException.
   */
  public VehicleSearchViewModel_Factory(Provider<SavedSearchesRepo> savedSearchesRepoProvider,
      Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider,
      Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider,
      Provider<SearchTrackingRepository> searchTrackingRepositoryProvider,
      Provider<SearchAnalytics> analyticsProvider, Provider<ISearchHandle> searchHandleProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider, Provider<Context> contextProvider) {
    this.savedSearchesRepoProvider = savedSearchesRepoProvider;
    this.vehicleSearchRepositoryProvider = vehicleSearchRepositoryProvider;
    this.searchPreferencesRepositoryProvider = searchPreferencesRepositoryProvider;
    this.searchTrackingRepositoryProvider = searchTrackingRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchHandleProvider = searchHandleProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in parameter order,
   * from savedSearchesRepoProvider to contextProvider. Any side effect of one provider happens
   * before the next is read.
   */
  @Override
  public VehicleSearchViewModel get() {
    // All eight providers are resolved on every call, so each view model receives new or scoped
    // instances as the bindings decide.
    return newInstance(savedSearchesRepoProvider.get(), vehicleSearchRepositoryProvider.get(), searchPreferencesRepositoryProvider.get(), searchTrackingRepositoryProvider.get(), analyticsProvider.get(), searchHandleProvider.get(), featureToggleProvider.get(), contextProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and returns a new factory
   * on each call, with no caching.
   */
  public static VehicleSearchViewModel_Factory create(
      Provider<SavedSearchesRepo> savedSearchesRepoProvider,
      Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider,
      Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider,
      Provider<SearchTrackingRepository> searchTrackingRepositoryProvider,
      Provider<SearchAnalytics> analyticsProvider, Provider<ISearchHandle> searchHandleProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider, Provider<Context> contextProvider) {
    return new VehicleSearchViewModel_Factory(savedSearchesRepoProvider, vehicleSearchRepositoryProvider, searchPreferencesRepositoryProvider, searchTrackingRepositoryProvider, analyticsProvider, searchHandleProvider, featureToggleProvider, contextProvider);
  }

  /**
   * The parameters follow the constructor order: saved searches, vehicle search, preferences,
   * tracking, analytics, handle, toggle, context. All eight types differ, so a swap fails to compile
   * instead of mis-wiring.
   */
  public static VehicleSearchViewModel newInstance(SavedSearchesRepo savedSearchesRepo,
      VehicleSearchRepository vehicleSearchRepository,
      SearchPreferencesRepository searchPreferencesRepository,
      SearchTrackingRepository searchTrackingRepository, SearchAnalytics analytics,
      ISearchHandle searchHandle, ManagerFeatureToggle featureToggle, Context context) {
    // Can be called without a factory instance when all eight values are already available. The
    // values pass to the constructor unchanged and unchecked.
    return new VehicleSearchViewModel(savedSearchesRepo, vehicleSearchRepository, searchPreferencesRepository, searchTrackingRepository, analytics, searchHandle, featureToggle, context);
  }
}
