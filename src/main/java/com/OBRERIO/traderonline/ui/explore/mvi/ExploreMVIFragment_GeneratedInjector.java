package com.OBRERIO.traderonline.ui.explore.mvi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which ExploreMVIFragment receives its injected fields.
 */
@OriginatingElement(
    topLevelClass = ExploreMVIFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExploreMVIFragment_GeneratedInjector {
  void injectExploreMVIFragment(ExploreMVIFragment exploreMVIFragment);
}
