/*
 * Dagger factory for DealerDetailViewModel: it holds providers for the Elastic API service and the
 * saved-dealers repository and builds a view model from them. get pulls one value from each
 * provider and passes both to newInstance, which calls the constructor; create wraps a pair of
 * providers in a new factory.
 */
package com.OBRERIO.traderonline.ui.dealerdetail.mvi;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealerDetailViewModel_Factory implements Factory<DealerDetailViewModel> {
  private final Provider<ElasticApiService> elasticApiServiceProvider;

  private final Provider<SavedDealersRepo> savedDealersRepoProvider;

  public DealerDetailViewModel_Factory(Provider<ElasticApiService> elasticApiServiceProvider,
      Provider<SavedDealersRepo> savedDealersRepoProvider) {
    this.elasticApiServiceProvider = elasticApiServiceProvider;
    this.savedDealersRepoProvider = savedDealersRepoProvider;
  }

  @Override
  public DealerDetailViewModel get() {
    // Each get builds a new view model from the providers' current values; no instance is cached
    // here.
    return newInstance(elasticApiServiceProvider.get(), savedDealersRepoProvider.get());
  }

  public static DealerDetailViewModel_Factory create(
      Provider<ElasticApiService> elasticApiServiceProvider,
      Provider<SavedDealersRepo> savedDealersRepoProvider) {
    return new DealerDetailViewModel_Factory(elasticApiServiceProvider, savedDealersRepoProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a view model without providers.
   */
  public static DealerDetailViewModel newInstance(ElasticApiService elasticApiService,
      SavedDealersRepo savedDealersRepo) {
    return new DealerDetailViewModel(elasticApiService, savedDealersRepo);
  }
}
