/*
 * Lays out the search results as listing cards stacked in one vertical column. The base factory
 * draws the header, total count and ad rows. This subclass maps every listing to the card layout
 * id, supplies a vertical LinearLayoutManager, and builds the card holder when the adapter asks
 * for that view type. It passes the holder the click listener that the base class keeps.
 */
package com.OBRERIO.traderonline.ui.search.adapter.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.databinding.SearchResultsVehicleCardItemBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.util.AdsManager;

/** Listings as full-width cards with an image pager, one under the other. */
public class CardSearchResultsTypeFactory extends SearchResultsTypeFactory {

    /**
     * With no ads manager, the base factory builds ad rows with the DFPViewHolder constructor that
     * takes only the frame.
     */
    public CardSearchResultsTypeFactory(CardRegularSearchViewHolder.OnListingClickedListener listener) {
        super(listener, null);
    }

    public CardSearchResultsTypeFactory(CardRegularSearchViewHolder.OnListingClickedListener listener, AdsManager adsManager) {
        super(listener, adsManager);
    }

    @Override
    public int type(RegularSearchViewModel model) {
        // Every listing gets the same view type, whatever its content, so the adapter can recycle
        // any card holder for any listing.
        return CardRegularSearchViewHolder.LAYOUT;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    protected AbstractViewHolder<?> createListingViewHolder(ViewGroup parent, int viewType) {
        // Null tells the base factory that the type is not this layout's listing row, and the base
        // factory then throws IllegalArgumentException.
        if (viewType != CardRegularSearchViewHolder.LAYOUT) {
            return null;
        }
        // The binding is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return new CardRegularSearchViewHolder(
                SearchResultsVehicleCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                listener);
    }
}
