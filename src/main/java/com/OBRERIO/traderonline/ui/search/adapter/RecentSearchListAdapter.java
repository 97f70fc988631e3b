/*
 * Shows recent searches in an adapter-owned copy of the caller's list, drawing each with the
 * platform's two-line list row. Recycled rows come back through convertView, so every bind resets
 * both texts and the click handler for the row's current entry.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.OBRERIO.traderonline.data.recents.RecentSearchModel;

import java.util.ArrayList;
import java.util.List;

/** The recent searches of the keyword screen, one row each (title, then date); a tap reruns one. */
public class RecentSearchListAdapter extends BaseAdapter {

    private final Context context;
    private final List<RecentSearchModel> recentSearches;
    private final RecentSearchListListener listener;

    public RecentSearchListAdapter(Context context, List<RecentSearchModel> recentSearches, RecentSearchListListener listener) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list becomes an empty one and the count is 0.
        this.recentSearches = recentSearches != null ? new ArrayList<>(recentSearches) : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return recentSearches.size();
    }

    @Override
    public RecentSearchModel getItem(int position) {
        return recentSearches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null
                ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        RecentSearchModel search = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(search.getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(search.getDate());
        // A tap does nothing when there is no listener or the entry has no stored query, so such
        // an entry cannot be rerun.
        row.setOnClickListener(v -> {
            if (listener != null && search.getQuery() != null) {
                listener.onItemClick(search.getQuery());
            }
        });
        return row;
    }
}
