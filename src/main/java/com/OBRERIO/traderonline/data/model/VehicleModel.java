package com.OBRERIO.traderonline.data.model;

import org.parceler.Parcel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * A listing (vehicle for sale or rent) as the app shows it in search results, on the detail page
 * and in the saved listings. Field names are the JSON names of the listing service. Lists are
 * never null.
 * <p>
 * Passed between screens with Parceler, so the fields are package-private.
 */
@Parcel
public class VehicleModel {

    /** The listing (ad) id. */
    long id;
    /** Model year; 0 when unknown. */
    int year;
    String make;
    String model;
    String trim;
    String yearMakeModel;
    /** "N" (new) or "U" (used). */
    String condition;
    /** The listing's class (type) name, e.g. "Travel Trailer". */
    String className;
    String categoryName;
    /** Category names. */
    List<String> categories = new ArrayList<>();
    String cabType;
    /** Mileage, or hours for the realms that count hours. */
    int mileage;
    /** Equipment and option labels. */
    List<String> options = new ArrayList<>();
    /** Further specs, label to value, in display order. */
    LinkedHashMap<String, String> extraFields;
    /** HTML. */
    String description;
    String tagLine;
    String stockNumber;
    /** The VIN or hull/serial number. */
    String serialNumber;
    /** The ad type code; "RNT" marks a rental listing (see R.string.rnt_text). */
    String adType;
    /** The listing's web page. */
    String adUrl;
    /** ISO-8601 instant, e.g. "2024-05-01T12:00:00Z". */
    String createDate;
    /** 0 when no price is shown. */
    double price;
    /** The price before the latest reduction; 0 when the price never dropped. */
    double lastPrice;
    /** Manufacturer's suggested retail price as a decimal string; null or empty when none. */
    String msrp;
    double rebate;
    /** The text "false" means none. */
    String priceDisclaimer;
    /** Monthly lease price; 0 when there is no lease offer. */
    double leasePrice;
    double leaseDownPayment;
    /** Months. */
    int leaseLength;
    /** "Y" when the listing is also for rent. */
    String rentalFlag;
    double rentalPricePerDay;
    double rentalPricePerWeek;
    double rentalPricePerMonth;
    /** 0 for a dealer, 1 for a private seller. */
    int sellerType;
    /** The main photo. */
    String photoUrl;
    List<Photo> photos = new ArrayList<>();
    List<Video> adVideos = new ArrayList<>();
    List<Video> dealerVideos = new ArrayList<>();
    /** Media id of the floor plan image; null when none. */
    String floorPlanMediaId;
    /** "City, ST" of the listing. */
    String location;
    String city;
    String state;
    String zip;
    /** Street address of the seller. */
    String address;
    Double latitude;
    Double longitude;
    /** 0 for a private seller. */
    long dealerId;
    String dealerName;
    String dealerLogo;
    String dealerCity;
    String dealerState;
    String dealerZipcode;
    String dealerWebsite;
    /** The dealer's description, HTML. */
    String dealerRepeatTag;
    /** The trusted-partner label; null when the dealer is not one. */
    String trustedPartner;
    /** Name of the dealer's loyalty badge; see AdUtils.getLoyaltyIconImage. */
    String loyaltyIcon;
    /** As displayed, e.g. "(555) 123-4567". */
    String phoneNumber;
    /** The number that takes text messages; null when none. */
    String textNumber;
    boolean callConnect;
    /** The extension to dial after the call-connect number. */
    Integer callConnectCode;
    /** The badge shown on search cards, e.g. "Price Drop". */
    String defaultBadge;
    /** The highlight badges shown on the detail page. */
    List<String> badgeStatus = new ArrayList<>();
    /** Vehicle history report status: "buy", "view" or null when none is offered. */
    String vhrStatus;
    /** Local and nationwide price comparisons; never null. */
    List<RemoteVehicleModel.DealDesignation> dealDesignation = new ArrayList<>();
    /** Whether the deal designation is shown for this listing. */
    boolean dealDesignationEnabled;
    boolean premium;
    boolean topPremium;
    /** True while the seller's account is paused: no calls or messages. */
    boolean hibernate;
    boolean makeAnOffer;
    boolean videoChatRequest;
    boolean inspectionReport;
    boolean vinReport;
    boolean hideDealerReviews;
    boolean tradertraxxCombinedExperience;

    public VehicleModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    /** The title, e.g. "2019 Ford F-150"; built from year, make and model when not sent. */
    public String getYearMakeModel() {
        if (yearMakeModel != null && !yearMakeModel.isEmpty()) {
            return yearMakeModel;
        }
        StringBuilder title = new StringBuilder();
        if (year > 0) {
            title.append(year);
        }
        for (String part : new String[]{make, model}) {
            if (part != null && !part.isEmpty()) {
                if (title.length() > 0) {
                    title.append(' ');
                }
                title.append(part);
            }
        }
        return title.length() > 0 ? title.toString() : null;
    }

    public void setYearMakeModel(String yearMakeModel) {
        this.yearMakeModel = yearMakeModel;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<String> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getCabType() {
        return cabType;
    }

    public void setCabType(String cabType) {
        this.cabType = cabType;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public List<String> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public LinkedHashMap<String, String> getExtraFields() {
        return extraFields;
    }

    public void setExtraFields(LinkedHashMap<String, String> extraFields) {
        this.extraFields = extraFields;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getMsrp() {
        return msrp;
    }

    public void setMsrp(String msrp) {
        this.msrp = msrp;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public String getPriceDisclaimer() {
        return priceDisclaimer;
    }

    public void setPriceDisclaimer(String priceDisclaimer) {
        this.priceDisclaimer = priceDisclaimer;
    }

    public double getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(double leasePrice) {
        this.leasePrice = leasePrice;
    }

    public double getLeaseDownPayment() {
        return leaseDownPayment;
    }

    public void setLeaseDownPayment(double leaseDownPayment) {
        this.leaseDownPayment = leaseDownPayment;
    }

    public int getLeaseLength() {
        return leaseLength;
    }

    public void setLeaseLength(int leaseLength) {
        this.leaseLength = leaseLength;
    }

    public String getRentalFlag() {
        return rentalFlag;
    }

    public void setRentalFlag(String rentalFlag) {
        this.rentalFlag = rentalFlag;
    }

    public double getRentalPricePerDay() {
        return rentalPricePerDay;
    }

    public void setRentalPricePerDay(double rentalPricePerDay) {
        this.rentalPricePerDay = rentalPricePerDay;
    }

    public double getRentalPricePerWeek() {
        return rentalPricePerWeek;
    }

    public void setRentalPricePerWeek(double rentalPricePerWeek) {
        this.rentalPricePerWeek = rentalPricePerWeek;
    }

    public double getRentalPricePerMonth() {
        return rentalPricePerMonth;
    }

    public void setRentalPricePerMonth(double rentalPricePerMonth) {
        this.rentalPricePerMonth = rentalPricePerMonth;
    }

    public int getSellerType() {
        return sellerType;
    }

    public void setSellerType(int sellerType) {
        this.sellerType = sellerType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<Photo> getPhotos() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<Video> getAdVideos() {
        if (adVideos == null) {
            adVideos = new ArrayList<>();
        }
        return adVideos;
    }

    public void setAdVideos(List<Video> adVideos) {
        this.adVideos = adVideos;
    }

    public List<Video> getDealerVideos() {
        if (dealerVideos == null) {
            dealerVideos = new ArrayList<>();
        }
        return dealerVideos;
    }

    public void setDealerVideos(List<Video> dealerVideos) {
        this.dealerVideos = dealerVideos;
    }

    public String getFloorPlanMediaId() {
        return floorPlanMediaId;
    }

    public void setFloorPlanMediaId(String floorPlanMediaId) {
        this.floorPlanMediaId = floorPlanMediaId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public long getDealerId() {
        return dealerId;
    }

    public void setDealerId(long dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerLogo() {
        return dealerLogo;
    }

    public void setDealerLogo(String dealerLogo) {
        this.dealerLogo = dealerLogo;
    }

    public String getDealerCity() {
        return dealerCity;
    }

    public void setDealerCity(String dealerCity) {
        this.dealerCity = dealerCity;
    }

    public String getDealerState() {
        return dealerState;
    }

    public void setDealerState(String dealerState) {
        this.dealerState = dealerState;
    }

    public String getDealerZipcode() {
        return dealerZipcode;
    }

    public void setDealerZipcode(String dealerZipcode) {
        this.dealerZipcode = dealerZipcode;
    }

    public String getDealerWebsite() {
        return dealerWebsite;
    }

    public void setDealerWebsite(String dealerWebsite) {
        this.dealerWebsite = dealerWebsite;
    }

    public String getDealerRepeatTag() {
        return dealerRepeatTag;
    }

    public void setDealerRepeatTag(String dealerRepeatTag) {
        this.dealerRepeatTag = dealerRepeatTag;
    }

    public String getTrustedPartner() {
        return trustedPartner;
    }

    public void setTrustedPartner(String trustedPartner) {
        this.trustedPartner = trustedPartner;
    }

    public String getLoyaltyIcon() {
        return loyaltyIcon;
    }

    public void setLoyaltyIcon(String loyaltyIcon) {
        this.loyaltyIcon = loyaltyIcon;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTextNumber() {
        return textNumber;
    }

    public void setTextNumber(String textNumber) {
        this.textNumber = textNumber;
    }

    public boolean hasCallConnect() {
        return callConnect;
    }

    public void setCallConnect(boolean callConnect) {
        this.callConnect = callConnect;
    }

    public Integer getCallConnectCode() {
        return callConnectCode;
    }

    public void setCallConnectCode(Integer callConnectCode) {
        this.callConnectCode = callConnectCode;
    }

    public String getDefaultBadge() {
        return defaultBadge;
    }

    public void setDefaultBadge(String defaultBadge) {
        this.defaultBadge = defaultBadge;
    }

    public List<String> getBadgeStatus() {
        if (badgeStatus == null) {
            badgeStatus = new ArrayList<>();
        }
        return badgeStatus;
    }

    public void setBadgeStatus(List<String> badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    public String getVhrStatus() {
        return vhrStatus;
    }

    public void setVhrStatus(String vhrStatus) {
        this.vhrStatus = vhrStatus;
    }

    public List<RemoteVehicleModel.DealDesignation> getDealDesignation() {
        if (dealDesignation == null) {
            dealDesignation = new ArrayList<>();
        }
        return dealDesignation;
    }

    public void setDealDesignation(List<RemoteVehicleModel.DealDesignation> dealDesignation) {
        this.dealDesignation = dealDesignation;
    }

    public boolean isDealDesignation() {
        return dealDesignationEnabled;
    }

    public void setDealDesignationEnabled(boolean dealDesignationEnabled) {
        this.dealDesignationEnabled = dealDesignationEnabled;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isTopPremium() {
        return topPremium;
    }

    public void setTopPremium(boolean topPremium) {
        this.topPremium = topPremium;
    }

    public boolean isHibernate() {
        return hibernate;
    }

    public void setHibernate(boolean hibernate) {
        this.hibernate = hibernate;
    }

    public boolean isMakeAnOffer() {
        return makeAnOffer;
    }

    public void setMakeAnOffer(boolean makeAnOffer) {
        this.makeAnOffer = makeAnOffer;
    }

    public boolean hasVideoChatRequest() {
        return videoChatRequest;
    }

    public void setVideoChatRequest(boolean videoChatRequest) {
        this.videoChatRequest = videoChatRequest;
    }

    public boolean hasInspectionReport() {
        return inspectionReport;
    }

    public void setInspectionReport(boolean inspectionReport) {
        this.inspectionReport = inspectionReport;
    }

    public boolean hasVinReport() {
        return vinReport;
    }

    public void setVinReport(boolean vinReport) {
        this.vinReport = vinReport;
    }

    public boolean hasHideDealerReviews() {
        return hideDealerReviews;
    }

    public void setHideDealerReviews(boolean hideDealerReviews) {
        this.hideDealerReviews = hideDealerReviews;
    }

    public boolean hasTradertraxxCombinedExperience() {
        return tradertraxxCombinedExperience;
    }

    public void setTradertraxxCombinedExperience(boolean tradertraxxCombinedExperience) {
        this.tradertraxxCombinedExperience = tradertraxxCombinedExperience;
    }

    // region derived values

    /** True when the price went down: a last price above the current, non-zero price. */
    public boolean hasPriceDrop() {
        return price > 0 && lastPrice > price;
    }

    /** The amount of the last price reduction in whole dollars, e.g. "$1,500"; null without a drop. */
    public String getPriceDropAmount() {
        if (!hasPriceDrop()) {
            return null;
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setMaximumFractionDigits(0);
        return format.format(Math.round(lastPrice - price));
    }

    /** The last price reduction in percent of the last price (e.g. 12.5); 0 without a drop. */
    public double getPercentReduction() {
        if (!hasPriceDrop()) {
            return 0;
        }
        return (lastPrice - price) * 100.0 / lastPrice;
    }

    /** True when the listing carries an MSRP. */
    public boolean isMsrp() {
        return msrp != null && !msrp.trim().isEmpty();
    }

    /** The phone number with only its digits (and a leading +), e.g. "5551234567". */
    public String getPhonePlainNumber() {
        if (phoneNumber == null) {
            return null;
        }
        String digits = phoneNumber.replaceAll("[^0-9+]", "");
        return digits.isEmpty() ? null : digits;
    }
    // endregion
}
