/*
 * Binds category options in one shared row layout, each drawn either as a group header or as a
 * check box. The tick comes from two sources: the option's own selected flag, or the search
 * query's category ids. The base adapter's bind runs before the row's own views are set.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;

import java.util.List;

/**
 * The categories of the filter sheet, grouped under their parent's name: a check box per
 * category, ticked when the search has it. A tap goes to the item listener, which flips it.
 */
public class SearchFilterCategoryAdapter extends ArrayRecyclerAdapter<SearchFilterCategoryAdapter.ViewHolder, RefineSuboptionModel> {

    private final Context context;
    private final VehicleSearchQuery searchQuery;

    /**
     * searchQuery may be null; then only each option's own flag decides the tick.
     */
    public SearchFilterCategoryAdapter(Context context, VehicleSearchQuery searchQuery, List<RefineSuboptionModel> categories) {
        super(categories);
        this.context = context;
        this.searchQuery = searchQuery;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.srp_filter_checkbox_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RefineSuboptionModel category = getItem(position);
        boolean header = category.isParentCategory();
        // Every row holds both views and hides one, because a recycled holder may have shown the
        // other kind before.
        holder.header.setVisibility(header ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(header ? View.GONE : View.VISIBLE);
        if (header) {
            holder.header.setText(category.getGroupName());
            return;
        }
        // Either source is enough. An option whose flag is false is still ticked when the query's
        // category list contains its id. A null query or null list falls back to the flag alone.
        boolean selected = category.isSelected()
                || (searchQuery != null && searchQuery.getCategories() != null && searchQuery.getCategories().contains(category.getId()));
        // A count of 0 or less shows only the name; a positive count goes through the format
        // string with the name and the count.
        holder.checkBox.setText(category.getCount() > 0
                ? context.getString(R.string.srp_filter_category_with_count, category.getName(), category.getCount())
                : category.getName());
        holder.checkBox.setChecked(selected);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final CheckBox checkBox;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.itemHeader);
            checkBox = itemView.findViewById(R.id.itemCheckbox);
            // The row takes the tap, so the listener flips the box and the search together.
            checkBox.setClickable(false);
            // Not focusable either, so focus goes to the row rather than the box.
            checkBox.setFocusable(false);
        }
    }
}
