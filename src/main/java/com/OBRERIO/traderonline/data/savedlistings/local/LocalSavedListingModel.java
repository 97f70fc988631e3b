package com.OBRERIO.traderonline.data.savedlistings.local;

import com.OBRERIO.traderonline.data.model.VehicleModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A listing the user saved, as kept in the local Realm, keyed by the listing id. Its columns are the
 * ones util.Migration upgrades the "LocalSavedListingModel" table to: primitive fields are required
 * columns, boxed ones ({@code distance}, {@code hours}) and Strings are nullable.
 */
public class LocalSavedListingModel extends RealmObject {
    @PrimaryKey
    private long id;
    private int year;
    private String make;
    private String model;
    private String trim;
    private double price;
    private String photoUrl;
    private String location;
    private long dealerId;
    private String dealerName;
    /** When the listing was saved, in milliseconds since the epoch. */
    private long saveDate;
    /** True once the listing is also saved in the user's account. */
    private boolean syncedWithMyt;

    // Columns added by Migration (steps 0, 3, 4 and 14).
    private Double distance;
    private String adType;
    private double leasePrice;
    private double leaseDownPayment;
    private int leaseLength;
    private String rentalFlag;
    private double rentalPricePerDay;
    private double rentalPricePerWeek;
    private double rentalPricePerMonth;
    private String msrp;
    private double percentReduction;
    private Integer hours;
    private String cabType;
    private String tagLine;
    private String tagIcon;
    private double rebate;
    private boolean isRequestTradeIn;
    private boolean hasTradertraxxCombinedExperience;
    private String phonePlain;

    public LocalSavedListingModel() {
    }

    /** A snapshot of the listing, saved now. */
    public LocalSavedListingModel(VehicleModel vehicle) {
        id = vehicle.getId();
        year = vehicle.getYear();
        make = vehicle.getMake();
        model = vehicle.getModel();
        trim = vehicle.getTrim();
        price = vehicle.getPrice();
        photoUrl = vehicle.getPhotoUrl();
        location = vehicle.getLocation();
        dealerId = vehicle.getDealerId();
        dealerName = vehicle.getDealerName();
        saveDate = System.currentTimeMillis();
        adType = vehicle.getAdType();
        leasePrice = vehicle.getLeasePrice();
        leaseDownPayment = vehicle.getLeaseDownPayment();
        leaseLength = vehicle.getLeaseLength();
        rentalFlag = vehicle.getRentalFlag();
        rentalPricePerDay = vehicle.getRentalPricePerDay();
        rentalPricePerWeek = vehicle.getRentalPricePerWeek();
        rentalPricePerMonth = vehicle.getRentalPricePerMonth();
        msrp = vehicle.getMsrp();
        percentReduction = vehicle.getPercentReduction();
        cabType = vehicle.getCabType();
        tagLine = vehicle.getTagLine();
        rebate = vehicle.getRebate();
        hasTradertraxxCombinedExperience = vehicle.hasTradertraxxCombinedExperience();
        phonePlain = vehicle.getPhonePlainNumber();
    }

    public long getId() {
        return id;
    }

    public void setSyncedWithMyt(boolean syncedWithMyt) {
        this.syncedWithMyt = syncedWithMyt;
    }
}
