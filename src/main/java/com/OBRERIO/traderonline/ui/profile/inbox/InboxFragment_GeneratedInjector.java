/*
 * Declares the single method that injects an InboxFragment's dependencies.
 */
package com.OBRERIO.traderonline.ui.profile.inbox;

public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
