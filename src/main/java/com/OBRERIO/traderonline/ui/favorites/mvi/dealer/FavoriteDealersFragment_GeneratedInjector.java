package com.OBRERIO.traderonline.ui.favorites.mvi.dealer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which FavoriteDealersFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = FavoriteDealersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavoriteDealersFragment_GeneratedInjector {
  void injectFavoriteDealersFragment(FavoriteDealersFragment favoriteDealersFragment);
}
