/*
 * Declares the single method through which a component fills the injected fields of an
 * ExposedFilterBottomSheet.
 */
package com.OBRERIO.traderonline.ui.search.filter.exposed;

public interface ExposedFilterBottomSheet_GeneratedInjector {
  void injectExposedFilterBottomSheet(ExposedFilterBottomSheet exposedFilterBottomSheet);
}
