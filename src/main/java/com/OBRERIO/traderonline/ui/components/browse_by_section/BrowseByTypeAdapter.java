/*
 * Binds vehicle type entries to rows with a name and an icon, and tints or replaces the icon for
 * entries whose name contains "All". onCreateViewHolder inflates the row binding, and
 * onBindViewHolder passes the item at each position to ViewHolder.bind.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.RowBrowseByTypeBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.ResUtil;

import java.util.List;

public class BrowseByTypeAdapter extends ArrayRecyclerAdapter<BrowseByTypeAdapter.ViewHolder, BrowseByViewModel> {
    public BrowseByTypeAdapter(List<BrowseByViewModel> dataSet) {
        super(dataSet);
    }

    @Override
    public BrowseByTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBrowseByTypeBinding view = RowBrowseByTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BrowseByTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrowseByTypeAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final RowBrowseByTypeBinding holderBinding;

        public ViewHolder(RowBrowseByTypeBinding holderBinding){
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        /**
         * The icon resource picks the layout. A non-zero id shows the image and hides the search
         * icon. A zero id leaves both views unchanged unless the name contains "All".
         */
        public void bind(BrowseByViewModel data){
            holderBinding.typeName.setText(data.getName());
            if(data.getIconRes() != 0) {
                holderBinding.imageView.setImageResource(data.getIconRes());
                // Case-sensitive substring test, so "All Types" matches but "all" does not.
                // Matching rows get the primary button colour as tint; other rows have their
                // tint cleared.
                if(data.getName().contains("All")) {
                    ImageViewCompat.setImageTintList(
                            holderBinding.imageView,
                            ColorStateList.valueOf(ResUtil.getInstance().getColor(R.color.primary_button_color)));
                }
                else ImageViewCompat.setImageTintList(holderBinding.imageView, null);
                // Both visibilities are set explicitly because a reused holder may come from a
                // zero-icon "All" row, where the image was GONE and the search icon was VISIBLE.
                holderBinding.searchIcon.setVisibility(View.GONE);
                holderBinding.imageView.setVisibility(View.VISIBLE);
                return;
            }
            else{
                // With no icon, an "All" entry hides the image with GONE, so it takes no space,
                // and shows the search icon instead. Other zero-icon rows change no visibility.
                if(data.getName().contains("All")){
                    holderBinding.imageView.setVisibility(View.GONE);
                    holderBinding.searchIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
