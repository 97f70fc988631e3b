/*
 * Builds SearchFilterViewModel instances for Dagger from a VehicleSearchRepository and a
 * CoroutineDispatcher. The constructor only stores the two providers, so nothing is created until
 * get() runs. Each get() reads both providers again and passes the repository first and then the
 * dispatcher to newInstance, which calls the view model constructor. create has the same effect as
 * the public constructor, and newInstance can be called directly when both values are already at
 * hand.
 */
package com.OBRERIO.traderonline.ui.search.filter;

import com.OBRERIO.traderonline.data.search.VehicleSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchFilterViewModel_Factory implements Factory<SearchFilterViewModel> {
  private final Provider<VehicleSearchRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SearchFilterViewModel_Factory(Provider<VehicleSearchRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SearchFilterViewModel get() {
    return newInstance(repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SearchFilterViewModel_Factory create(
      Provider<VehicleSearchRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SearchFilterViewModel_Factory(repositoryProvider, ioDispatcherProvider);
  }

  public static SearchFilterViewModel newInstance(VehicleSearchRepository repository,
      CoroutineDispatcher ioDispatcher) {
    return new SearchFilterViewModel(repository, ioDispatcher);
  }
}
