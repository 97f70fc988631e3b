package com.OBRERIO.traderonline.data.savedlistings;

import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Where the saved listings are kept. Each call does its work when subscribed to and emits once.
 */
public interface SavedListingsDataSource {
    /** The saved listings in the order they were saved. */
    Observable<List<LocalSavedListingModel>> getSavedListings();

    /** Whether the listing with this id is saved. */
    Observable<Boolean> isSaved(long listingId);

    /** Saves the listing, replacing a saved listing with the same id; emits true. */
    Observable<Boolean> saveListing(LocalSavedListingModel listing);

    /** Removes the listing with the listing's id; emits whether one was saved. */
    Observable<Boolean> deleteListing(LocalSavedListingModel listing);

    /** Removes every saved listing; emits whether there was any. */
    Observable<Boolean> deleteAllListings();
}
