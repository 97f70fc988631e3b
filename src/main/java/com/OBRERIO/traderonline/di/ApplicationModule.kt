package com.OBRERIO.traderonline.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the application component; the app-wide bindings live in the topic modules
 * beside it (handles, data sources, repositories), so it declares none of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ApplicationModule
