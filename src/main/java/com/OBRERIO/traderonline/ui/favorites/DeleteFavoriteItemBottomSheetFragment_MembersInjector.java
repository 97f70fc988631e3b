/*
 * Fills the AppResUtil field of DeleteFavoriteItemBottomSheetFragment for Hilt's fragment
 * component. The component builds this injector with a provider, through create or the
 * constructor. Each injectMembers call asks that provider for one value and hands it to the static
 * setter, which writes the field directly. The setter can also be called on its own, with a value
 * and no provider.
 */
package com.OBRERIO.traderonline.ui.favorites;

import com.OBRERIO.traderonline.util.AppResUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns DeleteFavoriteItemBottomSheetFragment's injected fields, asking each provider once per
 * injection.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DeleteFavoriteItemBottomSheetFragment_MembersInjector implements MembersInjector<DeleteFavoriteItemBottomSheetFragment> {
  // Kept as a provider rather than a value, so each injectMembers call gets whatever the provider
  // returns at that moment.
  private final Provider<AppResUtil> appResUtilProvider;

  public DeleteFavoriteItemBottomSheetFragment_MembersInjector(Provider<AppResUtil> appResUtilProvider) {
    this.appResUtilProvider = appResUtilProvider;
  }

  public static MembersInjector<DeleteFavoriteItemBottomSheetFragment> create(Provider<AppResUtil> appResUtilProvider) {
    return new DeleteFavoriteItemBottomSheetFragment_MembersInjector(appResUtilProvider);
  }

  @Override
  public void injectMembers(DeleteFavoriteItemBottomSheetFragment instance) {
    injectAppResUtil(instance, appResUtilProvider.get());
  }

  // The fields are assigned directly, so they must stay visible from this package.
  @InjectedFieldSignature("com.OBRERIO.traderonline.ui.favorites.DeleteFavoriteItemBottomSheetFragment.appResUtil")
  public static void injectAppResUtil(DeleteFavoriteItemBottomSheetFragment instance, AppResUtil appResUtil) {
    instance.appResUtil = appResUtil;
  }
}
