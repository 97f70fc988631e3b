/*
 * Lays out the search results as compact listing rows in one vertical column. The base factory
 * handles the header, total count and ad rows. This subclass maps every listing to the list row
 * layout id, supplies a vertical LinearLayoutManager, and builds the list row holder for that view
 * type with the base class's listener.
 */
package com.OBRERIO.traderonline.ui.search.adapter.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.databinding.SearchResultsVehicleListItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.ListRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;

/** Listings as compact rows with a thumbnail, one under the other. */
public class ListSearchResultsTypeFactory extends SearchResultsTypeFactory {

    /**
     * With no listener or ads manager, ad rows fall back to the DFPViewHolder constructor that
     * takes only the frame.
     */
    public ListSearchResultsTypeFactory() {
        super(null, null);
    }

    public ListSearchResultsTypeFactory(CardRegularSearchViewHolder.OnListingClickedListener listener) {
        super(listener, null);
    }

    @Override
    public int type(RegularSearchViewModel model) {
        // One view type covers every listing, so any list row holder can be recycled for any
        // listing.
        return ListRegularSearchViewHolder.LAYOUT;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    protected AbstractViewHolder<?> createListingViewHolder(ViewGroup parent, int viewType) {
        // Null lets the base factory throw IllegalArgumentException for view types this layout
        // does not draw.
        if (viewType != ListRegularSearchViewHolder.LAYOUT) {
            return null;
        }
        return new ListRegularSearchViewHolder(
                SearchResultsVehicleListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                listener);
    }
}
