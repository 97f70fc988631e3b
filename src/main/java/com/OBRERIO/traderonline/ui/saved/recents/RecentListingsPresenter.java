package com.OBRERIO.traderonline.ui.saved.recents;

import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesPresenter;

import java.util.List;

/**
 * The home screen's "Recently viewed" section: the listings the user opened last, newest first,
 * shown as given (no paging and no "See all" link).
 */
public class RecentListingsPresenter extends HorizontalVehiclesPresenter {

    public RecentListingsPresenter(List<VehicleModel> recentListings) {
        super(recentListings);
    }
}
