/*
 * Dagger's factory for the vehicle-search binding: get() pulls both candidates from their
 * providers and passes them to the companion's provideVehicleSearchRepository(), which returns one
 * of them. A null return throws from checkNotNullFromProvides.
 */
package com.OBRERIO.traderonline.di.search;

import com.OBRERIO.traderonline.data.search.VehicleSearchRepository;
import com.OBRERIO.traderonline.data.search.VehicleSearchRepositoryImpl;
import com.OBRERIO.traderonline.data.search.fake.FakeVehicleSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module is Kotlin-internal and this Java class calls into it, so the warnings about Kotlin
 * internal visibility are silenced.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory implements Factory<VehicleSearchRepository> {
  private final Provider<VehicleSearchRepositoryImpl> implProvider;

  private final Provider<FakeVehicleSearchRepository> fakeProvider;

  public SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory(Provider<VehicleSearchRepositoryImpl> implProvider,
      Provider<FakeVehicleSearchRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public VehicleSearchRepository get() {
    // Both providers are queried on every call, the fake one too in a real build, because the
    // choice is made only inside the module.
    return provideVehicleSearchRepository(implProvider.get(), fakeProvider.get());
  }

  public static SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory create(Provider<VehicleSearchRepositoryImpl> implProvider,
      Provider<FakeVehicleSearchRepository> fakeProvider) {
    return new SearchDataModule_Companion_ProvideVehicleSearchRepositoryFactory(implProvider, fakeProvider);
  }

  public static VehicleSearchRepository provideVehicleSearchRepository(VehicleSearchRepositoryImpl impl, FakeVehicleSearchRepository fake) {
    return Preconditions.checkNotNullFromProvides(SearchDataModule.Companion.provideVehicleSearchRepository(impl, fake));
  }
}
