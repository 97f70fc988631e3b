package com.OBRERIO.traderonline.ui.favorites.mvi.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which FavoriteListingFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = FavoriteListingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FavoriteListingFragment_GeneratedInjector {
  void injectFavoriteListingFragment(FavoriteListingFragment favoriteListingFragment);
}
