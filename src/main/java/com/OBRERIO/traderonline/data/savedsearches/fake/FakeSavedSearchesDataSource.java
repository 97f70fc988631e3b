/*
 * Holds saved searches in a title-keyed LinkedHashMap guarded by its own monitor, and wraps each
 * read or write in fromCallable so the lock is taken only on subscription. The map keeps insertion
 * order, which getSavedSearches returns as a snapshot list; a put on an existing title replaces
 * the value but keeps its original position.
 */
package com.OBRERIO.traderonline.data.savedsearches.fake;

import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Saved searches kept in memory for the mock environment, with the same rules as the Realm-backed
 * source: one search per title, and a search with an account id replaces the one stored with that
 * id. Nothing survives the process.
 */
@Singleton
public class FakeSavedSearchesDataSource implements SavedSearchesDataSource {
    /**
     * Keyed by title, so the title is the identity; every access synchronizes on this map.
     */
    private final Map<String, LocalSavedSearchModel> searches = new LinkedHashMap<>();

    @Inject
    public FakeSavedSearchesDataSource() {
    }

    @Override
    public Observable<List<LocalSavedSearchModel>> getSavedSearches() {
        return Observable.fromCallable(() -> {
            synchronized (searches) {
                // A copy, so callers can iterate while later saves change the map.
                return new ArrayList<>(searches.values());
            }
        });
    }

    @Override
    public Maybe<LocalSavedSearchModel> getSearch(String myTraderId) {
        return Maybe.fromCallable(() -> {
            synchronized (searches) {
                for (LocalSavedSearchModel search : searches.values()) {
                    if (Objects.equals(search.getMyTraderId(), myTraderId)) {
                        return search;
                    }
                }
                // A null from fromCallable makes the Maybe complete empty; a null myTraderId
                // matches the first search that has no account id.
                return null;
            }
        });
    }

    @Override
    public Observable<LocalSavedSearchModel> saveSearch(LocalSavedSearchModel search) {
        return Observable.fromCallable(() -> {
            synchronized (searches) {
                // First drop entries under other titles that carry the same account id, e.g.
                // stored "Trucks" with id 7 goes when "Big trucks" with id 7 is saved; a
                // same-title entry is left for put to replace.
                if (search.getMyTraderId() != null) {
                    for (Iterator<LocalSavedSearchModel> it = searches.values().iterator(); it.hasNext(); ) {
                        LocalSavedSearchModel stored = it.next();
                        if (search.getMyTraderId().equals(stored.getMyTraderId())
                                && !Objects.equals(stored.getTitle(), search.getTitle())) {
                            it.remove();
                        }
                    }
                }
                searches.put(search.getTitle(), search);
                return search;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteSearch(LocalSavedSearchModel search) {
        return Observable.fromCallable(() -> {
            synchronized (searches) {
                return searches.remove(search.getTitle()) != null;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllSearches() {
        return Observable.fromCallable(() -> {
            synchronized (searches) {
                boolean any = !searches.isEmpty();
                searches.clear();
                return any;
            }
        });
    }
}
