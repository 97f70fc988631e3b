package com.OBRERIO.traderonline.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter backed by a list of items of type T. The list given to the constructor is
 * kept by reference, so a subclass that holds the same list sees every insert made here;
 * {@link #setItems(List)} replaces it with a copy.
 */
public abstract class ArrayRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    /** Told when a row is tapped, with the row's view, position and item. */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public ArrayRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public ArrayRecyclerAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * Subclasses call this first; binding the item itself is theirs. Wires the row's click to the
     * item click listener, when one is set; the position is read at click time.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size()) {
                onItemClickListener.onItemClick(view, adapterPosition, items.get(adapterPosition));
            }
        });
    }

    /** Applies to rows bound from now on, so set it before the list is shown. */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /** Replaces all items with a copy of the given list (null empties the adapter). */
    public void setItems(List<T> newItems) {
        items = newItems != null ? new ArrayList<>(newItems) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        addItem(items.size(), item);
    }

    public void addItem(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }
}
