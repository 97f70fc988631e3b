package com.OBRERIO.traderonline.di;

import android.content.Context;

import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.RudderAnalyticsManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * The app-wide helpers: resources for view models and adapters, and the RudderStack analytics.
 */
@Module
@InstallIn(SingletonComponent.class)
public class UtilsModule {

    @Provides
    @Singleton
    public AppResUtil provideAppResUtil(@ApplicationContext Context context) {
        return new AppResUtil(context);
    }

    /**
     * The one RudderAnalyticsManager, also reachable as RudderAnalyticsManager.getInstance(); it
     * sends nothing until startRudderAnalytics.
     */
    @Provides
    @Singleton
    public RudderAnalyticsManager provideRudderAnalyticsManager() {
        return new RudderAnalyticsManager();
    }
}
