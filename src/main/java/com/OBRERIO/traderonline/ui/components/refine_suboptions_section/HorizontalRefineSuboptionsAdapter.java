/*
 * Shows refine suboption models as cards in a RecyclerView. ArrayRecyclerAdapter keeps the list,
 * and each row is read back through getItem. onCreateViewHolder inflates one card binding per
 * holder. onBindViewHolder runs the base bind step first, then hands the model to the holder,
 * which sets the image, title color and count from it.
 */
package com.OBRERIO.traderonline.ui.components.refine_suboptions_section;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.databinding.ComponentHorizontalRefineOptionCardBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class HorizontalRefineSuboptionsAdapter extends
        ArrayRecyclerAdapter<HorizontalRefineSuboptionsAdapter.HorizontalRefineOptionsViewHolder, RefineSuboptionModel> {
    public HorizontalRefineSuboptionsAdapter(final List<RefineSuboptionModel> items) {
        super(items);
    }

    @Override
    public HorizontalRefineOptionsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ComponentHorizontalRefineOptionCardBinding itemBinding = ComponentHorizontalRefineOptionCardBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final HorizontalRefineOptionsViewHolder viewHolder = new HorizontalRefineOptionsViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HorizontalRefineOptionsViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    /**
     * Holds the inflated card binding so bind can reach its views directly. Every bind sets each
     * view's visibility again, because holders are reused across rows.
     */
    public static class HorizontalRefineOptionsViewHolder extends RecyclerView.ViewHolder {
        private final ComponentHorizontalRefineOptionCardBinding holderBinding;

        public HorizontalRefineOptionsViewHolder(final ComponentHorizontalRefineOptionCardBinding binding) {
            super(binding.getRoot());
            holderBinding = binding;
        }

        public void bind(final RefineSuboptionModel item) {
            // An image id of 0 means no image. Showing an image hides the count here, but the
            // count block below runs afterwards and shows the count again whenever it is zero or
            // more.
            if (item.getImageId() != 0) {
                holderBinding.itemImage.setImageResource(item.getImageId());
                holderBinding.itemImage.setVisibility(View.VISIBLE);
                holderBinding.itemCount.setVisibility(View.GONE);
            } else {
                holderBinding.itemImage.setVisibility(View.GONE);
            }

            holderBinding.itemTitle.setText(item.getName());
            // A null id falls through to black, and only the exact id "offsite" is grayed.
            if (item.getId() != null && item.getId().equals("offsite")) {
                holderBinding.itemTitle.setTextColor(Color.GRAY);
            } else {
                holderBinding.itemTitle.setTextColor(Color.BLACK);
            }

            if (item.getCount() >= 0) {
                // Example: a count of 1234567 formats as 1,234,567, using the default locale's
                // grouping separator. A negative count hides the count view.
                final DecimalFormat format = new DecimalFormat("#,###,###");
                final String count = format.format(item.getCount());
                holderBinding.itemCount.setText(count);
                holderBinding.itemCount.setVisibility(View.VISIBLE);
            } else {
                holderBinding.itemCount.setVisibility(View.GONE);
            }
        }
    }
}
