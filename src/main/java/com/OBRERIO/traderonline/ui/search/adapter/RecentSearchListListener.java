package com.OBRERIO.traderonline.ui.search.adapter;

import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;

/** A recent search was tapped: run it again. */
public interface RecentSearchListListener {
    void onItemClick(VehicleSearchQuery vehicleQuery);
}
