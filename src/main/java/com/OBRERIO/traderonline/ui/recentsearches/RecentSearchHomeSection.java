/*
 * A vertical LinearLayout that inflates the shared horizontal section layout into itself and then
 * wires its list to a horizontal LinearLayoutManager and the inner tiles adapter. setPresenter
 * stores the listener and passes the presenter's searches to setData, which the adapter copies
 * into its own list before redrawing everything. Each tile is a TextView built in code. A tile's
 * click reads the outer listener field when it is tapped, so a listener set later also works for
 * tiles that are already bound.
 */
package com.OBRERIO.traderonline.ui.recentsearches;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.recents.RecentSearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent searches of the home screen as a sideways row of titled tiles; a tap goes to the
 * listener with the search.
 */
public class RecentSearchHomeSection extends LinearLayout {

    /** A recent search was tapped. */
    public interface OnRecentSearchClickListener {
        void onRecentSearchClick(RecentSearchModel model);
    }

    private final TextView titleView;
    private final RecentSearchTilesAdapter adapter = new RecentSearchTilesAdapter();
    private RecentSearchHomePresenter presenter;
    private OnRecentSearchClickListener listener;

    public RecentSearchHomeSection(@NonNull Context context) {
        this(context, null);
    }

    public RecentSearchHomeSection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below search inside them. The layout must hold both ids, or recyclerView is null
        // and the next line throws.
        inflate(context, R.layout.component_horizontal_section, this);
        titleView = findViewById(R.id.horizontalSectionTitle);
        RecyclerView recyclerView = findViewById(R.id.horizontalSectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /** listener: gets the tapped search (null: taps do nothing). The presenter's searches are shown. */
    public void setPresenter(RecentSearchHomePresenter presenter, @Nullable OnRecentSearchClickListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        // A null presenter clears every tile, because setData(null) leaves the adapter empty.
        setData(presenter != null ? presenter.getRecentSearches() : null);
    }

    /**
     * Skips the presenter; the adapter keeps a copy, so later changes to the caller's list only
     * show after another call.
     */
    public void setData(List<RecentSearchModel> searches) {
        adapter.setItems(searches);
    }

    /** A null title hides the title line. */
    public void setTitle(@Nullable String title) {
        titleView.setText(title);
        // An empty string hides the line too; the text is set first, so it is still there when the
        // title is hidden.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    private class RecentSearchTilesAdapter extends RecyclerView.Adapter<RecentSearchTilesAdapter.TileHolder> {
        private final List<RecentSearchModel> items = new ArrayList<>();

        void setItems(List<RecentSearchModel> searches) {
            // Clearing and then copying means the adapter never holds the caller's list, and null
            // simply means no tiles.
            items.clear();
            if (searches != null) {
                items.addAll(searches);
            }
            // Redraws the whole row, with no per-item change animations.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tile = new TextView(parent.getContext());
            // 12 dp converted to pixels for the screen density, for example 24 px at density 2.0;
            // the cast drops any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tile.setPadding(padding, padding, padding, padding);
            tile.setBackgroundResource(R.drawable.background_rounded_gray_border);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is only at the end, so the gap between tiles equals the padding, and the
            // last tile has one too.
            params.setMarginEnd(padding);
            tile.setLayoutParams(params);
            return new TileHolder(tile);
        }

        @Override
        public void onBindViewHolder(@NonNull TileHolder holder, int position) {
            RecentSearchModel search = items.get(position);
            holder.tile.setText(search.getTitle());
            // Set again on every bind, so a recycled holder drops the click of the search it
            // showed before.
            holder.tile.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecentSearchClick(search);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TileHolder extends RecyclerView.ViewHolder {
            final TextView tile;

            TileHolder(@NonNull TextView tile) {
                super(tile);
                this.tile = tile;
            }
        }
    }
}
