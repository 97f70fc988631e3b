/*
 * Adapter for a grid of search filter tiles. Each tile shows an icon looked up by its name, and
 * its border marks whether its ID is already in the current search query. The build realm decides
 * which query list supplies IDs: guided search for trucks, categories for equipment, classes
 * otherwise. The icon map is built once in the constructor. updateData only replaces the query,
 * counts and selected IDs, and rows show the change when they are next bound.
 */
package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.refine.Type;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpFilterGridItemBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFilterGridAdapter extends ArrayRecyclerAdapter<SearchFilterGridAdapter.ViewHolder, BrowseByViewModel> {


    private VehicleSearchQuery  searchQuery;
    private FilterCount         filterCounts;
    /**
     * A copy of the current query's ID list for the active realm; bind checks each tile's first ID
     * against it.
     */
    private List<String>        currentIds;
    /**
     * Tile name to drawable resource name, filled once from R.array.realmTypeIcons.
     */
    private final HashMap<String,String> typeIconList;

    public SearchFilterGridAdapter(@NonNull List<BrowseByViewModel> data,VehicleSearchQuery searchQuery, FilterCount filterCounts) {
        super(data);
        this.searchQuery = searchQuery;

        if(BuildConfigUtils.isTruckRealm()) {
            currentIds = new ArrayList<>(searchQuery.getGuidedSearch());
        } else if(BuildConfigUtils.isEquipmentRealm()) {
            currentIds = new ArrayList<>(searchQuery.getCategories());
        } else {
            currentIds = new ArrayList<>(searchQuery.getClasses());
        }
        this.filterCounts = filterCounts;
        String[] typeWithIcons;
        typeWithIcons = ResUtil.getInstance().getStringArray(R.array.realmTypeIcons);

        typeIconList = new HashMap<>();
        // Entries are "name|drawable"; the pipe is escaped because split takes a regex. Entries
        // with fewer than two parts are skipped, and "_24" becomes "_32", so "Vans|ic_van_24" maps
        // Vans to ic_van_32.
        for (String data1 : typeWithIcons) {
            String[] dataSub = data1.split("\\|");
            if(dataSub.length >= 2) {
                typeIconList.put(dataSub[0], dataSub[1].replace("_24", "_32"));
            }
        }
    }

    @NonNull
    @Override
    public SearchFilterGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SrpFilterGridItemBinding binding = SrpFilterGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
        // Holders are never reused, so a background set for one tile cannot carry over to another.
        // bind leaves the background untouched in some cases, so a reused holder could otherwise
        // keep a stale one.
        holder.setIsRecyclable(false);
    }

    /**
     * Keeps currentIds in step with the new query; the rows are not rebound here.
     */
    public void updateData(VehicleSearchQuery searchQuery,FilterCount filterCounts) {
        this.searchQuery = searchQuery;
        this.filterCounts = filterCounts;
        updateCurrentClassIDS();
    }

    private void updateCurrentClassIDS() {
        if(BuildConfigUtils.isTruckRealm()) {
            currentIds = new ArrayList<>(searchQuery.getGuidedSearch());
        } else if(BuildConfigUtils.isEquipmentRealm()) {

            currentIds = new ArrayList<>(searchQuery.getCategories());
        } else {
            currentIds = new ArrayList<>(searchQuery.getClasses());
        }
    }

    /**
     * Reports whether typeID matches a popular guided search (trucks), a popular category
     * (equipment), or a type in filterCounts (otherwise). With null counts or null types the last
     * case returns false. Only the item side is trimmed, so typeID must already have no
     * surrounding spaces.
     */
    private boolean checkFilterForType(String typeID) {
        if(BuildConfigUtils.isTruckRealm()) {
            for (PopularItemsProperties item : PopularItemsProperties.Companion.getPopularGuidedSearch()) {
                if (String.valueOf(item.getItemId()).trim().equals(typeID)) {
                    return true;
                }
            }
        } else if(BuildConfigUtils.isEquipmentRealm()) {
            for (PopularItemsProperties item : PopularItemsProperties.Companion.getPopularCategories()) {
                if (String.valueOf(item.getItemId()).trim().equals(typeID)) {
                    return true;
                }
            }
        } else {
            if (filterCounts != null && filterCounts.getTypes() != null) {
                for (Type item : filterCounts.getTypes()) {
                    if (item.getId().trim().equals(typeID)) {
                        return true;
                    }
                }
            }
        }
        return  false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final SrpFilterGridItemBinding holderBinding;

        public ViewHolder(SrpFilterGridItemBinding holderBinding) {
            super(holderBinding.getRoot());
            this.holderBinding = holderBinding;
        }

        public void bind(BrowseByViewModel viewModel) {
                // A tile whose name has no icon entry gets nothing set at all: no icon, title or
                // background change.
                String icon = typeIconList.get(viewModel.getName());
                if (icon != null) {
                    holderBinding.typeIcon.setImageResource(ResUtil.getInstance().getIdentifier(icon, "drawable", holderBinding.getRoot().getContext().getPackageName()));
                    holderBinding.typeTitle.setText(viewModel.getName());
                    String ID;
                    if(BuildConfigUtils.isTruckRealm()){
                        // The tile's ID is the first entry of its own query list for the realm, or
                        // "-1" when that list is null or empty; "-1" is selected only if
                        // currentIds itself contains "-1".
                        ID = viewModel.getSearchQuery().getGuidedSearch() == null || viewModel.getSearchQuery().getGuidedSearch().isEmpty() ? "-1" : viewModel.getSearchQuery().getGuidedSearch().get(0);
                    }else if(BuildConfigUtils.isEquipmentRealm()){
                        ID = viewModel.getSearchQuery().getCategories() == null || viewModel.getSearchQuery().getCategories().isEmpty() ? "-1" : viewModel.getSearchQuery().getCategories().get(0);
                    }else{
                        ID = viewModel.getSearchQuery().getClasses() == null || viewModel.getSearchQuery().getClasses().isEmpty() ? "-1" : viewModel.getSearchQuery().getClasses().get(0);
                    }

                    boolean selected = currentIds.contains(ID);
                    boolean count = checkFilterForType(ID);
                    holderBinding.wrapper.setSelected(selected);
                    // Selection wins. An unselected tile that checkFilterForType matches keeps the
                    // layout's background, and only an unselected, unmatched tile gets the plain
                    // gray border.
                    if (selected) {
                        holderBinding.wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border_selected);
                    } else if(!count) {
                        holderBinding.wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border);
                    }
                }
        }
    }
}
