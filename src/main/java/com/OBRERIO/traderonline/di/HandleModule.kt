/*
 * Maps each realm configuration interface to the implementation the app-wide component hands out.
 * Each @Binds entry aliases an interface to a class the component can construct, so injecting the
 * interface yields that class. The landing handle is the exception: its provider builds the object
 * itself, wrapping a new LocalPaaLandingHandle in a GlobalPaaLandingHandle together with the
 * feature toggle manager. Every binding is a singleton, so each interface resolves to one shared
 * instance per component.
 */
package com.OBRERIO.traderonline.di

import com.OBRERIO.traderonline.realmconfig.explore.LocalExploreHandle
import com.OBRERIO.traderonline.realmconfig.explore.handle.IExploreHandle
import com.OBRERIO.traderonline.realmconfig.findyourvehicle.GlobalFindYourVehicle
import com.OBRERIO.traderonline.realmconfig.findyourvehicle.handle.IFindYourVehicleHandle
import com.OBRERIO.traderonline.realmconfig.inbox.GlobalInboxHandle
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.realmconfig.paa.GlobalPaaLandingHandle
import com.OBRERIO.traderonline.realmconfig.paa.LocalPaaLandingHandle
import com.OBRERIO.traderonline.realmconfig.paa.handle.GlobalPAAHandle
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPAAHandle
import com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle
import com.OBRERIO.traderonline.realmconfig.purchasehistory.GlobalPurchaseHistoryHandle
import com.OBRERIO.traderonline.realmconfig.purchasehistory.IPurchaseHistoryHandle
import com.OBRERIO.traderonline.realmconfig.saved.LocalSavedHandle
import com.OBRERIO.traderonline.realmconfig.saved.handle.ISavedHandle
import com.OBRERIO.traderonline.realmconfig.search.GlobalSearchHandle
import com.OBRERIO.traderonline.realmconfig.search.handle.ISearchHandle
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The realm configuration handles: the realm's own (Local*) where it has one, the shared (Global*)
 * ones otherwise. Each is one instance per component.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class HandleModule {
    /**
     * Inbox resolves to the shared Global implementation. GlobalInboxHandle must be constructible
     * by the component for this alias to compile.
     */
    @Binds
    @Singleton
    abstract fun bindInboxHandler(handle: GlobalInboxHandle): IInboxHandle

    @Binds
    @Singleton
    abstract fun bindPurchaseHistoryHandler(handle: GlobalPurchaseHistoryHandle): IPurchaseHistoryHandle

    /**
     * Explore uses the realm's own Local implementation rather than a Global one.
     */
    @Binds
    @Singleton
    abstract fun bindExploreHandler(handle: LocalExploreHandle): IExploreHandle

    /**
     * Saved also uses the realm's own Local implementation.
     */
    @Binds
    @Singleton
    abstract fun bindSavedHandler(handle: LocalSavedHandle): ISavedHandle

    @Binds
    @Singleton
    abstract fun bindFindYourVehicleHandler(handle: GlobalFindYourVehicle): IFindYourVehicleHandle

    @Binds
    @Singleton
    abstract fun bindPAAHandler(handle: GlobalPAAHandle): IPAAHandle

    @Binds
    @Singleton
    abstract fun bindSearchHandler(handle: GlobalSearchHandle): ISearchHandle

    /**
     * The LocalPaaLandingHandle is created here with no arguments and exists only inside the
     * wrapper. Only the wrapper is bound as a singleton.
     */
    companion object {
        /** The realm's landing handle, with its Compose design also gated by the feature toggle. */
        @Provides
        @Singleton
        fun providePaaLandingHandler(featureToggle: ManagerFeatureToggle): IPaaLandingHandle =
            GlobalPaaLandingHandle(LocalPaaLandingHandle(), featureToggle)
    }
}
