package com.OBRERIO.traderonline.data.savedlistings;

import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingDataSource;
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingModel;

import io.reactivex.Observable;

/**
 * The saved listings removed locally and still to be removed from the user's account.
 */
public class DeletedListingsRepo {
    private final DeletedListingDataSource dataSource;

    public DeletedListingsRepo(DeletedListingDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<Boolean> isSaved(long listingId) {
        return dataSource.isSaved(listingId);
    }

    public Observable<DeletedListingModel> saveListing(DeletedListingModel listing) {
        return dataSource.saveListing(listing);
    }

    /** Runs at once on the calling thread (callers are already off the main thread). */
    public boolean deleteListing(DeletedListingModel listing) {
        return dataSource.deleteListing(listing);
    }
}
