package com.OBRERIO.traderonline.ui.search;

import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.SearchResultModel;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the classic search screen's query: first its size and filter counts, then its listings page
 * by page. Every listing handed to the view is also kept for the swipeable detail cards.
 */
public class VehicleSearchPresenter extends MvpBasePresenter<VehicleSearchMvpView> {

    private final ElasticApiService apiService;
    private final VehicleSearchQuery searchQuery;
    private final ElasticVehicleSearchDataSource vehicleSearchDataSource;
    private final List<VehicleModel> listingsFromSearch = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public VehicleSearchPresenter(ElasticApiService apiService, VehicleSearchQuery searchQuery) {
        this.apiService = apiService;
        this.searchQuery = searchQuery;
        this.vehicleSearchDataSource = new ElasticVehicleSearchDataSource(apiService);
    }

    /**
     * Asks how many listings the query finds, with the filter counts. A positive total lets the
     * view build its list (which then loads the first page); none shows the zero results message.
     */
    public void getSearchCounts(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        searchQuery.setIsFilterCounts(true);
        disposables.add(new ElasticVehicleQuerySearchDataSource(apiService, searchQuery)
                .getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // The counts are asked once; the pages that follow don't carry them.
                            searchQuery.setIsFilterCounts(false);
                            int total = result.getPagination() != null ? result.getPagination().getTotal() : 0;
                            ifViewAttached(view -> {
                                view.setPagination(result.getPagination());
                                view.setFilterCounts(result.getFilterCounts());
                            });
                            if (total > 0) {
                                searchQuery.setTotalResults(total);
                                ifViewAttached(view -> {
                                    view.setSearchQuery(searchQuery);
                                    view.setSearchLayout(total);
                                });
                            } else {
                                ifViewAttached(view -> {
                                    view.setSearchQuery(searchQuery);
                                    view.showZeroResultsDialog();
                                });
                            }
                        },
                        e -> {
                            searchQuery.setIsFilterCounts(false);
                            ifViewAttached(view -> view.showError(e, pullToRefresh));
                        }));
    }

    /** Loads the query's current page, from the first listing kept so far. */
    public void loadData(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        fetchPage(pullToRefresh);
    }

    /**
     * Loads the next page. Both arguments are the scroll listener's and are not needed: the page
     * is the query's own page number plus one.
     */
    public void loadMore(int page, int totalItemsCount) {
        searchQuery.setPageNumber(searchQuery.getPageNumber() + 1);
        fetchPage(false);
    }

    private void fetchPage(boolean pullToRefresh) {
        disposables.add(vehicleSearchDataSource.find(searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The position of a row is its index among all listings loaded so far.
                .map(model -> new SearchResultModel.Builder(model, searchQuery)
                        .position(listingsFromSearch.size())
                        .build())
                .map(RegularSearchViewModel::new)
                .subscribe(
                        model -> {
                            listingsFromSearch.add(model.getSearchResultModel().getVehicleObject());
                            ifViewAttached(MvpLceView::showContent);
                            ifViewAttached(view -> view.addItem(model));
                            ifViewAttached(VehicleSearchMvpView::checkActionLastPageTracking);
                        },
                        e -> ifViewAttached(view -> view.showError(e, pullToRefresh))));
    }

    /** The listings handed to the view so far, in order (the live list). */
    public List<VehicleModel> getListingsFromSearch() {
        return listingsFromSearch;
    }

    /** The page of the query last asked for. */
    public int getSearchQueryPageNumber() {
        return searchQuery.getPageNumber();
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }
}
