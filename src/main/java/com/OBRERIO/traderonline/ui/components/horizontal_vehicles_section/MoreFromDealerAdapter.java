/*
 * Shows the dealer's other vehicles as rows, each with a thumbnail and its loading indicator, a
 * year-make-model title and a price. The adapter keeps no state beyond the base adapter's item
 * list. onCreateViewHolder inflates a row binding without attaching it, and onBindViewHolder
 * passes the item at that position to the holder's bind.
 */
package com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.databinding.RowMorefromdealerLayoutBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.NumberUtils;

public class MoreFromDealerAdapter extends ArrayRecyclerAdapter<MoreFromDealerAdapter.ViewHolder, VehicleModel> {


    @Override
    public MoreFromDealerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RowMorefromdealerLayoutBinding binding =
                RowMorefromdealerLayoutBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MoreFromDealerAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final VehicleModel item = getItem(position);
        holder.bind(item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder binding
         */
        private RowMorefromdealerLayoutBinding holderBinding;

        public ViewHolder(RowMorefromdealerLayoutBinding holderBinding) {
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        /**
         * Binds the object with the view
         * @param object object to bind
         */
        public void bind(VehicleModel object) {
            Context context = holderBinding.getRoot().getContext();
            context.getResources();

            // With a URL, the loader gets the loading icon along with the thumbnail so it can
            // manage it. Without a URL, the spinner is hidden here and a placeholder is shown.
            if(object.getPhotoUrl() != null) {
                ImageLoader.with(holderBinding.getRoot().getContext())
                        .loadImageWithLoader(holderBinding.thumbnail, object.getPhotoUrl(), "small", holderBinding.loadingIcon);
            } else {
                holderBinding.loadingIcon.setVisibility(View.GONE);
                holderBinding.thumbnail.setImageResource(R.drawable.imagecomingsoon);
            }

            String mmm = object.getYearMakeModel();

            // A zero or negative price hides the price line completely, leaving only the image and
            // the title. The "%s" format passes the formatted price through unchanged.
            if (object.getPrice() > 0) {
                holderBinding.priceMileage.setVisibility(View.VISIBLE);
                holderBinding.priceMileage.setText(String.format("%s", NumberUtils.formatVehiclePrice(object)));
            } else {
                holderBinding.priceMileage.setVisibility(View.GONE);
            }
            // The title is set for every row, whatever the price branch.
            holderBinding.yearMakeModel.setText(mmm);
        }

    }
}
