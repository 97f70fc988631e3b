package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A checklist of the filter sheet (makes, or the models or trims under one parent): header rows
 * title the choices after them; a choice shows its name, its count and whether it is picked.
 * Typing in the sheet's search box narrows the rows to the names containing the text.
 */
public class SearchFilterListAdapter extends ArrayRecyclerAdapter<SearchFilterListAdapter.ViewHolder, RefineSuboptionModel> {

    /** How many rows are shown after the list changed (0: the caller may hide the list). */
    public interface VisibilityListener {
        void onVisibleItemCountChanged(int visibleItemCount);
    }

    private final VisibilityListener visibilityListener;

    /** Every row the list can show; the search box narrows within it. */
    private List<RefineSuboptionModel> fullDataList;

    /** The rows shown while the search box is empty. */
    private List<RefineSuboptionModel> currentVisibleList;

    public SearchFilterListAdapter(List<RefineSuboptionModel> items, VisibilityListener visibilityListener) {
        super(items != null ? new ArrayList<>(items) : new ArrayList<>());
        this.visibilityListener = visibilityListener;
        this.fullDataList = items != null ? new ArrayList<>(items) : new ArrayList<>();
        this.currentVisibleList = new ArrayList<>(this.fullDataList);
    }

    public void setFullDataList(List<RefineSuboptionModel> fullDataList) {
        this.fullDataList = fullDataList != null ? new ArrayList<>(fullDataList) : new ArrayList<>();
    }

    /** The rows to show while nothing is typed (e.g. the first seven, or all after "Show more"). */
    public void updateCurrentVisibleList(List<RefineSuboptionModel> visibleList) {
        this.currentVisibleList = visibleList != null ? new ArrayList<>(visibleList) : new ArrayList<>();
        setItems(currentVisibleList);
        notifyVisibleCount();
    }

    /**
     * Shows the choices whose name contains text (ignoring case), without headers; an empty text
     * shows the usual rows again. The holder of the list is hidden while nothing matches.
     */
    public void filterElement(String text, LinearLayout parentListHolder) {
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<RefineSuboptionModel> shown;
        if (needle.isEmpty()) {
            shown = currentVisibleList;
        } else {
            shown = new ArrayList<>();
            for (RefineSuboptionModel option : fullDataList) {
                if (!option.isHeader() && option.getName().toLowerCase(Locale.ROOT).contains(needle)) {
                    shown.add(option);
                }
            }
        }
        setItems(shown);
        if (parentListHolder != null) {
            parentListHolder.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        }
        notifyVisibleCount();
    }

    /** Marks the choices that are in selected (by id) as picked, and every other one as not. */
    public void updateDefaultData(List<RefineSuboptionModel> selected) {
        Set<String> ids = new HashSet<>();
        if (selected != null) {
            for (RefineSuboptionModel option : selected) {
                ids.add(option.getId());
            }
        }
        for (RefineSuboptionModel option : fullDataList) {
            if (!option.isHeader()) {
                option.setSelected(ids.contains(option.getId()));
            }
        }
        for (RefineSuboptionModel option : getItems()) {
            if (!option.isHeader()) {
                option.setSelected(ids.contains(option.getId()));
            }
        }
        notifyDataSetChanged();
    }

    private void notifyVisibleCount() {
        if (visibilityListener != null) {
            visibilityListener.onVisibleItemCountChanged(getItemCount());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.srp_filter_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemHeader;
        private final CheckBox itemButton;
        private final TextView itemCount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemHeader = itemView.findViewById(R.id.itemHeader);
            itemButton = itemView.findViewById(R.id.itemButton);
            itemCount = itemView.findViewById(R.id.itemCount);
        }

        void bind(RefineSuboptionModel option) {
            boolean header = option.isHeader();
            itemHeader.setVisibility(header ? View.VISIBLE : View.GONE);
            itemButton.setVisibility(header ? View.GONE : View.VISIBLE);
            itemCount.setVisibility(header || option.getCount() <= 0 ? View.GONE : View.VISIBLE);
            if (header) {
                itemHeader.setText(option.getParentName());
            } else {
                itemButton.setText(option.getName());
                itemButton.setChecked(option.isSelected());
                itemCount.setText(String.valueOf(option.getCount()));
            }
        }
    }
}
