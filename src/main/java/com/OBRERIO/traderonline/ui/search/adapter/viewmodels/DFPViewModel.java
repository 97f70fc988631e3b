package com.OBRERIO.traderonline.ui.search.adapter.viewmodels;

import com.OBRERIO.traderonline.data.model.search.DFPModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;

/** An ad slot among the search results ("incontent1", "incontent2"...). */
public class DFPViewModel implements SearchResultsViewType {
    private final DFPModel model;

    public DFPViewModel(DFPModel model) {
        this.model = model;
    }

    public DFPModel getModel() {
        return model;
    }

    /** The number at the end of the ad position ("incontent2" gives 2); 1 when there is none. */
    public int getAdIndex() {
        String position = model != null ? model.getAdPosition() : null;
        if (position == null) {
            return 1;
        }
        int start = position.length();
        while (start > 0 && Character.isDigit(position.charAt(start - 1))) {
            start--;
        }
        return start < position.length() ? Integer.parseInt(position.substring(start)) : 1;
    }

    @Override
    public int type(SearchResultsTypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
