/*
 * Binds make entries to rows that show a brand icon, or a search icon with the make name when the
 * entry has no icon. ArrayRecyclerAdapter holds the list. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder fetches the item at each position and passes it to
 * ViewHolder.bind.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.databinding.RowBrowseByMakeBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;

import java.util.List;

public class BrowseByMakeAdapter extends ArrayRecyclerAdapter<BrowseByMakeAdapter.ViewHolder, BrowseByViewModel> {
    public BrowseByMakeAdapter(List<BrowseByViewModel> dataSet) {
        super(dataSet);
    }

    @Override
    public BrowseByMakeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBrowseByMakeBinding view = RowBrowseByMakeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BrowseByMakeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrowseByMakeAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
        // bind only sets visibility in the zero-icon branch, so a holder reused from a zero-icon
        // row would keep its image hidden. Marking the holder non-recyclable stops RecyclerView
        // from reusing it for another position.
        holder.setIsRecyclable(false);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final RowBrowseByMakeBinding holderBinding;

        public ViewHolder(RowBrowseByMakeBinding holderBinding){
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        public void bind(BrowseByViewModel data){
            holderBinding.makeName.setText(data.getName());
            // A zero icon resource means there is no image. The image view becomes INVISIBLE,
            // which keeps its space, and the search icon and the name are shown above it.
            if(data.getIconRes() == 0) {
                holderBinding.imageView.setVisibility(View.INVISIBLE);
                holderBinding.searchIcon.setVisibility(View.VISIBLE);
                holderBinding.makeName.setText(data.getName());
                holderBinding.makeName.bringToFront();
                holderBinding.makeName.setVisibility(View.VISIBLE);
            }
            else{
                holderBinding.searchIcon.setVisibility(View.GONE);
                holderBinding.imageView.setImageResource(data.getIconRes());
                holderBinding.imageView.clearColorFilter();
            }
        }
    }
}
