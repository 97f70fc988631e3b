/*
 * Supplies SearchAnalytics objects to Dagger: each get() reads a Context from the stored provider
 * and passes it to newInstance, which calls the constructor, so every get() call yields a new
 * SearchAnalytics.
 */
package com.OBRERIO.traderonline.ui.search.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalytics_Factory implements Factory<SearchAnalytics> {
  private final Provider<Context> contextProvider;

  public SearchAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchAnalytics get() {
    return newInstance(contextProvider.get());
  }

  public static SearchAnalytics_Factory create(Provider<Context> contextProvider) {
    return new SearchAnalytics_Factory(contextProvider);
  }

  public static SearchAnalytics newInstance(Context context) {
    return new SearchAnalytics(context);
  }
}
