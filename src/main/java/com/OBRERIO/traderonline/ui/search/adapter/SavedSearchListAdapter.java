/*
 * Drives a RecyclerView of saved searches from a list the adapter owns, refilled by setItems and
 * bound through view binding. Row taps and delete taps report the row's current position and item
 * to separate listeners. The delete callback does not remove anything itself: the row stays until
 * removeItem is called with its position.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.databinding.RowKeywordSavedSearchBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved searches of the keyword screen: each row shows the search's title; a tap opens it, the
 * delete button asks the screen to remove it.
 */
public class SavedSearchListAdapter extends RecyclerView.Adapter<SavedSearchListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, LocalSavedSearchModel item);
    }

    public interface OnSavedSearchInteractionListener {
        void onRemoveSavedSearch(int position, LocalSavedSearchModel savedSearch);
    }

    private final OnSavedSearchInteractionListener interactionListener;
    private final List<LocalSavedSearchModel> items = new ArrayList<>();
    /**
     * Not final and set after construction; a tap while it is null is ignored.
     */
    private OnItemClickListener onItemClickListener;

    public SavedSearchListAdapter(OnSavedSearchInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<LocalSavedSearchModel> newItems) {
        // Clearing and refilling the adapter's own list leaves the caller's list untouched; null
        // leaves no rows.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // A stale or out-of-range position is ignored rather than throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        // Only this one row is reported as removed, so the rows after it move up without being
        // rebound.
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowKeywordSavedSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalSavedSearchModel item = items.get(position);
        holder.binding.savedSearchTitle.setText(item.getTitle());
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, because rows shift
            // after a removal without rebinding; NO_POSITION drops the tap.
            int current = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, current, items.get(current));
            }
        });
        holder.binding.deleteSearch.setOnClickListener(v -> {
            // The same live-position check is made here, so a row that shifted reports its current
            // item to the delete callback.
            int current = holder.getBindingAdapterPosition();
            if (interactionListener != null && current != RecyclerView.NO_POSITION) {
                interactionListener.onRemoveSavedSearch(current, items.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowKeywordSavedSearchBinding binding;

        ViewHolder(@NonNull RowKeywordSavedSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
