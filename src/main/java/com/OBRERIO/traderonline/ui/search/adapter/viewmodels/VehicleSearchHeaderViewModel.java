/*
 * Holds the data of the results header: the search query, the popular items marked as selected,
 * and whether the popular section is hidden. Like the other rows, it gets its view type from the
 * factory's header overload. Equality covers all three fields, so a change to any of them makes it
 * a different header.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewmodels;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The header row of the search results: the popular types or makes to narrow the search with,
 * the selected ones marked. With hidePopularSection (exposed filters shown) the section stays
 * hidden.
 */
public class VehicleSearchHeaderViewModel implements SearchResultsViewType {
    private final VehicleSearchQuery searchQuery;
    private final List<BrowseByViewModel> selectedPopularItems;
    private final boolean hidePopularSection;

    public VehicleSearchHeaderViewModel(VehicleSearchQuery searchQuery, List<BrowseByViewModel> selectedPopularItems) {
        // This two-argument form always shows the popular section.
        this(searchQuery, selectedPopularItems, false);
    }

    public VehicleSearchHeaderViewModel(VehicleSearchQuery searchQuery, List<BrowseByViewModel> selectedPopularItems,
                                        boolean hidePopularSection) {
        this.searchQuery = searchQuery;
        // The constructor copies the list, so later changes to the caller's list do not reach this
        // model. A null list becomes an empty one, so a header built with null equals one built
        // with an empty list.
        this.selectedPopularItems = selectedPopularItems != null ? new ArrayList<>(selectedPopularItems) : new ArrayList<>();
        this.hidePopularSection = hidePopularSection;
    }

    public VehicleSearchQuery getSearchQuery() {
        return searchQuery;
    }

    public List<BrowseByViewModel> getSelectedPopularItems() {
        // This returns the model's own copy. Changes made through it alter what equals and
        // hashCode see.
        return selectedPopularItems;
    }

    public boolean isHidePopularSection() {
        return hidePopularSection;
    }

    @Override
    public int type(SearchResultsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleSearchHeaderViewModel)) return false;
        VehicleSearchHeaderViewModel other = (VehicleSearchHeaderViewModel) o;
        // The check on the query and the selected items relies on the equals methods of
        // VehicleSearchQuery and BrowseByViewModel. The selected lists must also match in order.
        return hidePopularSection == other.hidePopularSection
                && Objects.equals(searchQuery, other.searchQuery)
                && Objects.equals(selectedPopularItems, other.selectedPopularItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(searchQuery, selectedPopularItems, hidePopularSection);
    }
}
