/*
 * Dagger's factory for the Places repository binding. get() takes one instance from each provider
 * and passes both to PlacesDataModule.providePlacesRepository(), which returns the fake in a mock
 * build and the real repository otherwise. A null result throws instead of being injected.
 */
package com.OBRERIO.traderonline.di.vehicledetail;

import com.OBRERIO.traderonline.data.places.PlacesRepository;
import com.OBRERIO.traderonline.data.places.PlacesRepositoryImpl;
import com.OBRERIO.traderonline.data.places.fake.FakePlacesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlacesDataModule_ProvidePlacesRepositoryFactory implements Factory<PlacesRepository> {
  private final Provider<PlacesRepositoryImpl> implProvider;

  private final Provider<FakePlacesRepository> fakeProvider;

  public PlacesDataModule_ProvidePlacesRepositoryFactory(Provider<PlacesRepositoryImpl> implProvider,
      Provider<FakePlacesRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public PlacesRepository get() {
    // Both providers are called each time, although only one of the two instances is returned.
    return providePlacesRepository(implProvider.get(), fakeProvider.get());
  }

  public static PlacesDataModule_ProvidePlacesRepositoryFactory create(
      Provider<PlacesRepositoryImpl> implProvider, Provider<FakePlacesRepository> fakeProvider) {
    return new PlacesDataModule_ProvidePlacesRepositoryFactory(implProvider, fakeProvider);
  }

  public static PlacesRepository providePlacesRepository(PlacesRepositoryImpl impl,
      FakePlacesRepository fake) {
    // The module is a Kotlin object, so the call goes through its INSTANCE.
    return Preconditions.checkNotNullFromProvides(PlacesDataModule.INSTANCE.providePlacesRepository(impl, fake));
  }
}
