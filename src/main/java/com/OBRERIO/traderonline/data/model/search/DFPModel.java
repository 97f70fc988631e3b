package com.OBRERIO.traderonline.data.model.search;

/**
 * An ad slot in the search results: the search it is shown in (which feeds the ad targeting) and
 * the slot's position name, "incontent1" or "incontent2".
 */
public class DFPModel {
    private final VehicleSearchQuery search;
    private final String adPosition;

    public DFPModel(VehicleSearchQuery search, String adPosition) {
        this.search = search;
        this.adPosition = adPosition;
    }

    public VehicleSearchQuery getSearch() {
        return search;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
