/*
 * Dagger's factory for the search-tracking binding: get() fetches both candidate repositories from
 * their providers and passes them to the companion's provideSearchTrackingRepository(), which
 * returns one by the mock flag. A null result is rejected by checkNotNullFromProvides with an
 * exception.
 */
package com.OBRERIO.traderonline.di.search;

import com.OBRERIO.traderonline.data.search.SearchTrackingRepository;
import com.OBRERIO.traderonline.data.search.SearchTrackingRepositoryImpl;
import com.OBRERIO.traderonline.data.search.fake.FakeSearchTrackingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Silences the warnings raised when this Java class calls the internal Kotlin module.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory implements Factory<SearchTrackingRepository> {
  private final Provider<SearchTrackingRepositoryImpl> implProvider;

  private final Provider<FakeSearchTrackingRepository> fakeProvider;

  public SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory(Provider<SearchTrackingRepositoryImpl> implProvider,
      Provider<FakeSearchTrackingRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public SearchTrackingRepository get() {
    // The real and the fake provider are both called on every get(); the discarded instance is
    // still created or fetched.
    return provideSearchTrackingRepository(implProvider.get(), fakeProvider.get());
  }

  public static SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory create(Provider<SearchTrackingRepositoryImpl> implProvider,
      Provider<FakeSearchTrackingRepository> fakeProvider) {
    return new SearchTrackingModule_Companion_ProvideSearchTrackingRepositoryFactory(implProvider, fakeProvider);
  }

  public static SearchTrackingRepository provideSearchTrackingRepository(SearchTrackingRepositoryImpl impl, FakeSearchTrackingRepository fake) {
    return Preconditions.checkNotNullFromProvides(SearchTrackingModule.Companion.provideSearchTrackingRepository(impl, fake));
  }
}
