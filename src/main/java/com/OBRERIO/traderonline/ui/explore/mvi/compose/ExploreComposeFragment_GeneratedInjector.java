package com.OBRERIO.traderonline.ui.explore.mvi.compose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which ExploreComposeFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = ExploreComposeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExploreComposeFragment_GeneratedInjector {
  void injectExploreComposeFragment(ExploreComposeFragment exploreComposeFragment);
}
