/*
 * Keeps a snapshot of a viewed listing as a Realm row, so the recently viewed strip can show it
 * without fetching the listing again. The VehicleModel constructor copies the listing's fields in
 * and stamps the view time. toVehicleModel builds a fresh VehicleModel from the stored fields for
 * the screens. Both directions follow one rule for position: a missing one is stored as 0, 0 and
 * read back as none.
 */
package com.OBRERIO.traderonline.data.recents;

import com.OBRERIO.traderonline.data.model.VehicleModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A recently viewed listing, as kept in the local Realm and keyed by the listing id: enough of the
 * listing to show it in the recently viewed strip. distance and the fields after it are the columns
 * util.Migration adds to the "RecentVehicleModel" table (defaultBadge being its renamed badgeStatus).
 */
public class RecentVehicleModel extends RealmObject {
    /**
     * Realm allows only one stored row per listing id, so a listing appears at most once among the
     * recents.
     */
    @PrimaryKey
    private long id;
    private int year;
    private String make;
    private String model;
    private String trim;
    /**
     * Stored as the listing gave it, not rebuilt from year, make and model, so it can differ from
     * them.
     */
    private String yearMakeModel;
    private String condition;
    private String className;
    private int mileage;
    private double price;
    private double lastPrice;
    private String photoUrl;
    private String location;
    private String city;
    private String state;
    private String zip;
    private long dealerId;
    private String dealerName;
    private String phoneNumber;
    private int sellerType;
    /** When the listing was last viewed, in milliseconds since the epoch. */
    private long viewDate;

    // Columns added by Migration.
    private Double distance;
    private String adType;
    private String rentalFlag;
    private double rentalPricePerDay;
    private double rentalPricePerWeek;
    private double rentalPricePerMonth;
    /**
     * Boxed so the column can hold null. The VehicleModel constructor never assigns it, so a row
     * built that way keeps null here, as it does for distance.
     */
    private Integer hours;
    private double leasePrice;
    private double leaseDownPayment;
    private int leaseLength;
    private String msrp;
    private double percentReduction;
    private String cabType;
    private String tagLine;
    private String tagIcon;
    private double rebate;
    private boolean hasTradertraxxCombinedExperience;
    /**
     * Primitive, so it can't hold null; an absent position is written as 0 here and in longitude.
     */
    private double latitude;
    private double longitude;
    private boolean hasVinReport;
    private boolean hasPriceDrop;
    private String priceDropAmount;
    private String defaultBadge;
    private String trustedPartner;
    private String phonePlain;

    /**
     * Realm creates instances through a public no-argument constructor when it reads rows; the
     * fields keep Java defaults until Realm fills them.
     */
    public RecentVehicleModel() {
    }

    /** The listing as viewed now. A listing without a position is kept at 0, 0. */
    public RecentVehicleModel(VehicleModel vehicle) {
        id = vehicle.getId();
        year = vehicle.getYear();
        make = vehicle.getMake();
        model = vehicle.getModel();
        trim = vehicle.getTrim();
        yearMakeModel = vehicle.getYearMakeModel();
        condition = vehicle.getCondition();
        className = vehicle.getClassName();
        mileage = vehicle.getMileage();
        price = vehicle.getPrice();
        lastPrice = vehicle.getLastPrice();
        photoUrl = vehicle.getPhotoUrl();
        location = vehicle.getLocation();
        city = vehicle.getCity();
        state = vehicle.getState();
        zip = vehicle.getZip();
        dealerId = vehicle.getDealerId();
        dealerName = vehicle.getDealerName();
        phoneNumber = vehicle.getPhoneNumber();
        sellerType = vehicle.getSellerType();
        // The view time comes from the clock at construction, not from the listing, so a newer
        // snapshot of the same listing carries a later view time.
        viewDate = System.currentTimeMillis();
        adType = vehicle.getAdType();
        rentalFlag = vehicle.getRentalFlag();
        rentalPricePerDay = vehicle.getRentalPricePerDay();
        rentalPricePerWeek = vehicle.getRentalPricePerWeek();
        rentalPricePerMonth = vehicle.getRentalPricePerMonth();
        leasePrice = vehicle.getLeasePrice();
        leaseDownPayment = vehicle.getLeaseDownPayment();
        leaseLength = vehicle.getLeaseLength();
        msrp = vehicle.getMsrp();
        percentReduction = vehicle.getPercentReduction();
        cabType = vehicle.getCabType();
        tagLine = vehicle.getTagLine();
        rebate = vehicle.getRebate();
        hasTradertraxxCombinedExperience = vehicle.hasTradertraxxCombinedExperience();
        // getLatitude may return null, and unboxing null into this double would throw, so null
        // becomes 0. A listing with no latitude or longitude is stored as 0, 0.
        latitude = vehicle.getLatitude() != null ? vehicle.getLatitude() : 0;
        longitude = vehicle.getLongitude() != null ? vehicle.getLongitude() : 0;
        hasVinReport = vehicle.hasVinReport();
        hasPriceDrop = vehicle.hasPriceDrop();
        priceDropAmount = vehicle.getPriceDropAmount();
        defaultBadge = vehicle.getDefaultBadge();
        trustedPartner = vehicle.getTrustedPartner();
        phonePlain = vehicle.getPhonePlainNumber();
    }

    /** The listing as the screens show it; a position of 0, 0 reads as none. */
    public VehicleModel toVehicleModel() {
        // A new object on every call, so changes the caller makes to it never reach this row.
        VehicleModel vehicle = new VehicleModel();
        vehicle.setId(id);
        vehicle.setYear(year);
        vehicle.setMake(make);
        vehicle.setModel(model);
        vehicle.setTrim(trim);
        vehicle.setYearMakeModel(yearMakeModel);
        vehicle.setCondition(condition);
        vehicle.setClassName(className);
        vehicle.setMileage(mileage);
        vehicle.setPrice(price);
        vehicle.setLastPrice(lastPrice);
        vehicle.setPhotoUrl(photoUrl);
        vehicle.setLocation(location);
        vehicle.setCity(city);
        vehicle.setState(state);
        vehicle.setZip(zip);
        vehicle.setDealerId(dealerId);
        vehicle.setDealerName(dealerName);
        vehicle.setPhoneNumber(phoneNumber);
        vehicle.setSellerType(sellerType);
        vehicle.setAdType(adType);
        vehicle.setRentalFlag(rentalFlag);
        vehicle.setRentalPricePerDay(rentalPricePerDay);
        vehicle.setRentalPricePerWeek(rentalPricePerWeek);
        vehicle.setRentalPricePerMonth(rentalPricePerMonth);
        vehicle.setLeasePrice(leasePrice);
        vehicle.setLeaseDownPayment(leaseDownPayment);
        vehicle.setLeaseLength(leaseLength);
        vehicle.setMsrp(msrp);
        vehicle.setCabType(cabType);
        vehicle.setTagLine(tagLine);
        vehicle.setRebate(rebate);
        vehicle.setTradertraxxCombinedExperience(hasTradertraxxCombinedExperience);
        // This undoes the constructor's 0: the position is set only when at least one coordinate
        // is non-zero. So 0, 0 leaves the VehicleModel without a position, while 0, 12.5 is passed
        // through as is.
        if (latitude != 0 || longitude != 0) {
            vehicle.setLatitude(latitude);
            vehicle.setLongitude(longitude);
        }
        vehicle.setVinReport(hasVinReport);
        vehicle.setDefaultBadge(defaultBadge);
        vehicle.setTrustedPartner(trustedPartner);
        return vehicle;
    }
}
