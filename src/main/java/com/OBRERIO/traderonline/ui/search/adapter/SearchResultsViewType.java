package com.OBRERIO.traderonline.ui.search.adapter;

import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;

/**
 * A row of the search results list. Each row asks the list's type factory for its view type, so
 * one list of rows can be shown as cards, a list or a grid.
 */
public interface SearchResultsViewType {
    int type(SearchResultsTypeFactory typeFactory);
}
