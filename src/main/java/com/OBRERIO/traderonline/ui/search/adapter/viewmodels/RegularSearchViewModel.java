/*
 * Wraps one SearchResultModel as a listing row of the results adapter. The row asks the type
 * factory for its view type, so the current layout (card, list or grid) decides how it is drawn.
 * Equality and hashing use only the vehicle id and the listing's position, not the whole model.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewmodels;

import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;

import java.util.Objects;

/** A listing row of the search results. Two rows are equal when their listings are. */
public class RegularSearchViewModel implements SearchResultsViewType {
    private final SearchResultModel searchResultModel;

    public RegularSearchViewModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
    }

    public SearchResultModel getSearchResultModel() {
        return searchResultModel;
    }

    @Override
    public int type(SearchResultsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegularSearchViewModel)) return false;
        RegularSearchViewModel other = (RegularSearchViewModel) o;
        // Rows holding the same vehicle at different positions are not equal. Two rows with no
        // vehicle and the same position are equal, because both ids are null.
        return Objects.equals(vehicleId(), other.vehicleId())
                && searchResultModel.getPosition() == other.searchResultModel.getPosition();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two values as equals, so rows that are equal also hash
        // the same.
        return Objects.hash(vehicleId(), searchResultModel.getPosition());
    }

    /**
     * Null stands for a listing without a vehicle object, so equals and hashCode do not fail on
     * it.
     */
    private Long vehicleId() {
        return searchResultModel.getVehicleObject() != null ? searchResultModel.getVehicleObject().getId() : null;
    }
}
