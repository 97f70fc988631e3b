/*
 * Dagger's factory for the vehicle-detail repository binding. get() pulls both the real and the
 * fake repository from their providers and passes them to the companion's
 * provideVehicleDetailRepository(), which keeps one by the mock flag. A null return is turned into
 * an exception by checkNotNullFromProvides.
 */
package com.OBRERIO.traderonline.di.vehicledetail;

import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepository;
import com.OBRERIO.traderonline.data.vehicledetail.VehicleDetailRepositoryImpl;
import com.OBRERIO.traderonline.data.vehicledetail.fake.FakeVehicleDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The companion belongs to an internal Kotlin module, and calling it from Java would otherwise
 * raise the internal-visibility warnings.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory implements Factory<VehicleDetailRepository> {
  private final Provider<VehicleDetailRepositoryImpl> implProvider;

  private final Provider<FakeVehicleDetailRepository> fakeProvider;

  public VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory(
      Provider<VehicleDetailRepositoryImpl> implProvider,
      Provider<FakeVehicleDetailRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public VehicleDetailRepository get() {
    // Both providers are queried on every call, so the fake is obtained even in a non-mock build.
    return provideVehicleDetailRepository(implProvider.get(), fakeProvider.get());
  }

  public static VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory create(
      Provider<VehicleDetailRepositoryImpl> implProvider,
      Provider<FakeVehicleDetailRepository> fakeProvider) {
    return new VehicleDetailDataModule_Companion_ProvideVehicleDetailRepositoryFactory(implProvider, fakeProvider);
  }

  // Static path for callers that already hold both repositories; it applies the same null check as
  // get().
  public static VehicleDetailRepository provideVehicleDetailRepository(
      VehicleDetailRepositoryImpl impl, FakeVehicleDetailRepository fake) {
    return Preconditions.checkNotNullFromProvides(VehicleDetailDataModule.Companion.provideVehicleDetailRepository(impl, fake));
  }
}
