/*
 * Runs each saved-search read or write inside fromCallable, opening a Realm from the injected
 * configuration with try-with-resources and closing it before the value is emitted. Writes run in
 * executeTransaction, and results are detached with copyFromRealm so they stay usable after the
 * Realm closes. Saving first deletes other-titled rows holding the same account id, then upserts
 * by title.
 */
package com.OBRERIO.traderonline.data.savedsearches.local;

import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The saved searches in the local Realm. Every call opens the Realm on the thread it is subscribed
 * on and closes it before emitting; what it emits is detached from the Realm.
 */
public class LocalSavedSearchesDataSource implements SavedSearchesDataSource {
    private final RealmConfiguration configuration;

    @Inject
    public LocalSavedSearchesDataSource(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Observable<List<LocalSavedSearchModel>> getSavedSearches() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                // Sorted by createDate ascending, so the list is in first-save order;
                // copyFromRealm detaches every row.
                return realm.copyFromRealm(realm.where(LocalSavedSearchModel.class).sort("createDate").findAll());
            }
        });
    }

    @Override
    public Maybe<LocalSavedSearchModel> getSearch(String myTraderId) {
        return Maybe.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                LocalSavedSearchModel found =
                        realm.where(LocalSavedSearchModel.class).equalTo("myTraderId", myTraderId).findFirst();
                // A null makes the Maybe complete empty.
                return found != null ? realm.copyFromRealm(found) : null;
            }
        });
    }

    @Override
    public Observable<LocalSavedSearchModel> saveSearch(LocalSavedSearchModel search) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                // The transaction lambda cannot assign a local, so the result comes out through
                // this list, as the boolean arrays below do.
                List<LocalSavedSearchModel> saved = new ArrayList<>(1);
                realm.executeTransaction(r -> {
                    // With an account id, rows under a different title that carry it are removed
                    // first, e.g. saving "Big trucks" with id 7 deletes "Trucks" with id 7.
                    if (search.getMyTraderId() != null) {
                        List<LocalSavedSearchModel> renamed = new ArrayList<>();
                        for (LocalSavedSearchModel stored : r.where(LocalSavedSearchModel.class)
                                .equalTo("myTraderId", search.getMyTraderId()).findAll()) {
                            // The null-safe title check keeps a row under the same title, which
                            // copyToRealmOrUpdate then replaces.
                            if (stored.getTitle() == null ? search.getTitle() != null : !stored.getTitle().equals(search.getTitle())) {
                                renamed.add(stored);
                            }
                        }
                        for (LocalSavedSearchModel stale : renamed) {
                            // Deleted by title, the primary key, so only the stale row goes.
                            r.where(LocalSavedSearchModel.class).equalTo("title", stale.getTitle()).findAll().deleteAllFromRealm();
                        }
                    }
                    // Upserts by the title key and returns a detached copy of the managed row.
                    saved.add(r.copyFromRealm(r.copyToRealmOrUpdate(search)));
                });
                return saved.get(0);
            }
        });
    }

    @Override
    public Observable<Boolean> deleteSearch(LocalSavedSearchModel search) {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                // deleteAllFromRealm reports false when no row had this title.
                realm.executeTransaction(r -> deleted[0] = r.where(LocalSavedSearchModel.class)
                        .equalTo("title", search.getTitle()).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllSearches() {
        return Observable.fromCallable(() -> {
            try (Realm realm = Realm.getInstance(configuration)) {
                boolean[] deleted = new boolean[1];
                realm.executeTransaction(r -> deleted[0] = r.where(LocalSavedSearchModel.class).findAll().deleteAllFromRealm());
                return deleted[0];
            }
        });
    }
}
