package com.OBRERIO.traderonline.data.savedlistings.local;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The queue of removed saved listings in the local Realm (see {@link DeletedListingModel}).
 */
public class DeletedListingDataSource {
    private final RealmConfiguration configuration;

    public DeletedListingDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Whether the listing id is queued; emits once when subscribed. */
    public Observable<Boolean> isSaved(long listingId) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                return realm.where(DeletedListingModel.class).equalTo("id", listingId).findFirst() != null;
            }
        });
    }

    /** Queues the listing id; emits the queued entry when subscribed. */
    public Observable<DeletedListingModel> saveListing(DeletedListingModel listing) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                DeletedListingModel[] saved = new DeletedListingModel[1];
                realm.executeTransaction(r -> saved[0] = r.copyFromRealm(r.copyToRealmOrUpdate(listing)));
                return saved[0];
            }
        });
    }

    /** Takes the listing id out of the queue now, on the calling thread; true when it was queued. */
    public boolean deleteListing(DeletedListingModel listing) {
        try (Realm realm = Realm.getInstance(configuration)) {
            boolean[] deleted = new boolean[1];
            realm.executeTransaction(r -> deleted[0] =
                    r.where(DeletedListingModel.class).equalTo("id", listing.getId()).findAll().deleteAllFromRealm());
            return deleted[0];
        }
    }
}
