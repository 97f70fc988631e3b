package com.OBRERIO.traderonline.ui.favorites.mvi.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which FavoriteSearchesFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = FavoriteSearchesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavoriteSearchesFragment_GeneratedInjector {
  void injectFavoriteSearchesFragment(FavoriteSearchesFragment favoriteSearchesFragment);
}
