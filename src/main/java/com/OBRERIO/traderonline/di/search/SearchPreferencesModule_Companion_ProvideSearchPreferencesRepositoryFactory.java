/*
 * Dagger's factory for the search-preferences binding. get() draws an instance from each of its
 * two providers and hands both to the companion's provideSearchPreferencesRepository(), which
 * keeps one by the mock flag. checkNotNullFromProvides turns a null return into an exception
 * rather than an injected null.
 */
package com.OBRERIO.traderonline.di.search;

import com.OBRERIO.traderonline.data.search.SearchPreferencesRepository;
import com.OBRERIO.traderonline.data.search.SearchPreferencesRepositoryImpl;
import com.OBRERIO.traderonline.data.search.fake.FakeSearchPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The Kotlin module is internal and this Java code reaches into it, so those visibility warnings
 * are suppressed.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory implements Factory<SearchPreferencesRepository> {
  private final Provider<SearchPreferencesRepositoryImpl> implProvider;

  private final Provider<FakeSearchPreferencesRepository> fakeProvider;

  public SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory(Provider<SearchPreferencesRepositoryImpl> implProvider,
      Provider<FakeSearchPreferencesRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public SearchPreferencesRepository get() {
    // Each call asks both providers for an instance, even the one the module will discard, since
    // only the module knows the environment.
    return provideSearchPreferencesRepository(implProvider.get(), fakeProvider.get());
  }

  public static SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory create(Provider<SearchPreferencesRepositoryImpl> implProvider,
      Provider<FakeSearchPreferencesRepository> fakeProvider) {
    return new SearchPreferencesModule_Companion_ProvideSearchPreferencesRepositoryFactory(implProvider, fakeProvider);
  }

  public static SearchPreferencesRepository provideSearchPreferencesRepository(SearchPreferencesRepositoryImpl impl, FakeSearchPreferencesRepository fake) {
    return Preconditions.checkNotNullFromProvides(SearchPreferencesModule.Companion.provideSearchPreferencesRepository(impl, fake));
  }
}
