/*
 * Supplies the detail page's day-count limit as a boxed Integer for Dagger. The value is read from
 * an integer resource through the Context that the provider returns, and each get() reads it
 * again.
 */
package com.OBRERIO.traderonline.di.vehicledetail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VehicleDetailDataModule_Companion_ProvideMaxNumberOfDaysListedFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public VehicleDetailDataModule_Companion_ProvideMaxNumberOfDaysListedFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideMaxNumberOfDaysListed(contextProvider.get());
  }

  public static VehicleDetailDataModule_Companion_ProvideMaxNumberOfDaysListedFactory create(
      Provider<Context> contextProvider) {
    return new VehicleDetailDataModule_Companion_ProvideMaxNumberOfDaysListedFactory(contextProvider);
  }

  // Returns a primitive int, which cannot be null, so unlike the repository factories there is no
  // checkNotNullFromProvides step; get() boxes the value.
  public static int provideMaxNumberOfDaysListed(Context context) {
    return VehicleDetailDataModule.Companion.provideMaxNumberOfDaysListed(context);
  }
}
