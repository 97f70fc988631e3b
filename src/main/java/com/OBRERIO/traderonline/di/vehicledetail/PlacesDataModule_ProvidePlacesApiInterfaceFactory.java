/*
 * Gives Dagger the Places ApiInterface. get() takes a Context from its provider and hands it to
 * PlacesDataModule.providePlacesApiInterface(), which builds the OkHttp client and the Retrofit
 * service; a null service throws.
 */
package com.OBRERIO.traderonline.di.vehicledetail;

import android.content.Context;

import com.OBRERIO.traderonline.data.places.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlacesDataModule_ProvidePlacesApiInterfaceFactory implements Factory<ApiInterface> {
  private final Provider<Context> contextProvider;

  public PlacesDataModule_ProvidePlacesApiInterfaceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiInterface get() {
    return providePlacesApiInterface(contextProvider.get());
  }

  public static PlacesDataModule_ProvidePlacesApiInterfaceFactory create(
      Provider<Context> contextProvider) {
    return new PlacesDataModule_ProvidePlacesApiInterfaceFactory(contextProvider);
  }

  public static ApiInterface providePlacesApiInterface(Context context) {
    // PlacesDataModule is a Kotlin object, so its method is reached through INSTANCE rather than
    // as a static call.
    return Preconditions.checkNotNullFromProvides(PlacesDataModule.INSTANCE.providePlacesApiInterface(context));
  }
}
