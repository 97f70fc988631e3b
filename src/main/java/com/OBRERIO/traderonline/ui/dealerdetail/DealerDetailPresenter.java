/*
 * Drives a dealer's page: it pages through the dealer's vehicle search, streams each result into
 * the view as a row, tracks whether the dealer is saved, and runs the call-dealer flow. Each Rx
 * chain subscribes on the io scheduler and delivers on the Android main thread, and each view
 * update goes through ifViewAttached, so a detached view is skipped. loadData starts a fresh load,
 * loadMore advances one page, and getSearchCounts fetches pagination totals. Every vehicle shown,
 * across all pages, is kept in listingsFromSearch.
 */
package com.OBRERIO.traderonline.ui.dealerdetail;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DealerDetailPresenter extends MvpBasePresenter<DealerDetailMvpView> {

    private DealerModel dealerModel;
    private final ElasticApiService apiService;
    private VehicleSearchQuery searchQuery;
    private ElasticVehicleSearchDataSource elasticVehicleSearchDataSource;
    /**
     * Grows by one per emitted result and is not cleared here; its size gives the next row's
     * position.
     */
    private final List<VehicleModel> listingsFromSearch;

    private final SavedDealersRepo savedDealersRepo;
    /**
     * Mirrors the stored saved state: set by the lookup in loadData and flipped by
     * onSaveButtonClicked before the store call finishes.
     */
    private boolean isSaved = false;

    private CompositeDisposable compositeDisposable;
    /**
     * Holds only the latest search or counts subscription; the saved-state lookup lives in
     * compositeDisposable.
     */
    private Disposable disposable;

    public DealerDetailPresenter(DealerModel dealerModel, ElasticApiService apiService, VehicleSearchQuery searchQuery, SavedDealersRepo savedDealersRepo) {
        this.dealerModel = dealerModel;
        this.apiService = apiService;
        this.searchQuery = searchQuery;
        this.elasticVehicleSearchDataSource = new ElasticVehicleSearchDataSource(apiService);
        this.savedDealersRepo = savedDealersRepo;
        this.listingsFromSearch = new ArrayList<>();
    }

    /**
     * Acts only when a live composite exists: it disposes it, replaces it with an empty one, and
     * disposes the single search subscription. If the composite is null or already disposed,
     * disposable is left as it is.
     */
    private void cleanDisposable() {
        if ((compositeDisposable!=null) && (!(compositeDisposable.isDisposed()))) {
            compositeDisposable.dispose();
            compositeDisposable = new CompositeDisposable();
            if (disposable != null) {
                if (disposable.isDisposed()) {
                    disposable = null;
                } else {
                    disposable.dispose();
                    disposable = null;
                }
            }
        }
    }

    public void loadMore(int page, int totalCount) {
        // Mutates the shared query, e.g. page 2 becomes 3, so later fetches keep the new page.
        searchQuery.setPageNumber(searchQuery.getPageNumber() + 1);
        fetchQuery(false);
    }

    private void fetchQuery(boolean pullToRefresh) {
        // find emits one model per vehicle; the map step runs on the main thread and uses the
        // number of vehicles already collected as the row position, e.g. the 21st vehicle gets
        // position 20.
        disposable = elasticVehicleSearchDataSource.find(searchQuery)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(model -> new SearchResultModel.Builder(model, searchQuery)
                        .position(listingsFromSearch.size())
                        .build()
                )
                .map(RegularSearchViewModel::new)
                .subscribe(
                        model -> {
                            ifViewAttached(MvpLceView::showContent);
                            ifViewAttached(view -> view.addItem(model));
                            ifViewAttached(DealerDetailMvpView::checkActionLastPageTracking);
                            // Recording the vehicle after the row is added keeps the next map
                            // step's position one higher.
                            listingsFromSearch.add(model.getSearchResultModel().getVehicleObject());
                        }
                        ,
                        e -> {
                            // An error ends the stream; the pullToRefresh flag is passed through
                            // so the view can choose how to show it.
                            ifViewAttached(view -> view.showError(e, pullToRefresh));
                        }
                );
    }

    public void loadData(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        // Runs first so an earlier lookup and search are disposed before new ones start; the
        // saved-state lookup and the search then run side by side.
        cleanDisposable();
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                savedDealersRepo.isSaved(dealerModel.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                saved -> {
                                    isSaved = saved;
                                    ifViewAttached(view -> view.showDealerSaved(isSaved));
                                },
                                e -> {
                                    // A failed lookup leaves isSaved unchanged and only shows a
                                    // message; the search still runs.
                                    ifViewAttached(view -> view.showErrorMessage(R.string.error_dealer_saving));
                                }
                        )
        );
        fetchQuery(pullToRefresh);
    }

    public void getSearchCounts(boolean pullToRefresh) {
        // The flag is set on the shared query object and not reset here, so later fetches with
        // this query carry it too.
        searchQuery.setIsFilterCounts(true);
        ElasticVehicleQuerySearchDataSource elasticVehicleQuerySearchDataSource = new ElasticVehicleQuerySearchDataSource(apiService, searchQuery);
        // Disposes a running search and saved-state lookup before disposable is replaced by the
        // counts request.
        cleanDisposable();
        disposable = elasticVehicleQuerySearchDataSource
                .getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // Any exception while applying the result, e.g. a null pagination,
                            // goes to showError instead of the error callback.
                            try {
                                ifViewAttached(view -> view.setPagination(result.getPagination()));
                                // A total of zero only updates the pagination; the dealer count,
                                // query total and layout keep their values.
                                if (result.getPagination().getTotal() > 0) {
                                    // A dealer opened from a listing comes without its count; saved, it shows this one.
                                    dealerModel.setActiveAdCount(result.getPagination().getTotal());
                                    searchQuery.setTotalResults(result.getPagination().getTotal());
                                    ifViewAttached(view -> view.setSearchQuery(searchQuery));
                                    ifViewAttached(view -> view.setLayout(result.getPagination().getTotal()));
                                }
                            } catch (Exception e) {
                                ifViewAttached(view -> view.showError(e, pullToRefresh));

                            }
                        },
                        e -> {
                            e.printStackTrace();
                            ifViewAttached(view -> view.showError(e, pullToRefresh));
                        }
                );
    }


    /**
     * The flag flips before the store call completes. On failure an error is shown and the flag is
     * restored.
     */
    public void onSaveButtonClicked() {
        isSaved = !isSaved;
        if (isSaved) {
            saveToFavorites();
        } else {
            removeFromFavorites();
        }
    }

    private void saveToFavorites() {
        // This subscription is not added to any disposable, so it runs on if the view detaches,
        // and ifViewAttached then drops the result.
        savedDealersRepo.saveDealer(dealerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> ifViewAttached(DealerDetailMvpView::showDealerSaved),
                        e -> {
                            isSaved = false;
                            ifViewAttached(view -> view.showErrorMessage(R.string.error_dealer_saving));
                        });
    }

    private void removeFromFavorites() {
        savedDealersRepo.deleteDealer(dealerModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        deleted -> ifViewAttached(view -> view.showDealerSaved(false)),
                        e -> {
                            isSaved = true;
                            ifViewAttached(view -> view.showErrorMessage(R.string.error_dealer_saving));
                        });
    }

    void callDealer() {
        ifViewAttached(view -> {
            // Nothing happens when the view reports the permission missing.
            if (view.validatePhoneCallPermissions()) {
                launchPhoneCallIntent();
            }
        });
    }

    void launchPhoneCallIntent() {
        ifViewAttached(view -> {
            // The receiver is registered before the call intent opens, then a fixed tracking
            // string is sent.
            view.registerCallConfirmedReceiver();
            view.openPhoneCallIntent();
            view.trackGalleryEvent("event19=1");
        });
    }

    void trackCallConfirmedEvent() {
        ifViewAttached(view -> view.trackGalleryEvent("event29=1"));
    }

    public List<VehicleModel> getListingsFromSearch() {
        // Returns the live list, not a copy, so callers see later additions.
        return listingsFromSearch;
    }

}
