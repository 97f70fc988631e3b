/*
 * Callbacks the dealer detail presenter drives: loading, content and error states for a list of
 * search rows, plus saved-dealer state, paging info, and the phone-call and tracking steps.
 */
package com.OBRERIO.traderonline.ui.dealerdetail;

import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;

import java.util.List;

public interface DealerDetailMvpView extends MvpLceView<List<SearchResultsViewType>> {

    /**
     * The presenter passes the search's total result count here.
     */
    void setLayout(int position);

    void addItem(SearchResultsViewType p);

    void setSearchQuery(VehicleSearchQuery searchQuery);

    void checkActionLastPageTracking();

    void setPagination(Pagination pagination);

    void showErrorMessage(int messageResId);

    void showDealerSaved(boolean saved);

    /**
     * The presenter calls this form after a successful save; the boolean form after the
     * saved-state lookup or a delete.
     */
    void showDealerSaved();

    boolean validatePhoneCallPermissions();

    void registerCallConfirmedReceiver();

    void openPhoneCallIntent();

    void trackGalleryEvent(String query);
}
