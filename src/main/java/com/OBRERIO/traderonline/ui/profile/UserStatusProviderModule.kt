package com.OBRERIO.traderonline.ui.profile

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Gives view models the signed-in state of the current MyTraderUser.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class UserStatusProviderModule {

    @Binds
    abstract fun bindUserStatusProvider(provider: MyTraderUserStatusProvider): UserStatusProvider
}
