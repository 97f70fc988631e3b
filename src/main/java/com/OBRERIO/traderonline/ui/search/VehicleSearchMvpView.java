package com.OBRERIO.traderonline.ui.search;

import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

/**
 * The classic search results screen as its presenter sees it. The content is the list of result
 * rows.
 */
public interface VehicleSearchMvpView extends MvpLceView<List<SearchResultsViewType>> {

    /** The query as the counts request left it (with its total). */
    void setSearchQuery(VehicleSearchQuery query);

    /** The search found numResults listings: build the list for them and load the first page. */
    void setSearchLayout(int numResults);

    void setFilterCounts(FilterCount filterCounts);

    void setPagination(Pagination pagination);

    /** One more result row, in order. */
    void addItem(SearchResultsViewType item);

    /** Called once per listing handed to the view. */
    void checkActionLastPageTracking();

    /** The search found nothing. */
    void showZeroResultsDialog();
}
