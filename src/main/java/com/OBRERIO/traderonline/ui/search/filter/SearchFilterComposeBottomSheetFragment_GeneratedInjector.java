/*
 * Declares the single method through which a component fills the injected fields of a
 * SearchFilterComposeBottomSheetFragment.
 */
package com.OBRERIO.traderonline.ui.search.filter;

public interface SearchFilterComposeBottomSheetFragment_GeneratedInjector {
  void injectSearchFilterComposeBottomSheetFragment(
      SearchFilterComposeBottomSheetFragment searchFilterComposeBottomSheetFragment);
}
