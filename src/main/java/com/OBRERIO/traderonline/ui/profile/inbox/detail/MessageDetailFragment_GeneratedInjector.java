/*
 * Declares the single method that injects a MessageDetailFragment's dependencies.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail;

public interface MessageDetailFragment_GeneratedInjector {
  void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment);
}
