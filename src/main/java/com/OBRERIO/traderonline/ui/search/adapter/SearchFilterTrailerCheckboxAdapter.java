/*
 * Renders check-box rows from an adapter-owned list. A user toggle writes the new state into the
 * item before the listener hears of it, so the item keeps the state when its row is recycled.
 * appendAll grows the list in place, and syncSelected resets every flag from a set of ids.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.search.MyCurrentCheckbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A check-box section of the filter sheet (pull types, axles, truck or equipment types). Each tap
 * flips the row and reports it with its new state.
 */
public class SearchFilterTrailerCheckboxAdapter extends RecyclerView.Adapter<SearchFilterTrailerCheckboxAdapter.ViewHolder> {

    public interface OnCheckboxChangedListener {
        void onCheckboxChanged(MyCurrentCheckbox item, boolean isChecked);
    }

    private final List<MyCurrentCheckbox> items;
    private final OnCheckboxChangedListener listener;

    public SearchFilterTrailerCheckboxAdapter(List<MyCurrentCheckbox> items, OnCheckboxChangedListener listener) {
        // Only the list is copied: appends stay local, but the items are shared and their checked
        // flags are changed in place.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        this.listener = listener;
    }

    /** Adds rows at the end (the rest of a long list, after "Show more"). */
    public void appendAll(List<MyCurrentCheckbox> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        // The start index is read before adding. For example, 7 rows plus 5 more reports 5 rows
        // inserted from position 7.
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Checks exactly the rows whose id is in checkedIds. */
    public void syncSelected(Set<String> checkedIds) {
        for (MyCurrentCheckbox item : items) {
            // checkedIds must not be null. Any row whose id is not in the set is unchecked, not
            // left as it was.
            item.setChecked(checkedIds.contains(item.getId()));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.srp_filter_checkbox_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCurrentCheckbox item = items.get(position);
        // The old listener is removed before setChecked. Otherwise binding a recycled box would
        // fire it and report the previous row's item with this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            item.setChecked(isChecked);
            if (listener != null) {
                listener.onCheckboxChanged(item, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.itemCheckbox);
        }
    }
}
