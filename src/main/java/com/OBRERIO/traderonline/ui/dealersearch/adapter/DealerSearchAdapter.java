/*
 * The adapter keeps its own list of row view models, each wrapping one dealer together with the
 * query that found it. setDealers replaces that whole list and redraws every row; onBindViewHolder
 * hands the row at a position to a card holder built with the listener.
 */
package com.OBRERIO.traderonline.ui.dealersearch.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.databinding.DealerSearchCardItemBinding;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewholders.CardDealerSearchViewHolder;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchResultModel;
import com.OBRERIO.traderonline.ui.dealersearch.adapter.viewmodels.DealerSearchViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers a dealer search found, one {@link CardDealerSearchViewHolder} card each; a tap goes
 * to the listener (or, without one, the card opens the dealer's detail itself).
 */
public class DealerSearchAdapter extends RecyclerView.Adapter<CardDealerSearchViewHolder> {

    /**
     * The same listener is passed to every card holder this adapter creates.
     */
    private final CardRegularSearchViewHolder.OnListingClickedListener listener;
    private final List<DealerSearchViewModel> items = new ArrayList<>();

    public DealerSearchAdapter(CardRegularSearchViewHolder.OnListingClickedListener listener) {
        this.listener = listener;
    }

    /** Shows the dealers found so far by query. */
    public void setDealers(List<DealerModel> dealers, DealerSearchQuery query) {
        // Replaces rather than appends, so callers pass the full list: after two pages of ten, the
        // fragment passes all 20 dealers and 20 rows result.
        items.clear();
        for (DealerModel dealer : dealers) {
            items.add(new DealerSearchViewModel(new DealerSearchResultModel(dealer, query)));
        }
        // Redraws every row, without per-item change animations.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardDealerSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here, because RecyclerView attaches the card view itself.
        return new CardDealerSearchViewHolder(
                DealerSearchCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CardDealerSearchViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
