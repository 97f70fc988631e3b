/*
 * Wires up feature toggles. A named asset file name feeds the repository that reads the defaults,
 * and a private preferences file holds the on-device overrides under the qualifier
 * ManagerFeatureToggle.FEATURE_PREFS. All three bindings are singletons, so the repository and the
 * preferences object are each created once per application component.
 */
package com.OBRERIO.traderonline.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.util.featuretoggle.FeatureToggleRepository;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The feature toggles' pieces: the defaults asset (src/main/assets/{@value #ASSET_FILE_NAME}), the
 * repository that reads it, and the preferences of the on-device overrides
 * ({@value #FEATURE_PREFS_FILE}), named {@link ManagerFeatureToggle#FEATURE_PREFS}.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class FeatureToggleModule {

    /** Names the defaults asset's file name. */
    public static final String ASSET_FILE_NAME_BINDING = "feature_toggle_asset";
    /**
     * The repository gets this name only through the named binding, so replacing that binding
     * changes which asset the repository reads.
     */
    public static final String ASSET_FILE_NAME = "feature_toggles.json";
    public static final String FEATURE_PREFS_FILE = "feature_toggles";

    /**
     * Private because every provider is static, so the module is never instantiated.
     */
    private FeatureToggleModule() {
    }

    @Provides
    @Singleton
    @Named(ASSET_FILE_NAME_BINDING)
    public static String provideAssetFileName() {
        return ASSET_FILE_NAME;
    }

    @Provides
    @Singleton
    @Named(ManagerFeatureToggle.FEATURE_PREFS)
    public static SharedPreferences provideFeaturePrefs(@ApplicationContext Context context) {
        // MODE_PRIVATE limits the file to this app. The name differs from the general preferences
        // file, so the overrides stay apart from the other settings.
        return context.getSharedPreferences(FEATURE_PREFS_FILE, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public static FeatureToggleRepository provideRepository(@ApplicationContext Context context,
                                                            @Named(ASSET_FILE_NAME_BINDING) String assetFileName) {
        return new FeatureToggleRepository(context, assetFileName);
    }
}
