/*
 * Supplies LocalSavedHandle instances through Dagger's Factory interface: one shared factory sits
 * in a lazily loaded holder class, while each get call builds a fresh handle.
 */
package com.OBRERIO.traderonline.realmconfig.saved;

import dagger.internal.Factory;

public final class LocalSavedHandle_Factory implements Factory<LocalSavedHandle> {
  @Override
  public LocalSavedHandle get() {
    return newInstance();
  }

  public static LocalSavedHandle_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalSavedHandle newInstance() {
    return new LocalSavedHandle();
  }

  private static final class InstanceHolder {
    private static final LocalSavedHandle_Factory INSTANCE = new LocalSavedHandle_Factory();
  }
}
