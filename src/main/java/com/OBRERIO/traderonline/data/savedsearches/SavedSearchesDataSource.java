package com.OBRERIO.traderonline.data.savedsearches;

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Where the saved searches are kept, one per title. Each call does its work when subscribed to.
 */
public interface SavedSearchesDataSource {
    /** The saved searches in the order they were first saved. */
    Observable<List<LocalSavedSearchModel>> getSavedSearches();

    /** The saved search with this account id; completes empty when there is none. */
    Maybe<LocalSavedSearchModel> getSearch(String myTraderId);

    /**
     * Saves the search under its title, replacing a search with the same title. A search that has
     * an account id replaces the one stored with that id, so a renamed search is not kept twice.
     * Emits what was stored.
     */
    Observable<LocalSavedSearchModel> saveSearch(LocalSavedSearchModel search);

    /** Removes the search with the search's title; emits whether there was one. */
    Observable<Boolean> deleteSearch(LocalSavedSearchModel search);

    /** Removes every saved search; emits whether there was any. */
    Observable<Boolean> deleteAllSearches();
}
