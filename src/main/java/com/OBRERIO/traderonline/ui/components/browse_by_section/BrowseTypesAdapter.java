/*
 * Binds vehicle types to horizontal grid cards whose image, description and link text all come
 * from the entry's name. bind looks up a drawable and a string resource by names built from that
 * name. It then builds a "Shop …" link whose plural rule, and a title whose style, depend on the
 * BuildConfigUtils realm the app is built for.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.HorizontalBrowseGridItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.AdUtils;
import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.StringUtils;

import java.util.List;

public class BrowseTypesAdapter extends ArrayRecyclerAdapter<BrowseTypesAdapter.ViewHolder, BrowseByViewModel> {
    public BrowseTypesAdapter(List<BrowseByViewModel> dataSet) {
        super(dataSet);
    }

    @Override
    public BrowseTypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HorizontalBrowseGridItemBinding view = HorizontalBrowseGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BrowseTypesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrowseTypesAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final HorizontalBrowseGridItemBinding holderBinding;

        public ViewHolder(HorizontalBrowseGridItemBinding holderBinding){
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        public void bind(BrowseByViewModel data){
            Resources resources = holderBinding.getRoot().getContext().getResources();
            AdUtils.setListingCardThumbnailDimensions(holderBinding.getRoot().getContext(), holderBinding.browseImage, "horizontal");
            holderBinding.itemName.setText(data.getName());

            int imgResId = 0;
            try {
                // Spaces become underscores and the name is lowercased before hyphens are removed.
                // For example, "Semi-Trucks Heavy" becomes "type_image_semitrucks_heavy".
                String img = "type_image_"+data.getName().replace(" ", "_").toLowerCase();
                img = img.replace("-","");

                // The lookup happens by name at runtime, so a drawable must exist with exactly
                // this name for the card to show an image. getIdentifier returns 0 when none does.
                imgResId = resources.
                        getIdentifier(
                                img,
                                "drawable",
                                holderBinding.getRoot().getContext().getPackageName()
                        );
                holderBinding.browseImage.setImageResource(imgResId);
            } catch (Exception ignored) { }

            int descResId = 0;
            try {
                // Here spaces are removed rather than replaced, and case is kept, so "Semi-Trucks
                // Heavy" yields "typeDescriptionSemiTrucksHeavy".
                String desc = "typeDescription"+ data.getName().replace(" ", "");
                desc = desc.replace("-","");

                descResId = resources.
                        getIdentifier(
                                desc,
                                "string",
                                holderBinding.getRoot().getContext().getPackageName()
                        );
                // When no string matches, descResId is 0 and setText throws
                // Resources.NotFoundException, which the catch absorbs without touching the
                // description.
                holderBinding.itemDescription.setText(descResId);
            } catch (Exception ignored) { }

            String shopText = "Shop "+ data.getName();
            // An "s" is added only outside the boat and RV realms, and only when the name does not
            // already end in "s". "Trailer" gives "Shop Trailers", while "Semi Trucks" stays "Shop
            // Semi Trucks".
            if((!BuildConfigUtils.isBoatRealm() && !BuildConfigUtils.isRVRealm()) && !data.getName().endsWith("s")){
                shopText = shopText+"s";
            }

            setItemNameTitleStyle(holderBinding);
            holderBinding.itemLink.setText(StringUtils.underLineString(shopText));
        }
    }

    /**
     * Truck and boat realms get a plain title in the on_surface colour. Other realms draw the name
     * over the class_box_top_gradiant drawable in the surface colour. Both branches set the
     * background and the colour, so a reused card does not keep the other style.
     */
    private static void setItemNameTitleStyle(HorizontalBrowseGridItemBinding binding) {
        AppResUtil resUtil = new AppResUtil(binding.getRoot().getContext());
        if (BuildConfigUtils.isTruckRealm() || BuildConfigUtils.isBoatRealm()) {
            binding.itemName.setBackground(null);
            binding.itemName.setTextColor(resUtil.getColor(R.color.on_surface));
        } else {
            binding.itemName.setBackground(resUtil.getDrawable(R.drawable.class_box_top_gradiant));
            binding.itemName.setTextColor(resUtil.getColor(R.color.surface));
        }
    }
}
