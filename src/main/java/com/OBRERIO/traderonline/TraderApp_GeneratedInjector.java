package com.OBRERIO.traderonline;

/**
 * The singleton component implements this; Hilt_TraderApp casts to it to inject.
 */
public interface TraderApp_GeneratedInjector {
  void injectTraderApp(TraderApp traderApp);
}
