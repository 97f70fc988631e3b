/*
 * Binds each pipe-delimited item string to a grid cell with an icon, title and description, and
 * keeps every cell in a grid row at the height of its tallest cell. Binding first resets the cell
 * container to wrap its content, then posts a callback to the item view. The callback reads the
 * measured height, records it in rowMaxHeight when it is a new maximum for that row, asks the
 * adapter to rebind the row's positions, and then applies the stored row height. The row map lives
 * as long as the adapter, and callers can read or replace it through getRowMaxHeight and
 * updateRowMaxHeight.
 */
package com.OBRERIO.traderonline.ui.explore;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.ResUtil;

import java.util.List;

public class FindYourVehicleGridAdapter extends ArrayRecyclerAdapter<FindYourVehicleGridAdapter.FindYourVehicleViewHolder, String> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Supplies the span count and span lookup that map an adapter position to its row, so it has
     * to be the manager that lays out this adapter's RecyclerView for the row indexes to match the
     * screen.
     */
    private final GridLayoutManager gridLayoutManager;
    /**
     * Maps a row index to the largest container height, in pixels, measured for that row. A
     * missing row reads as 0 in the comparison and as WRAP_CONTENT when applied. Entries are only
     * ever raised, so a row never shrinks while this map is kept.
     */
    private SparseIntArray rowMaxHeight = new SparseIntArray();

    public FindYourVehicleGridAdapter(Context mContext, List<String> items, GridLayoutManager gridLayoutManager) {
        super(items);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.gridLayoutManager = gridLayoutManager;
    }

    @NonNull
    @Override
    public FindYourVehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.explore_find_vehicle_grid_item, parent, false);
        return new FindYourVehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindYourVehicleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Gives the row as the span lookup groups it; with 2 spans and single-span items,
        // positions 4 and 5 both fall in row 2.
        int rowIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, gridLayoutManager.getSpanCount());
        // Reset before binding so that a recycled view, which may still carry a fixed height from
        // another row, measures its natural height in the posted callback.
        holder.itemView.findViewById(R.id.containerFindVehicleGrid).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The callback is posted by bind, so the height is read after the new content has been set
        // rather than during this call.
        holder.bind(getItem(position), () -> {
            int currentHeight = holder.itemView.findViewById(R.id.containerFindVehicleGrid).getHeight();
            // Only a height above the recorded maximum triggers rebinds. Equal or smaller heights
            // just take the recorded value, which lets the rebind cycle settle once every cell in
            // the row has reported.
            if (rowMaxHeight.get(rowIndex, 0) < currentHeight) {
                rowMaxHeight.put(rowIndex, currentHeight);

                // Update all items in the same row
                for (int i = 0; i < gridLayoutManager.getSpanCount(); i++) {
                    // Assumes each item takes one span: row 2 with 3 spans covers positions 6, 7
                    // and 8.
                    int itemPosition = rowIndex * gridLayoutManager.getSpanCount() + i;
                    // The last row may be only partly filled, so positions past the end are
                    // skipped.
                    if (itemPosition < getItemCount()) {
                        notifyItemChanged(itemPosition);
                    }
                }
            }

            // Update height
            holder.itemView.findViewById(R.id.containerFindVehicleGrid).getLayoutParams().height = rowMaxHeight.get(rowIndex, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Changing LayoutParams.height does not remeasure the view by itself, so a layout pass
            // is requested.
            holder.itemView.findViewById(R.id.containerFindVehicleGrid).requestLayout();
        });
    }

    /**
     * Stores the given map by reference, so the caller and the adapter share one instance. It does
     * not rebind, so cells already on screen keep their heights until they are bound again.
     */
    public void updateRowMaxHeight(SparseIntArray rowMaxHeight) {
        this.rowMaxHeight = rowMaxHeight;
    }
    /**
     * Returns the live map, not a copy.
     */
    public SparseIntArray getRowMaxHeight() { return this.rowMaxHeight; }

    public class FindYourVehicleViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemIcon;
        private TextView itemTitle;
        private TextView itemDescription;

        public FindYourVehicleViewHolder(View itemView) {
            super(itemView);
            itemIcon = itemView.findViewById(R.id.itemIcon);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            itemDescription = itemView.findViewById(R.id.itemDescription);
        }

        /**
         * Splits data on '|' into icon name, title and description, in that order. Null or empty
         * data shows placeholders and returns without posting onLayoutComplete, so that cell never
         * raises its row's maximum.
         */
        public void bind(String data, Runnable onLayoutComplete) {
            if (data == null || data.isEmpty()) {
                itemIcon.setImageResource(R.drawable.icon_sell_20);
                itemTitle.setText(R.string.unknown_title);
                itemDescription.setText(R.string.no_description_available);
                return;
            }

            String[] parts = data.split("\\|"); // Escape the pipe character

            // Safe icon resource loading
            try {
                // Resolves the first part as a drawable name in the app package. Any exception is
                // swallowed and the image view is left as it was.
                int iconResId = ResUtil.getInstance().getIdentifier(
                        getItemSafe(parts, 0, "icon_sell_20"), "drawable", mContext.getPackageName());
                itemIcon.setImageResource(iconResId);
            } catch (Exception e) {
            }

            // Missing parts fall back to string resources, so "icon_a" alone shows the
            // unknown-title text.
            itemTitle.setText(getItemSafe(parts, 1, ContextCompat.getString(mContext, R.string.unknown_title)));

            // Equipment and truck realms hide the description
            if (BuildConfigUtils.isEquipmentRealm() || BuildConfigUtils.isTruckRealm()) {
                itemDescription.setVisibility(View.GONE);
            } else {
                itemDescription.setText(getItemSafe(parts, 2, ContextCompat.getString(mContext, R.string.no_description_available)));
            }
            // Posted last, so the callback measures the view after all the text and visibility
            // changes above.
            itemView.post(onLayoutComplete);
        }

        /**
         * Returns the default only when the array is too short. An empty part between pipes still
         * counts: "a||c" gives an empty title. Trailing empty parts are dropped by split, so
         * "a|b|" has two parts and gets the default description.
         */
        private String getItemSafe(String[] parts, int index, String defaultValue) {
            return (parts.length > index) ? parts[index] : defaultValue;
        }
    }
}
