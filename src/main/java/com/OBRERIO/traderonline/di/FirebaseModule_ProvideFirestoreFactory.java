/*
 * Supplies the Firestore instance through one shared factory. Both get() and the static method
 * return FirebaseFirestore.getInstance() by way of FirebaseModule, and both throw if the result is
 * null.
 */
package com.OBRERIO.traderonline.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirestore();
  }

  public static FirebaseModule_ProvideFirestoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFirestore() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.provideFirestore());
  }

  /**
   * Holder class, so the single factory is created the first time create() is called.
   */
  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideFirestoreFactory INSTANCE = new FirebaseModule_ProvideFirestoreFactory();
  }
}
