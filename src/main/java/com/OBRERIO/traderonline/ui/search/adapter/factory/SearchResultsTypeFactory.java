package com.OBRERIO.traderonline.ui.search.adapter.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.databinding.HeaderVehicleSearchBinding;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.DFPViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.VehicleSearchHeaderViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.VehicleSearchTotalCountViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.DFPViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchHeaderViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchTotalCountViewModel;
import com.OBRERIO.traderonline.util.AdsManager;

/**
 * Decides how the rows of the search results are drawn: each row type maps to a view type (the
 * row's layout id), and the view type to a view holder. The header, total count and ad rows look
 * the same in every layout; subclasses draw the listings (cards, list rows or grid cells) and
 * choose the layout manager.
 */
public abstract class SearchResultsTypeFactory {

    protected final CardRegularSearchViewHolder.OnListingClickedListener listener;
    protected final AdsManager adsManager;

    protected SearchResultsTypeFactory(CardRegularSearchViewHolder.OnListingClickedListener listener, AdsManager adsManager) {
        this.listener = listener;
        this.adsManager = adsManager;
    }

    public abstract int type(RegularSearchViewModel model);

    public int type(DFPViewModel model) {
        return DFPViewHolder.LAYOUT;
    }

    public int type(VehicleSearchHeaderViewModel model) {
        return VehicleSearchHeaderViewHolder.LAYOUT;
    }

    public int type(VehicleSearchTotalCountViewModel model) {
        return VehicleSearchTotalCountViewHolder.LAYOUT;
    }

    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    /** The listing holder for viewType, or null when viewType is not this layout's listing row. */
    protected abstract AbstractViewHolder<?> createListingViewHolder(ViewGroup parent, int viewType);

    public AbstractViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == DFPViewHolder.LAYOUT) {
            // The ad row is a bare frame; the holder fills it on bind.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return adsManager != null ? new DFPViewHolder(frame, adsManager) : new DFPViewHolder(frame);
        }
        if (viewType == VehicleSearchHeaderViewHolder.LAYOUT) {
            return new VehicleSearchHeaderViewHolder(HeaderVehicleSearchBinding.inflate(inflater, parent, false));
        }
        if (viewType == VehicleSearchTotalCountViewHolder.LAYOUT) {
            return new VehicleSearchTotalCountViewHolder(inflater.inflate(VehicleSearchTotalCountViewHolder.LAYOUT, parent, false));
        }
        AbstractViewHolder<?> holder = createListingViewHolder(parent, viewType);
        if (holder == null) {
            throw new IllegalArgumentException("Unknown search results view type " + viewType);
        }
        return holder;
    }
}
