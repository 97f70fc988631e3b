/*
 * Factory that resolves ContactHistoryRepository. It holds providers for both the real
 * implementation and the fake, gets one of each, and passes them to ContactHistoryModule, which
 * returns one of them.
 */
package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepository;
import com.OBRERIO.traderonline.data.contacthistory.ContactHistoryRepositoryImpl;
import com.OBRERIO.traderonline.data.contacthistory.fake.FakeContactHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactHistoryModule_ProvideContactHistoryRepositoryFactory implements Factory<ContactHistoryRepository> {
  private final Provider<ContactHistoryRepositoryImpl> implProvider;

  private final Provider<FakeContactHistoryRepository> fakeProvider;

  public ContactHistoryModule_ProvideContactHistoryRepositoryFactory(
      Provider<ContactHistoryRepositoryImpl> implProvider,
      Provider<FakeContactHistoryRepository> fakeProvider) {
    this.implProvider = implProvider;
    this.fakeProvider = fakeProvider;
  }

  @Override
  public ContactHistoryRepository get() {
    // Both providers are called before the choice is made, so each get() also builds or fetches
    // the implementation that will not be returned.
    return provideContactHistoryRepository(implProvider.get(), fakeProvider.get());
  }

  public static ContactHistoryModule_ProvideContactHistoryRepositoryFactory create(
      Provider<ContactHistoryRepositoryImpl> implProvider,
      Provider<FakeContactHistoryRepository> fakeProvider) {
    return new ContactHistoryModule_ProvideContactHistoryRepositoryFactory(implProvider, fakeProvider);
  }

  public static ContactHistoryRepository provideContactHistoryRepository(
      ContactHistoryRepositoryImpl impl, FakeContactHistoryRepository fake) {
    // A Kotlin object's function is called through its INSTANCE field. The null check still runs
    // even though the Kotlin return type is non-null, and throws a NullPointerException if null
    // ever comes back.
    return Preconditions.checkNotNullFromProvides(ContactHistoryModule.INSTANCE.provideContactHistoryRepository(impl, fake));
  }
}
