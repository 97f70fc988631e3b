/*
 * Hands out the coroutine dispatcher for blocking work through one shared, stateless factory
 * instance. Both get() and the static provideIoDispatcher() call
 * DispatchersModule.provideIoDispatcher(), and both throw if that returns null.
 */
package com.OBRERIO.traderonline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatchersModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.provideIoDispatcher());
  }

  /**
   * Holder class, so the single instance is built on the first call to create().
   */
  private static final class InstanceHolder {
    private static final DispatchersModule_ProvideIoDispatcherFactory INSTANCE = new DispatchersModule_ProvideIoDispatcherFactory();
  }
}
