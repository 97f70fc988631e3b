package com.OBRERIO.traderonline.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the application component; fragments get what they need by field injection of the
 * app-wide bindings, so it declares none of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
class FragmentModule
