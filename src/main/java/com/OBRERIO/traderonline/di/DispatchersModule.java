package com.OBRERIO.traderonline.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatcher for blocking work (network, disk), injected so tests can replace it.
 */
@Module
@InstallIn(SingletonComponent.class)
public class DispatchersModule {

    @Provides
    public static CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }
}
