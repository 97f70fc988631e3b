/*
 * Declares the single method that injects an InboxActivity's dependencies.
 */
package com.OBRERIO.traderonline.ui.profile.inbox;

public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
