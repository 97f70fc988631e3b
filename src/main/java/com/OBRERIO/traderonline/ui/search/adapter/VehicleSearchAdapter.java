package com.OBRERIO.traderonline.ui.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.VehicleSearchHeaderViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchHeaderViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.VehicleSearchTotalCountViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search results: an optional header (popular types or makes to narrow the
 * search with), the total count row, then listings and ad slots. The type factory decides how
 * each row is drawn. Built with a header, the adapter starts with the header and count rows and
 * later listings are appended after them; {@link #setItems(List)} replaces every row, header
 * rows included.
 */
public class VehicleSearchAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    public enum HeaderType {
        NONE,
        VEHICLE_SEARCH
    }

    private final SearchResultsTypeFactory typeFactory;
    private final HeaderType headerType;
    private final List<BrowseByViewModel> selectedPopularItems;
    private final VehicleSearchHeaderViewHolder.PopTypesMethods popularListener;
    private List<SearchResultsViewType> items = new ArrayList<>();

    /** Results with the popular-items header, whose taps go to popularListener. */
    public VehicleSearchAdapter(SearchResultsTypeFactory typeFactory, HeaderType headerType,
                                List<BrowseByViewModel> selectedPopularItems, int totalResults,
                                VehicleSearchQuery searchQuery,
                                VehicleSearchHeaderViewHolder.PopTypesMethods popularListener) {
        this.typeFactory = typeFactory;
        this.headerType = headerType != null ? headerType : HeaderType.NONE;
        this.selectedPopularItems = selectedPopularItems != null ? selectedPopularItems : new ArrayList<>();
        this.popularListener = popularListener;
        if (this.headerType == HeaderType.VEHICLE_SEARCH && searchQuery != null) {
            items.add(new VehicleSearchHeaderViewModel(searchQuery, this.selectedPopularItems));
        }
        if (totalResults > 0) {
            items.add(new VehicleSearchTotalCountViewModel(totalResults));
        }
    }

    /** Results without the header: the count row, then the listings. */
    public VehicleSearchAdapter(SearchResultsTypeFactory typeFactory, List<BrowseByViewModel> selectedPopularItems,
                                int totalResults) {
        this(typeFactory, HeaderType.NONE, selectedPopularItems, totalResults, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeFactory.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        if (holder instanceof VehicleSearchHeaderViewHolder) {
            ((VehicleSearchHeaderViewHolder) holder).setPopularItemsList(selectedPopularItems, popularListener);
        }
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull AbstractViewHolder holder) {
        holder.recycle();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The rows shown, header rows included (the live list). */
    public List<SearchResultsViewType> getData() {
        return items;
    }

    public boolean hasHeader() {
        return headerType != HeaderType.NONE;
    }

    public HeaderType getHeaderType() {
        return headerType;
    }

    /** Whether the row at position is a header or count row, which takes a whole grid row. */
    public boolean isPositionHeader(int position) {
        if (position < 0 || position >= items.size()) {
            return false;
        }
        SearchResultsViewType item = items.get(position);
        return item instanceof VehicleSearchHeaderViewModel || item instanceof VehicleSearchTotalCountViewModel;
    }

    /**
     * Replaces the rows with a copy of newItems. Without a header, the count row that the
     * constructor made stays first unless newItems hold one.
     */
    public void setItems(List<? extends SearchResultsViewType> newItems) {
        List<SearchResultsViewType> rows = new ArrayList<>();
        boolean ownCountRow = newItems != null && newItems.stream().anyMatch(VehicleSearchTotalCountViewModel.class::isInstance);
        if (headerType == HeaderType.NONE && !ownCountRow && !items.isEmpty() && items.get(0) instanceof VehicleSearchTotalCountViewModel) {
            rows.add(items.get(0));
        }
        if (newItems != null) {
            rows.addAll(newItems);
        }
        items = rows;
        notifyDataSetChanged();
    }

    public void addItem(SearchResultsViewType item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<? extends SearchResultsViewType> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }
}
