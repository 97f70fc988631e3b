/*
 * Runs the listings and searches reconciliations as two branches on RxJava's IO scheduler, with no
 * hop back to the main thread, so the callbacks can run concurrently. Both branches share one
 * pending counter: each counted asynchronous step calls begin() before it subscribes and end() or
 * fail() when it finishes. A step starts its counted follow-ups before ending itself, so the count
 * reaches zero only after the last step of both branches. That final end() clears the sync flag
 * and stops the service, and onDestroy cancels whatever is still running.
 */
package com.OBRERIO.traderonline.data.nebulous;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.SavedListing;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource;
import com.OBRERIO.traderonline.data.model.search.SavedSearch;
import com.OBRERIO.traderonline.data.savedlistings.DeletedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingDataSource;
import com.OBRERIO.traderonline.data.savedlistings.local.DeletedListingModel;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedsearches.DeletedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.local.DeletedSearchDataSource;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.util.DWSLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Brings the saved listings and saved searches of this device and of the signed-in user's account
 * together. Started by TraderApp.sync(context) after a sign-in or at app start.
 * <ul>
 *   <li>Saved in the account but not here: stored here, unless the user removed it here while
 *   signed out (it is then in the deleted queue), in which case it is removed from the account
 *   and from the queue.</li>
 *   <li>Saved here but not in the account (saved while signed out): sent to the account.</li>
 *   <li>In both: searches take the account's title and email flag.</li>
 * </ul>
 * Listings are fetched from the search service to store or send them whole. While it runs,
 * MyTraderUser's syncInProgress is true; a start while a sync runs, or while nobody is signed
 * in, does nothing. The service stops itself when all work is done, failed parts only logged.
 */
public class NebulousSyncService extends Service {

    private static final String TAG = NebulousSyncService.class.getSimpleName();

    /**
     * Holds each subscription of the run so onDestroy can cancel them together; finished
     * subscriptions stay in it until cleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Asynchronous steps still running; the sync ends when it drops to 0. */
    private final AtomicInteger pending = new AtomicInteger();
    /**
     * Written on the main thread and read by end() on IO threads, hence volatile. stopSelf(int)
     * only stops the service when given the newest start id, so end() uses this instead of the id
     * that began the sync.
     */
    private volatile int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded even for a start that is then ignored, so a sync already running stops the
        // service with this newest id when it finishes.
        lastStartId = startId;
        MyTraderUser user = MyTraderUser.getCurrentUser();
        // On this path the service stops at once only if no step is pending; otherwise the running
        // sync's last end() stops it.
        if (!user.isLoggedIn() || user.isSyncInProgress()) {
            if (pending.get() == 0) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        // Set on the main thread before any asynchronous step, so a start arriving meanwhile
        // returns early.
        user.setSyncInProgress(true);

        NebulousApiService apiService = TraderApp.get(this).getNebulousApiService();
        RealmConfiguration configuration = TraderApp.get(this).getRealmConfiguration();

        // One count per branch is taken before either branch subscribes, so a fast listings branch
        // cannot bring the counter to zero before searches have begun.
        begin();
        begin();
        syncListings(apiService, configuration);
        syncSearches(apiService, configuration);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        // Steps cancelled by clear() never reach end(), so the flag is cleared here when work was
        // still pending; pending itself is left as is.
        if (pending.get() > 0) {
            MyTraderUser.getCurrentUser().setSyncInProgress(false);
        }
        super.onDestroy();
    }

    // region listings

    private void syncListings(NebulousApiService apiService, RealmConfiguration configuration) {
        SavedListingsRepo localRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(configuration));
        // The chain is account fetch, then local read, then merge. The local read's count is taken
        // before the account step's end(), which keeps the branch above zero across the hand-over.
        disposables.add(apiService.getSavedListings()
                .subscribeOn(Schedulers.io())
                .subscribe(accountResult -> {
                    begin();
                    disposables.add(localRepo.getSavedListings()
                            .subscribeOn(Schedulers.io())
                            .subscribe(localListings -> {
                                // mergeListings subscribes its own counted steps before returning,
                                // so this end() cannot finish the sync while they run.
                                mergeListings(accountResult.getResult(), localListings, localRepo, configuration);
                                end();
                            }, e -> fail("reading local listings", e)));
                    end();
                }, e -> fail("fetching account listings", e)));
    }

    private void mergeListings(List<SavedListing> accountListings, List<LocalSavedListingModel> localListings,
                               SavedListingsRepo localRepo, RealmConfiguration configuration) {
        Set<Long> localIds = new HashSet<>();
        for (LocalSavedListingModel local : localListings) {
            localIds.add(local.getId());
        }
        // Keyed by ad id, so duplicate account entries collapse to the last one, while insertion
        // order keeps the account's order for missingHere.
        Map<Long, SavedListing> accountByAdId = new LinkedHashMap<>();
        for (SavedListing saved : accountListings) {
            accountByAdId.put(saved.getAdId(), saved);
        }

        Set<Long> toUpload = new HashSet<>();
        for (Long localId : localIds) {
            if (!accountByAdId.containsKey(localId)) {
                toUpload.add(localId);
            }
        }

        // Example: local {1, 2} and account {2, 3} give toUpload {1} and missingHere [3]. If 3 is
        // in the deleted queue, it is removed from the account and only 1 is fetched, to be
        // uploaded.
        List<SavedListing> missingHere = new ArrayList<>();
        for (SavedListing saved : accountByAdId.values()) {
            if (!localIds.contains(saved.getAdId())) {
                missingHere.add(saved);
            }
        }

        // With nothing to check against the deleted queue, this goes straight to the fetch, which
        // may then only upload.
        if (missingHere.isEmpty()) {
            fetchAndStoreListings(new HashSet<>(), toUpload, localRepo);
            return;
        }

        // Each listing missing here is checked against the deleted queue; the listings to fetch
        // are known once every check has answered.
        DeletedListingsRepo deletedRepo = new DeletedListingsRepo(new DeletedListingDataSource(configuration));
        // Filled from IO-thread callbacks that may run concurrently, hence synchronized. A plain
        // copy is handed on once every check has answered.
        Set<Long> toDownload = java.util.Collections.synchronizedSet(new HashSet<>());
        // A single begin() covers all the checks; the callback that brings this countdown to zero
        // launches the fetch and releases that count.
        AtomicInteger checks = new AtomicInteger(missingHere.size());
        begin();
        for (SavedListing saved : missingHere) {
            long adId = saved.getAdId();
            disposables.add(deletedRepo.isSaved(adId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(isDeletedHere -> {
                        if (isDeletedHere) {
                            MyTraderUser.getCurrentUser().removeListingFromMytrader(this, saved);
                            deletedRepo.deleteListing(new DeletedListingModel(adId));
                        } else {
                            toDownload.add(adId);
                        }
                        if (checks.decrementAndGet() == 0) {
                            fetchAndStoreListings(new HashSet<>(toDownload), toUpload, localRepo);
                            end();
                        }
                    }, e -> {
                        toDownload.add(adId);
                        if (checks.decrementAndGet() == 0) {
                            fetchAndStoreListings(new HashSet<>(toDownload), toUpload, localRepo);
                            end();
                        }
                    }));
        }
    }

    /**
     * Fetches the listings of both sets from the search service, stores those of toDownload here
     * (marked as synced) and sends those of toUpload to the account.
     */
    private void fetchAndStoreListings(Set<Long> toDownload, Set<Long> toUpload, SavedListingsRepo localRepo) {
        // An empty request returns before begin(), leaving the caller's count untouched.
        List<Long> ids = new ArrayList<>(toDownload);
        ids.addAll(toUpload);
        if (ids.isEmpty()) {
            return;
        }
        ElasticVehicleSortableDataSource dataSource =
                new ElasticVehicleSortableDataSource(TraderApp.get(this).getElasticApiService());
        begin();
        // The two sets never overlap: download ids come only from the account, and upload ids are
        // absent from it. Listings the search service does not return are neither stored nor sent.
        disposables.add(dataSource.getData(ids, ElasticVehicleSortableDataSource.SORT_DEFAULT, null)
                .subscribeOn(Schedulers.io())
                .subscribe(results -> {
                    for (VehicleModel vehicle : results.getResult()) {
                        if (toDownload.contains(vehicle.getId())) {
                            LocalSavedListingModel local = new LocalSavedListingModel(vehicle);
                            local.setSyncedWithMyt(true);
                            // Each local save is counted on its own, and these begin() calls run
                            // before the outer end() below.
                            begin();
                            disposables.add(localRepo.saveListing(local)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(saved -> end(), e -> fail("storing a listing", e)));
                        }
                        if (toUpload.contains(vehicle.getId())) {
                            // This call is not counted, so the sync's end does not wait for
                            // whatever it does.
                            MyTraderUser.getCurrentUser().saveListingToMytrader(this, vehicle);
                        }
                    }
                    end();
                }, e -> fail("fetching listings", e)));
    }

    // endregion

    // region searches

    private void syncSearches(NebulousApiService apiService, RealmConfiguration configuration) {
        SavedSearchesRepo localRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(configuration));
        // Same account-then-local hand-over as the listings branch: the local read's count is
        // taken before the account step ends.
        disposables.add(apiService.getSavedSearches()
                .subscribeOn(Schedulers.io())
                .subscribe(accountResult -> {
                    begin();
                    disposables.add(localRepo.getSavedSearches()
                            .subscribeOn(Schedulers.io())
                            .subscribe(localSearches -> {
                                mergeSearches(accountResult.getResult(), localSearches, configuration);
                                end();
                            }, e -> fail("reading local searches", e)));
                    end();
                }, e -> fail("fetching account searches", e)));
    }

    private void mergeSearches(List<SavedSearch> accountSearches, List<LocalSavedSearchModel> localSearches,
                               RealmConfiguration configuration) {
        // Local and account searches are matched by their account id; a local search without one
        // was saved while signed out.
        Set<String> localIds = new HashSet<>();
        for (LocalSavedSearchModel local : localSearches) {
            String myTraderId = local.getMyTraderId();
            if (myTraderId == null || myTraderId.isEmpty()) {
                // Saved while signed out: send it; the answer's id is stored on it.
                MyTraderUser.saveSearchToMyt(this, local);
            } else {
                localIds.add(myTraderId);
            }
        }

        DeletedSearchesRepo deletedRepo = new DeletedSearchesRepo(new DeletedSearchDataSource(configuration));
        for (SavedSearch saved : accountSearches) {
            String myTraderId = saved.getMyTraderId();
            if (myTraderId == null || myTraderId.isEmpty()) {
                continue;
            }
            // Present on both sides: the local copy is updated from the account one, with no queue
            // lookup.
            if (localIds.contains(myTraderId)) {
                MyTraderUser.updateSyncedLocalSearch(this, saved);
                continue;
            }
            // One count per lookup, released in its callback after any follow-up count has been
            // taken.
            begin();
            disposables.add(deletedRepo.isSaved(myTraderId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(isDeletedHere -> {
                        if (isDeletedHere) {
                            MyTraderUser.getCurrentUser().removeSearchFromMytrader(this, myTraderId);
                            // The queue deletion is counted separately, and that count is taken
                            // before the lookup's end() below.
                            begin();
                            disposables.add(deletedRepo.deleteSearch(myTraderId)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(deleted -> end(), e -> fail("clearing the deleted queue", e)));
                        } else {
                            MyTraderUser.saveLocalSearchFromMyt(this, saved);
                        }
                        end();
                    }, e -> fail("reading the deleted queue", e)));
        }
    }

    // endregion

    private void begin() {
        // Each begin() runs before the step it counts subscribes, so the counter cannot touch zero
        // between a step and its follow-ups.
        pending.incrementAndGet();
    }

    private void end() {
        // Only the call that brings the counter to exactly zero clears the flag and stops the
        // service.
        if (pending.decrementAndGet() == 0) {
            MyTraderUser.getCurrentUser().setSyncInProgress(false);
            // Uses the newest start id so the stop is not ignored when further starts arrived
            // during the sync.
            stopSelf(lastStartId);
        }
    }

    /**
     * A failure only logs the step name and the error's string, then releases its count, so one
     * failed step does not block the rest.
     */
    private void fail(String step, Throwable error) {
        DWSLog.e(TAG, "Sync failed " + step + ": " + error);
        end();
    }
}
