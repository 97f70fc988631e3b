/*
 * Shows a list of integers as buttons, each labelled with its number and a plus sign. Each button
 * is styled as picked or not by comparing it with one value fixed at construction. That value is
 * final, so this adapter never moves the highlight itself; showing a different pick needs a new
 * adapter.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;

import java.util.List;
import java.util.Objects;

/**
 * A sideways row of "n+" buttons (sleeping capacity, slide-outs); the one picked is highlighted.
 * The item listener receives the number; the sheet moves the highlight.
 */
public class SearchFilterSlidingButtonAdapter extends ArrayRecyclerAdapter<SearchFilterSlidingButtonAdapter.ViewHolder, Integer> {

    private final Integer selected;

    /** selected: the number picked when the sheet opens, or null. */
    public SearchFilterSlidingButtonAdapter(List<Integer> labels, Integer selected) {
        super(labels);
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.srp_filter_sliding_button_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Integer value = getItem(position);
        // A value of 2 is shown as "2+".
        holder.itemText.setText(value + "+");
        // Objects.equals compares the boxed numbers by value and is false for every row when
        // selected is null, so then no button is highlighted. Comparing Integer objects with ==
        // would compare references instead.
        boolean isSelected = Objects.equals(value, selected);
        // The background and the text colour are both set on every bind, because a recycled holder
        // may still carry the other style.
        holder.wrapper.setBackgroundResource(isSelected
                ? R.drawable.srp_filter_sliding_button_selected
                : R.drawable.srp_filter_sliding_button_unselected);
        holder.itemText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                isSelected ? R.color.on_secondary : R.color.on_surface));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout wrapper;
        final TextView itemText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.wrapper);
            itemText = itemView.findViewById(R.id.itemText);
        }
    }
}
