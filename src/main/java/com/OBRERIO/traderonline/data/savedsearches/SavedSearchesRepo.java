/*
 * Hands every saved-search call unchanged to the injected data source; the repository keeps no
 * state and adds no rules, so which store answers, the Realm or the in-memory one, depends only on
 * the injected binding.
 */
package com.OBRERIO.traderonline.data.savedsearches;

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The saved searches, read and written through a {@link SavedSearchesDataSource}.
 */
public class SavedSearchesRepo {
    private final SavedSearchesDataSource dataSource;

    @Inject
    public SavedSearchesRepo(SavedSearchesDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<List<LocalSavedSearchModel>> getSavedSearches() {
        return dataSource.getSavedSearches();
    }

    public Maybe<LocalSavedSearchModel> getSearch(String myTraderId) {
        return dataSource.getSearch(myTraderId);
    }

    /**
     * Dropping a renamed copy by account id happens inside the data source, not here.
     */
    public Observable<LocalSavedSearchModel> saveSearch(LocalSavedSearchModel search) {
        return dataSource.saveSearch(search);
    }

    public Observable<Boolean> deleteSearch(LocalSavedSearchModel search) {
        return dataSource.deleteSearch(search);
    }

    public Observable<Boolean> deleteAllSearches() {
        return dataSource.deleteAllSearches();
    }
}
