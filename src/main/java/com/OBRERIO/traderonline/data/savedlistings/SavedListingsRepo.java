/*
 * Gives the rest of the app its access to saved listings. Each call goes straight to the bound
 * SavedListingsDataSource, and its Observable comes back as is, with no caching, threading or
 * error handling added here.
 */
package com.OBRERIO.traderonline.data.savedlistings;

import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The saved listings, read and written through a {@link SavedListingsDataSource}.
 */
public class SavedListingsRepo {
    private final SavedListingsDataSource dataSource;

    /**
     * Gets whichever SavedListingsDataSource the app component binds, the Realm-backed one in this
     * module.
     */
    @Inject
    public SavedListingsRepo(SavedListingsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<List<LocalSavedListingModel>> getSavedListings() {
        return dataSource.getSavedListings();
    }

    public Observable<Boolean> isSaved(long listingId) {
        return dataSource.isSaved(listingId);
    }

    public Observable<Boolean> saveListing(LocalSavedListingModel listing) {
        return dataSource.saveListing(listing);
    }

    public Observable<Boolean> deleteListing(LocalSavedListingModel listing) {
        return dataSource.deleteListing(listing);
    }

    public Observable<Boolean> deleteAllListings() {
        return dataSource.deleteAllListings();
    }
}
