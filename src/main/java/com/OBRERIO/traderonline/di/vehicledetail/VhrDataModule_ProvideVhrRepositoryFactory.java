/*
 * Dagger's factory for the vehicle-history binding. get() obtains both repositories from their
 * providers and passes them to VhrDataModule.provideVhrRepository(), which returns one by the mock
 * flag. A null return throws from checkNotNullFromProvides.
 */
package com.OBRERIO.traderonline.di.vehicledetail;

import com.OBRERIO.traderonline.data.vehicledetail.VhrRepository;
import com.OBRERIO.traderonline.data.vehicledetail.VhrRepositoryImpl;
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVhrRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VhrDataModule_ProvideVhrRepositoryFactory implements Factory<VhrRepository> {
  private final Provider<VhrRepositoryImpl> implProvider;

  private final Provider<FakeVhrRepository> fakeProvider;

  public VhrDataModule_ProvideVhrRepositoryFactory(Provider<VhrRepositoryImpl> implProvider,
      Provider<FakeVhrRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public VhrRepository get() {
    // Both providers are called on each get(), whichever repository the module then keeps.
    return provideVhrRepository(implProvider.get(), fakeProvider.get());
  }

  public static VhrDataModule_ProvideVhrRepositoryFactory create(
      Provider<VhrRepositoryImpl> implProvider, Provider<FakeVhrRepository> fakeProvider) {
    return new VhrDataModule_ProvideVhrRepositoryFactory(implProvider, fakeProvider);
  }

  public static VhrRepository provideVhrRepository(VhrRepositoryImpl impl, FakeVhrRepository fake) {
    // The module is a Kotlin object, hence the INSTANCE call.
    return Preconditions.checkNotNullFromProvides(VhrDataModule.INSTANCE.provideVhrRepository(impl, fake));
  }
}
