package com.OBRERIO.traderonline.ui.components.browse_by_section;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.util.ResUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * One tile of a browse-by section (a type, make, category or guided search): its id, name and
 * icon (0 for none), the search it opens when it has one, or the screen it opens instead
 * (activityClass), and whether it is selected among the popular items of the search results.
 */
public class BrowseByViewModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int iconRes;
    private VehicleSearchQuery query;
    private Class<?> activityClass;
    private boolean isSelected;

    public BrowseByViewModel(String id, String name, int iconRes) {
        this(id, name, iconRes, false);
    }

    public BrowseByViewModel(String id, String name, int iconRes, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.isSelected = isSelected;
    }

    /** A tile that runs query; its name is the string resource nameRes. */
    public BrowseByViewModel(VehicleSearchQuery query, int nameRes, int iconRes) {
        this(null, ResUtil.getInstance().getString(nameRes), iconRes, false);
        this.query = query;
    }

    public BrowseByViewModel(VehicleSearchQuery query, String id, String name, int iconRes) {
        this(id, name, iconRes, false);
        this.query = query;
    }

    /** A tile that opens activityClass rather than a search. */
    public BrowseByViewModel(Class<?> activityClass, String name, int iconRes) {
        this(null, name, iconRes, false);
        this.activityClass = activityClass;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public VehicleSearchQuery getQuery() {
        return query;
    }

    /** The same as {@link #getQuery()}. */
    public VehicleSearchQuery getSearchQuery() {
        return query;
    }

    public void setQuery(VehicleSearchQuery query) {
        this.query = query;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BrowseByViewModel)) return false;
        BrowseByViewModel that = (BrowseByViewModel) o;
        return iconRes == that.iconRes && isSelected == that.isSelected
                && Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(query, that.query) && Objects.equals(activityClass, that.activityClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, iconRes, query, activityClass, isSelected);
    }
}
