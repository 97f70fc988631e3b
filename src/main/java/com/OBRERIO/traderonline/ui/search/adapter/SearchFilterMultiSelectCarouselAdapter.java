package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;

import java.util.List;

/**
 * The choices picked so far (makes, models or trims) as a row of chips above the checklist; a tap
 * on a chip goes to the item listener, which takes the choice out.
 */
public class SearchFilterMultiSelectCarouselAdapter extends ArrayRecyclerAdapter<SearchFilterMultiSelectCarouselAdapter.ViewHolder, RefineSuboptionModel> {

    /** The picked choices, kept by reference: the sheet edits the same list. */
    public SearchFilterMultiSelectCarouselAdapter(List<RefineSuboptionModel> selected) {
        super(selected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.srp_filter_carousel_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemName.setText(holder.itemView.getContext().getString(R.string.srp_filter_selected_chip, getItem(position).getName()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView itemName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.itemName);
        }
    }
}
