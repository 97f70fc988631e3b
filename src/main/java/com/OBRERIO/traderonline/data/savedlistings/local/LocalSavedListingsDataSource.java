/*
 * Stores saved listings as LocalSavedListingModel rows in the Realm that the injected
 * configuration names. Every method defers its work with fromCallable and opens its own Realm
 * instance inside try-with-resources, so subscribing twice repeats the work, and an exception
 * reaches the subscriber as onError. Writes run inside executeTransaction, and one-element arrays
 * pass results out of the lambdas, which can't assign captured locals.
 */
package com.OBRERIO.traderonline.data.savedlistings.local;

import com.OBRERIO.traderonline.data.savedlistings.SavedListingsDataSource;

import java.util.List;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * The saved listings in the local Realm. Every call opens the Realm on the thread it is subscribed
 * on and closes it before emitting; what it emits is detached from the Realm.
 */
public class LocalSavedListingsDataSource implements SavedListingsDataSource {
    private final RealmConfiguration configuration;

    public LocalSavedListingsDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<List<LocalSavedListingModel>> getSavedListings() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                // Oldest saveDate first. copyFromRealm copies the whole result into plain objects
                // before the Realm closes, so the list stays readable afterwards. An empty table
                // emits an empty list.
                return realm.copyFromRealm(realm.where(LocalSavedListingModel.class).sort("saveDate").findAll());
            }
        });
    }

    @Override
    public Observable<Boolean> isSaved(long listingId) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                return realm.where(LocalSavedListingModel.class).equalTo("id", listingId).findFirst() != null;
            }
        });
    }

    @Override
    public Observable<Boolean> saveListing(LocalSavedListingModel listing) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                // Replaces any row with the same id. saveDate is whatever the given object holds
                // from when it was built, so the order follows when that snapshot was made. Emits
                // true once the transaction completes; a failure arrives as onError instead.
                realm.executeTransaction(r -> r.copyToRealmOrUpdate(listing));
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteListing(LocalSavedListingModel listing) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                realm.executeTransaction(r -> {
                    RealmResults<LocalSavedListingModel> saved =
                            r.where(LocalSavedListingModel.class).equalTo("id", listing.getId()).findAll();
                    // True only if a row with that id existed, so deleting an unsaved listing
                    // emits false.
                    deleted[0] = saved.deleteAllFromRealm();
                });
                return deleted[0];
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllListings() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                // An empty table makes deleteAllFromRealm return false, so the Observable emits
                // false.
                realm.executeTransaction(r -> deleted[0] = r.where(LocalSavedListingModel.class).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }
}
