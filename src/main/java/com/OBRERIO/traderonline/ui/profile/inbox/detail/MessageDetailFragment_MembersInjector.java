/*
 * Dagger MembersInjector for MessageDetailFragment with a single dependency. Each time
 * injectMembers runs, it calls get() on the stored provider and writes the result into the
 * fragment's significantEventManager field. It does this through the static
 * injectSignificantEventManager, which other injection code can also call directly. create wraps a
 * provider in a new injector.
 */
package com.OBRERIO.traderonline.ui.profile.inbox.detail;

import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
  private final Provider<SignificantEventManager> significantEventManagerProvider;

  public MessageDetailFragment_MembersInjector(
      Provider<SignificantEventManager> significantEventManagerProvider) {
    this.significantEventManagerProvider = significantEventManagerProvider;
  }

  public static MembersInjector<MessageDetailFragment> create(
      Provider<SignificantEventManager> significantEventManagerProvider) {
    return new MessageDetailFragment_MembersInjector(significantEventManagerProvider);
  }

  @Override
  public void injectMembers(MessageDetailFragment instance) {
    injectSignificantEventManager(instance, significantEventManagerProvider.get());
  }

  public static void injectSignificantEventManager(MessageDetailFragment instance,
      SignificantEventManager significantEventManager) {
    instance.significantEventManager = significantEventManager;
  }
}
