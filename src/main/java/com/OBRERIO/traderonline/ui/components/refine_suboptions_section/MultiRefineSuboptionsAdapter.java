package com.OBRERIO.traderonline.ui.components.refine_suboptions_section;

import android.graphics.Color;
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

/**
 * Adapter for a list of header rows and option rows grouped by parent name. addItem keeps new
 * options in name order within their section.
 */
public class MultiRefineSuboptionsAdapter extends
        ArrayRecyclerAdapter<MultiRefineSuboptionsAdapter.MultiRefineOptionsViewHolder, RefineSuboptionModel> {

    private List<RefineSuboptionModel> optionList;

    public MultiRefineSuboptionsAdapter(final List<RefineSuboptionModel> options) {

        super(options);
        optionList = options;
    }

    /**
     * Inserts before the first option of the same parent, or of no parent, whose name sorts after
     * the new name. Failing that, it goes right after the last entry of the matching section, and
     * failing that, at the end. The item's parent name and name must be non-null. Example: with header "Make" then
     * "Audi", "Ford", "Kia", adding "BMW" goes before "Ford".
     */
    @Override
    public void addItem(final RefineSuboptionModel item) {

        int index = -1;
        int sectionIndex = -1;
        final int count = getItemCount();

        // An empty list skips the loop and falls through to the end-of-list insert.
        for (int i = 0; i < optionList.size(); i++) {
            final RefineSuboptionModel f = optionList.get(i);

            // The last header or option of the matching section is remembered but never chosen
            // as the insert position.
            if (item.getParentName().equals(f.getParentName())) {
                sectionIndex = i;
                if (f.isHeader()) {
                    continue;
                }
            }

            // compareTo is case-sensitive, so "bmw" sorts after "Ford".
            if (!f.isHeader() && (null == f.getParentName() || item.getParentName().equals(f.getParentName()))
                    && item.getName().compareTo(f.getName()) < 0) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            super.addItem(index, item);
        } else {
            if (sectionIndex != -1) {
                super.addItem(sectionIndex + 1, item);
            } else {
                // count was read before inserting, so this appends.
                super.addItem(count, item);
            }
        }
    }

    @Override
    public MultiRefineOptionsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RefineSearchSuboptionBinding itemBinding = RefineSearchSuboptionBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final MultiRefineOptionsViewHolder viewHolder = new MultiRefineOptionsViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MultiRefineOptionsViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    public static class MultiRefineOptionsViewHolder extends RecyclerView.ViewHolder {
        private final RefineSearchSuboptionBinding holderBinding;

        public MultiRefineOptionsViewHolder(final RefineSearchSuboptionBinding binding) {
            super(binding.getRoot());
            holderBinding = binding;
        }

        public void bind(final RefineSuboptionModel item) {

            this.holderBinding.getRoot().getContext().getResources();

            // Holders are recycled, so the count and image start hidden on every bind.
            holderBinding.itemCount.setVisibility(View.GONE);
            holderBinding.itemImage.setVisibility(View.GONE);
            final int selectedColor = ContextCompat.getColor(
                    this.holderBinding.getRoot().getContext(),
                    R.color.selected_option);

            // Headers show the parent name on the selected color and skip the image, count and
            // selection logic.
            if (item.isHeader()) {
                holderBinding.getRoot().setBackgroundColor(selectedColor);
                holderBinding.itemTitle.setText(item.getParentName());
                return;
            }

            // Clears a background left over from a header or selected row.
            this.holderBinding.getRoot().setBackgroundColor(Color.WHITE);

            holderBinding.itemTitle.setText(item.getName());

            if (item.getImageId() != 0) {
                // Names containing "All" (case-sensitive) get neither an image nor a count,
                // because the count branch only runs when there is no image id.
                if (!item.getName().contains("All")) {
                    holderBinding.itemImage.setImageResource(item.getImageId());
                    holderBinding.itemImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (item.getCount() >= 0) {
                    final DecimalFormat format = new DecimalFormat("#,###,###");
                    // For example, 1234 becomes "(1,234)". A negative count keeps the count
                    // hidden.
                    final String count = "(" + format.format(item.getCount()) + ")";
                    holderBinding.itemCount.setText(count);
                    holderBinding.itemCount.setVisibility(View.VISIBLE);
                }
            }

            if (item.isSelected()) {
                this.holderBinding.getRoot().setBackgroundColor(selectedColor);
            }
        }
    }
}
