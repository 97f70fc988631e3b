/*
 * Gives the rest of the app its access to saved dealers. Every method returns the data source's
 * Observable unchanged, so the data source and the subscriber decide when the work runs, on which
 * thread, and how errors arrive.
 */
package com.OBRERIO.traderonline.data.saveddealers;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealerModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * The saved dealers, read and written through a {@link SavedDealersDataSource}.
 */
public class SavedDealersRepo {
    private final SavedDealersDataSource dataSource;

    /**
     * Receives whichever SavedDealersDataSource the app component binds; the repo adds no caching
     * of its own.
     */
    @Inject
    public SavedDealersRepo(SavedDealersDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public Observable<List<DealerModel>> getSavedDealers() {
        return dataSource.getSavedDealers();
    }

    public Observable<Boolean> isSaved(long dealerId) {
        return dataSource.isSaved(dealerId);
    }

    public Observable<LocalSavedDealerModel> saveDealer(DealerModel dealer) {
        return dataSource.saveDealer(dealer);
    }

    public Observable<Boolean> deleteDealer(DealerModel dealer) {
        return dataSource.deleteDealer(dealer);
    }
}
