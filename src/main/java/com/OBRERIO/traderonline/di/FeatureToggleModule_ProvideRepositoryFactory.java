/*
 * Supplies the FeatureToggleRepository. It pulls the application context and the asset file name
 * from their providers and passes both to FeatureToggleModule.provideRepository. The file-name
 * provider is the one bound under ASSET_FILE_NAME_BINDING, because the module parameter carries
 * that qualifier, so the repository reads whatever file that binding returns.
 */
package com.OBRERIO.traderonline.di;

import android.content.Context;

import com.OBRERIO.traderonline.util.featuretoggle.FeatureToggleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureToggleModule_ProvideRepositoryFactory implements Factory<FeatureToggleRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<String> assetFileNameProvider;

  public FeatureToggleModule_ProvideRepositoryFactory(Provider<Context> contextProvider,
      Provider<String> assetFileNameProvider) {
    this.contextProvider = contextProvider;
    this.assetFileNameProvider = assetFileNameProvider;
  }

  @Override
  public FeatureToggleRepository get() {
    // The context is fetched before the file name, in the order of the module method's parameters.
    // A null repository throws.
    return provideRepository(contextProvider.get(), assetFileNameProvider.get());
  }

  public static FeatureToggleModule_ProvideRepositoryFactory create(
      Provider<Context> contextProvider, Provider<String> assetFileNameProvider) {
    return new FeatureToggleModule_ProvideRepositoryFactory(contextProvider, assetFileNameProvider);
  }

  public static FeatureToggleRepository provideRepository(Context context, String assetFileName) {
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.provideRepository(context, assetFileName));
  }
}
