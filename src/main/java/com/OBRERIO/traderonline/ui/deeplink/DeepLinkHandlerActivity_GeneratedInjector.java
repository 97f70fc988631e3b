package com.OBRERIO.traderonline.ui.deeplink;

/**
 * The component implements this; Hilt_DeepLinkHandlerActivity casts to it to inject.
 */
public interface DeepLinkHandlerActivity_GeneratedInjector {
  void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity);
}
