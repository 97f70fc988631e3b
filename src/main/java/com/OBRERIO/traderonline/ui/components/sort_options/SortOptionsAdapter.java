/*
 * Adapter that shows sort labels as rows built in code, with the current label in bold and marked
 * as selected. Rows are bound from a copy of the labels and from the `selected` field. A tap
 * changes `selected`, then redraws every row so the old choice loses its bold, and only after that
 * tells the listener. If the RecyclerView has no layout manager when the adapter is attached, the
 * adapter gives it a vertical one.
 */
package com.OBRERIO.traderonline.ui.components.sort_options;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sorts of the search results as a list of labels, the current one in bold. A tap hands the
 * label to the listener's resetSort (with no listener the list only shows).
 */
public class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionsAdapter.SortOptionViewHolder> {

    private final Context context;
    private final SortOptions listener;
    private final List<String> sortOptions;
    /**
     * May be null, and then no row is bold. Labels are matched with equals, so duplicate labels
     * are all bold together.
     */
    private String selected;

    public SortOptionsAdapter(Context context, SortOptions listener, List<String> sortOptions, String selected) {
        this.context = context;
        this.listener = listener;
        // Copying the list means later changes to the caller's list cannot change the row count. A
        // null list gives no rows.
        this.sortOptions = sortOptions != null ? new ArrayList<>(sortOptions) : new ArrayList<>();
        this.selected = selected;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A layout manager set by the caller is kept. Without any layout manager the RecyclerView
        // would lay out no rows.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @NonNull
    @Override
    public SortOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 16dp to pixels. For example, at a density of 2 this gives 32px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new SortOptionViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull SortOptionViewHolder holder, int position) {
        String option = sortOptions.get(position);
        holder.label.setText(option);
        holder.label.setTypeface(null, option.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
        holder.label.setSelected(option.equals(selected));
        // A recycled row gets a new listener on each bind, so a tap always reports the label at
        // the row's current position.
        holder.label.setOnClickListener(v -> {
            selected = option;
            // `selected` is changed before the redraw, so the rebind bolds the new label and
            // unbolds the old one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.resetSort(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortOptions.size();
    }

    static class SortOptionViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        SortOptionViewHolder(@NonNull TextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
