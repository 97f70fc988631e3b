package com.OBRERIO.traderonline.ui.dealersearch.mvi;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component through which DealerSearchFragment receives its injected
 * fields.
 */
@OriginatingElement(
    topLevelClass = DealerSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DealerSearchFragment_GeneratedInjector {
  void injectDealerSearchFragment(DealerSearchFragment dealerSearchFragment);
}
