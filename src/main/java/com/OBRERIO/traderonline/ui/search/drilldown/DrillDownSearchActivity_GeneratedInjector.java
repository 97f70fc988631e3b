/*
 * Declares the single method through which a component fills the injected fields of a
 * DrillDownSearchActivity.
 */
package com.OBRERIO.traderonline.ui.search.drilldown;

public interface DrillDownSearchActivity_GeneratedInjector {
  void injectDrillDownSearchActivity(DrillDownSearchActivity drillDownSearchActivity);
}
