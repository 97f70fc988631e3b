package com.OBRERIO.traderonline.data.model;

import org.parceler.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A listing as the trader service sends it. The app reads it through {@link VehicleModel}; what it
 * uses from here is the deal designation entries ({@link DealDesignation}), which VehicleModel
 * carries as they come.
 */
public class RemoteVehicleModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private List<DealDesignation> dealDesignation = new ArrayList<>();

    public RemoteVehicleModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Never null. */
    public List<DealDesignation> getDealDesignation() {
        if (dealDesignation == null) {
            dealDesignation = new ArrayList<>();
        }
        return dealDesignation;
    }

    public void setDealDesignation(List<DealDesignation> dealDesignation) {
        this.dealDesignation = dealDesignation;
    }

    /**
     * How a listing's price compares with similar listings. A radius of "-1" marks the nationwide
     * comparison; any other radius (in miles, e.g. "300") a local one. designation is "Great
     * Deal", "Good Deal", "Fair Deal" or another label; averagePrice is the average price of the
     * compared listings, a decimal string such as "23456.50".
     */
    @Parcel
    public static class DealDesignation implements Serializable {
        private static final long serialVersionUID = 1L;

        String radius;
        String designation;
        String averagePrice;

        public DealDesignation() {
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        /** True for the nationwide comparison (radius "-1"). */
        public boolean isNationwide() {
            return "-1".equals(radius);
        }
    }
}
