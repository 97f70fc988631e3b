package com.OBRERIO.traderonline.data.savedsearches;

import com.OBRERIO.traderonline.data.savedsearches.local.DeletedSearchDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.DeletedSearchModel;

import io.reactivex.Observable;

/**
 * The saved searches removed locally and still to be removed from the user's account, by account id.
 */
public class DeletedSearchesRepo {
    private final DeletedSearchDataSource dataSource;

    public DeletedSearchesRepo(DeletedSearchDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<Boolean> isSaved(String myTraderId) {
        return dataSource.isSaved(myTraderId);
    }

    /** Queues the removed search (the name follows the saved-listings queue's). */
    public Observable<DeletedSearchModel> saveListing(DeletedSearchModel search) {
        return dataSource.saveSearch(search);
    }

    public Observable<Boolean> deleteSearch(String myTraderId) {
        return dataSource.deleteSearch(myTraderId);
    }
}
