package com.OBRERIO.traderonline.data.saveddealers;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealerModel;

import java.util.List;

import io.reactivex.Observable;

/**
 * Where the saved dealers are kept. Each call does its work when subscribed to and emits once.
 */
public interface SavedDealersDataSource {
    /** The saved dealers in the order they were saved. */
    Observable<List<DealerModel>> getSavedDealers();

    Observable<Boolean> isSaved(long dealerId);

    /** Saves the dealer, replacing a saved dealer with the same id; emits what was stored. */
    Observable<LocalSavedDealerModel> saveDealer(DealerModel dealer);

    /** Removes the dealer with the dealer's id; emits whether one was saved. */
    Observable<Boolean> deleteDealer(DealerModel dealer);
}
