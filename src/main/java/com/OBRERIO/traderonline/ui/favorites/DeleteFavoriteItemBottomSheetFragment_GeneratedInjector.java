package com.OBRERIO.traderonline.ui.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which DeleteFavoriteItemBottomSheetFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = DeleteFavoriteItemBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteFavoriteItemBottomSheetFragment_GeneratedInjector {
  void injectDeleteFavoriteItemBottomSheetFragment(DeleteFavoriteItemBottomSheetFragment deleteFavoriteItemBottomSheetFragment);
}
