package com.OBRERIO.traderonline.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The app's general preferences file, "shared preferences" (the one the screens open by name),
 * injected as {@code @Named("shared_prefs")}.
 */
@Module
@InstallIn(SingletonComponent.class)
public class SharedPreferencesModule {

    public static final String NAME = "shared_prefs";
    public static final String FILE_NAME = "shared preferences";

    @Provides
    @Singleton
    @Named(NAME)
    public SharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
