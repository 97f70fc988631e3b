/*
 * Builds the fixed lists of BrowseByViewModel entries that the browse adapters display. The filter
 * list holds two hard-coded class queries. The type and make lists are built in order from
 * PopularItemsProperties.Companion, and each item id is turned into a string.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.search.queries.ClassesSearchQuery;

import java.util.ArrayList;
import java.util.List;

public class BrowseTypeListBuilder {
    public static List<BrowseByViewModel> buildFilterTypeList(){

        List<BrowseByViewModel> list = new ArrayList<>();

        // Insertion order sets the display order: power first, then trailer.
        list.add(new BrowseByViewModel(ClassesSearchQuery.POWER.getQuery(), R.string.power, 0));
        list.add(new BrowseByViewModel(ClassesSearchQuery.TRAILER.getQuery(), R.string.trailer, 0));

        return list;
    }

    public static List<BrowseByViewModel> buildBrowseTypeList(){

        List<BrowseByViewModel> list = new ArrayList<>();

        for(PopularItemsProperties item : PopularItemsProperties.Companion.getPopularTypes()){
            // The id is converted to a string once and used twice: as the category of a new
            // VehicleSearchQuery and as the entry's second argument. An id of 12 gives "12".
            String type = String.valueOf(item.getItemId());
            list.add(new BrowseByViewModel(
                    new VehicleSearchQuery.Builder().category(type).build(),
                    type,
                    item.getBrandName(),
                    item.getIconResId()
                    )
            );
        }

        return list;
    }

    public static List<BrowseByViewModel> buildBrowseMakesList(){
        List<BrowseByViewModel> list = new ArrayList<>();

        for(PopularItemsProperties item : PopularItemsProperties.Companion.getPopularMakes()){
            list.add(new BrowseByViewModel(
                    String.valueOf(item.getItemId()),
                    item.getBrandName(),
                    item.getIconResId()
                    )
            );
        }
        return list;
    }
}
