package com.OBRERIO.traderonline.ui.search.mvi;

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
 * This builds VehicleSearchViewModel from seven dependencies and reads every provider again on
 * each get() call.
 */
public final class VehicleSearchViewModel_Factory implements Factory<VehicleSearchViewModel> {
  private final Provider<SavedSearchesRepo> savedSearchesRepoProvider;

  private final Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider;

  private final Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider;

  private final Provider<SearchTrackingRepository> searchTrackingRepositoryProvider;

  private final Provider<SearchAnalytics> analyticsProvider;

  private final Provider<ISearchHandle> searchHandleProvider;

  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public VehicleSearchViewModel_Factory(Provider<SavedSearchesRepo> savedSearchesRepoProvider,
      Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider,
      Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider,
      Provider<SearchTrackingRepository> searchTrackingRepositoryProvider,
      Provider<SearchAnalytics> analyticsProvider, Provider<ISearchHandle> searchHandleProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.savedSearchesRepoProvider = savedSearchesRepoProvider;
    this.vehicleSearchRepositoryProvider = vehicleSearchRepositoryProvider;
    this.searchPreferencesRepositoryProvider = searchPreferencesRepositoryProvider;
    this.searchTrackingRepositoryProvider = searchTrackingRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.searchHandleProvider = searchHandleProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public VehicleSearchViewModel get() {
    // All seven providers are resolved on every call, so each view model receives new or scoped
    // instances as the bindings decide.
    return newInstance(savedSearchesRepoProvider.get(), vehicleSearchRepositoryProvider.get(), searchPreferencesRepositoryProvider.get(), searchTrackingRepositoryProvider.get(), analyticsProvider.get(), searchHandleProvider.get(), featureToggleProvider.get());
  }

  public static VehicleSearchViewModel_Factory create(
      Provider<SavedSearchesRepo> savedSearchesRepoProvider,
      Provider<VehicleSearchRepository> vehicleSearchRepositoryProvider,
      Provider<SearchPreferencesRepository> searchPreferencesRepositoryProvider,
      Provider<SearchTrackingRepository> searchTrackingRepositoryProvider,
      Provider<SearchAnalytics> analyticsProvider, Provider<ISearchHandle> searchHandleProvider,
      Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new VehicleSearchViewModel_Factory(savedSearchesRepoProvider, vehicleSearchRepositoryProvider, searchPreferencesRepositoryProvider, searchTrackingRepositoryProvider, analyticsProvider, searchHandleProvider, featureToggleProvider);
  }

  /**
   * The parameters follow the constructor order: saved searches, vehicle search, preferences,
   * tracking, analytics, handle, toggle. All seven types differ, so a swap fails to compile
   * instead of mis-wiring.
   */
  public static VehicleSearchViewModel newInstance(SavedSearchesRepo savedSearchesRepo,
      VehicleSearchRepository vehicleSearchRepository,
      SearchPreferencesRepository searchPreferencesRepository,
      SearchTrackingRepository searchTrackingRepository, SearchAnalytics analytics,
      ISearchHandle searchHandle, ManagerFeatureToggle featureToggle) {
    return new VehicleSearchViewModel(savedSearchesRepo, vehicleSearchRepository, searchPreferencesRepository, searchTrackingRepository, analytics, searchHandle, featureToggle);
  }
}
