package com.OBRERIO.traderonline.ui.profile.mytrader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which MyListingsMVIFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = MyListingsMVIFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyListingsMVIFragment_GeneratedInjector {
  void injectMyListingsMVIFragment(MyListingsMVIFragment myListingsMVIFragment);
}
