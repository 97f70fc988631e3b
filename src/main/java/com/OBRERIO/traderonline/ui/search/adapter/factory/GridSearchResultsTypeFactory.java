/*
 * Lays out the search results as a grid of listing cells. The base factory keeps the header, total
 * count and ad rows. This subclass gives every listing the grid cell layout id, builds a
 * GridLayoutManager whose column count comes from a resource, and creates the grid holder for that
 * view type. It passes the holder the list's parent view, the inflated binding and the listener.
 */
package com.OBRERIO.traderonline.ui.search.adapter.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.SearchResultsVehicleGridItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.GridRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;

/**
 * Listings as grid cells, R.integer.search_results_grid_columns (2 when unset) to a row; header,
 * count and ad rows take a whole row through the screen's span lookup.
 */
public class GridSearchResultsTypeFactory extends SearchResultsTypeFactory {

    /**
     * This constructor passes neither a listener nor an ads manager, so ad rows use the
     * DFPViewHolder constructor that takes only the frame.
     */
    public GridSearchResultsTypeFactory() {
        super(null, null);
    }

    public GridSearchResultsTypeFactory(CardRegularSearchViewHolder.OnListingClickedListener listener) {
        super(listener, null);
    }

    @Override
    public int type(RegularSearchViewModel model) {
        return GridRegularSearchViewHolder.LAYOUT;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two columns is the fallback used when the resource lookup throws.
        int columns = 2;
        try {
            // Math.max keeps at least one column: a resource value of 0 or -3 gives one column,
            // while 3 gives three.
            columns = Math.max(1, context.getResources().getInteger(R.integer.search_results_grid_columns));
        } catch (RuntimeException e) {
            // The realm defines no column count: the grid keeps two columns.
        }
        return new GridLayoutManager(context, columns);
    }

    @Override
    protected AbstractViewHolder<?> createListingViewHolder(ViewGroup parent, int viewType) {
        // Null makes the base factory's createViewHolder throw IllegalArgumentException for any
        // type other than the grid cell.
        if (viewType != GridRegularSearchViewHolder.LAYOUT) {
            return null;
        }
        return new GridRegularSearchViewHolder(parent,
                SearchResultsVehicleGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                listener);
    }
}
