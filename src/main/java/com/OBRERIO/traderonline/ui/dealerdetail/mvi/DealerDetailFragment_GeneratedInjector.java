/*
 * Declares the single method through which dependencies are injected into a DealerDetailFragment.
 */
package com.OBRERIO.traderonline.ui.dealerdetail.mvi;

public interface DealerDetailFragment_GeneratedInjector {
  void injectDealerDetailFragment(DealerDetailFragment dealerDetailFragment);
}
