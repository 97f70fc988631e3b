/*
 * Stores saved dealers as LocalSavedDealerModel rows in the Realm that the injected configuration
 * names. Each method defers its work with fromCallable, so nothing touches the Realm until
 * subscription, and a failure inside reaches the subscriber as onError. Writes run in
 * executeTransaction, and one-element arrays carry results out of the lambdas.
 */
package com.OBRERIO.traderonline.data.saveddealers.local;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersDataSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The saved dealers in the local Realm. Every call opens the Realm on the thread it is subscribed
 * on and closes it before emitting; what it emits is detached from the Realm.
 */
public class LocalSavedDealersDataSource implements SavedDealersDataSource {
    private final RealmConfiguration configuration;

    public LocalSavedDealersDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<List<DealerModel>> getSavedDealers() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                List<DealerModel> dealers = new ArrayList<>();
                // Ascending saveDate puts the earliest saved dealer first, and an empty table
                // gives an empty list. Each row is converted while the Realm is still open.
                for (LocalSavedDealerModel saved : realm.where(LocalSavedDealerModel.class).sort("saveDate").findAll()) {
                    dealers.add(saved.toDealerModel());
                }
                return dealers;
            }
        });
    }

    @Override
    public Observable<Boolean> isSaved(long dealerId) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                return realm.where(LocalSavedDealerModel.class).equalTo("id", dealerId).findFirst() != null;
            }
        });
    }

    @Override
    public Observable<LocalSavedDealerModel> saveDealer(DealerModel dealer) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                LocalSavedDealerModel[] saved = new LocalSavedDealerModel[1];
                // The constructor stamps saveDate now, so saving a dealer again replaces its whole
                // row and moves it to the end of the list. copyFromRealm returns an object that
                // stays readable after the Realm closes.
                realm.executeTransaction(r -> saved[0] = r.copyFromRealm(r.copyToRealmOrUpdate(new LocalSavedDealerModel(dealer))));
                return saved[0];
            }
        });
    }

    @Override
    public Observable<Boolean> deleteDealer(DealerModel dealer) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                realm.executeTransaction(r -> deleted[0] = r.where(LocalSavedDealerModel.class)
                        .equalTo("id", dealer.getId()).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }
}
