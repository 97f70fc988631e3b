/*
 * Shows refine suboption models as plain rows in a RecyclerView, with ArrayRecyclerAdapter keeping
 * the list. onBindViewHolder runs the base bind step, then passes the row's model to the holder.
 * The holder sets the title, either an image or a bracketed count, and the selection background.
 */
package com.OBRERIO.traderonline.ui.components.refine_suboptions_section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.RefineSearchSuboptionBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class VerticalRefineSuboptionsAdapter extends
        ArrayRecyclerAdapter<VerticalRefineSuboptionsAdapter.VerticalRefineOptionsViewHolder, RefineSuboptionModel> {

    public VerticalRefineSuboptionsAdapter(final List<RefineSuboptionModel> items) {

        super(items);
    }

    @Override
    public VerticalRefineOptionsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RefineSearchSuboptionBinding itemBinding = RefineSearchSuboptionBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final VerticalRefineOptionsViewHolder viewHolder = new VerticalRefineOptionsViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VerticalRefineOptionsViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    /**
     * Keeps the inflated row binding so bind can set its views without lookups.
     */
    public static class VerticalRefineOptionsViewHolder extends RecyclerView.ViewHolder {
        private final RefineSearchSuboptionBinding holderBinding;

        public VerticalRefineOptionsViewHolder(final RefineSearchSuboptionBinding binding) {
            super(binding.getRoot());
            holderBinding = binding;
        }

        public void bind(final RefineSuboptionModel item) {
            // Both optional views are hidden first because holders are recycled, so a row must not
            // keep an image or count from an earlier bind.
            holderBinding.itemCount.setVisibility(View.GONE);
            holderBinding.itemImage.setVisibility(View.GONE);
            holderBinding.itemTitle.setText(item.getName());

            // A nonzero image id means the row shows no count even when it has one. Names
            // containing "All" with a nonzero image id get neither image nor count.
            if (item.getImageId() != 0) {
                if (!item.getName().contains("All")) {
                    holderBinding.itemImage.setImageResource(item.getImageId());
                    holderBinding.itemImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (item.getCount() >= 0) {
                    // Example: a count of 1234 shows as (1,234). Any negative count leaves the
                    // count hidden.
                    final DecimalFormat format = new DecimalFormat("#,###,###");
                    final String count = "(" + format.format(item.getCount()) + ")";
                    holderBinding.itemCount.setText(count);
                    holderBinding.itemCount.setVisibility(View.VISIBLE);
                }
            }

            // The selected color is looked up only for selected rows; other rows have their background
            // cleared.
            if (item.isSelected()) {
                final int selectedColor = ContextCompat.getColor(holderBinding.getRoot().getContext(),
                        R.color.selected_option);
                holderBinding.getRoot().setBackgroundColor(selectedColor);
            } else {
                holderBinding.getRoot().setBackground(null);
            }
        }
    }
}
