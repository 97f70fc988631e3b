package com.OBRERIO.traderonline.ui.profile;

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocialLoginHelper_Factory implements Factory<SocialLoginHelper> {
  private final Provider<ManagerFeatureToggle> featureToggleProvider;

  public SocialLoginHelper_Factory(Provider<ManagerFeatureToggle> featureToggleProvider) {
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public SocialLoginHelper get() {
    return newInstance(featureToggleProvider.get());
  }

  public static SocialLoginHelper_Factory create(Provider<ManagerFeatureToggle> featureToggleProvider) {
    return new SocialLoginHelper_Factory(featureToggleProvider);
  }

  public static SocialLoginHelper newInstance(ManagerFeatureToggle featureToggle) {
    return new SocialLoginHelper(featureToggle);
  }
}
