package com.OBRERIO.traderonline.data.savedsearches.local;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The queue of removed saved searches in the local Realm (see {@link DeletedSearchModel}). Each
 * call does its work when subscribed to and emits once.
 */
public class DeletedSearchDataSource {
    private final RealmConfiguration configuration;

    public DeletedSearchDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Whether the account id is queued. */
    public Observable<Boolean> isSaved(String myTraderId) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                return realm.where(DeletedSearchModel.class).equalTo("myTraderId", myTraderId).findFirst() != null;
            }
        });
    }

    /** Queues the account id; emits the queued entry. */
    public Observable<DeletedSearchModel> saveSearch(DeletedSearchModel search) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                DeletedSearchModel[] saved = new DeletedSearchModel[1];
                realm.executeTransaction(r -> saved[0] = r.copyFromRealm(r.copyToRealmOrUpdate(search)));
                return saved[0];
            }
        });
    }

    /** Takes the account id out of the queue; emits whether it was queued. */
    public Observable<Boolean> deleteSearch(String myTraderId) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                realm.executeTransaction(r -> deleted[0] = r.where(DeletedSearchModel.class)
                        .equalTo("myTraderId", myTraderId).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }
}
