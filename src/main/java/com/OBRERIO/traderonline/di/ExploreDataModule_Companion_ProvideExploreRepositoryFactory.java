/*
 * Supplies the explore repository to the component. It pulls the real and the fake repositories
 * from their providers and hands both to the companion's provideExploreRepository, which picks
 * one. The picked repository is checked to be non-null before it is returned.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.explore.ExploreRepository;
import com.OBRERIO.traderonline.data.explore.ExploreRepositoryImpl;
import com.OBRERIO.traderonline.data.explore.fake.FakeExploreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module is Kotlin-internal, so reaching its companion from Java raises these warnings.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExploreDataModule_Companion_ProvideExploreRepositoryFactory implements Factory<ExploreRepository> {
  private final Provider<ExploreRepositoryImpl> implProvider;

  private final Provider<FakeExploreRepository> fakeProvider;

  public ExploreDataModule_Companion_ProvideExploreRepositoryFactory(Provider<ExploreRepositoryImpl> implProvider,
      Provider<FakeExploreRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public ExploreRepository get() {
    // Both providers are asked before the choice is made, so each get() builds or fetches both
    // repositories even though it returns only one.
    return provideExploreRepository(implProvider.get(), fakeProvider.get());
  }

  public static ExploreDataModule_Companion_ProvideExploreRepositoryFactory create(Provider<ExploreRepositoryImpl> implProvider,
      Provider<FakeExploreRepository> fakeProvider) {
    return new ExploreDataModule_Companion_ProvideExploreRepositoryFactory(implProvider, fakeProvider);
  }

  public static ExploreRepository provideExploreRepository(ExploreRepositoryImpl impl, FakeExploreRepository fake) {
    return Preconditions.checkNotNullFromProvides(ExploreDataModule.Companion.provideExploreRepository(impl, fake));
  }
}
