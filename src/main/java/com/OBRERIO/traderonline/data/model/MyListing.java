/*
 * Holds one of the user's listings as read with Gson, where each field is written under its
 * snake_case name and read under either that or its camelCase alternate, together with its photos,
 * videos, past orders and the order in progress. The setters for realmId, price, description, vin,
 * mileage, weight, engineType and both colors also record the value through changed() into a
 * transient map, and getParameters() hands out a copy of that map, so what was set comes back in
 * the order first set. The other setters, such as those for id, status, counts and dates, store
 * without recording. List getters create an empty list when the field is null and return the live
 * list, so edits to it change the listing.
 */
package com.OBRERIO.traderonline.data.model;

import com.OBRERIO.traderonline.data.model.refine.Category;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * One of the user's own listings (a placed ad or a draft), as the account service returns it.
 * <p>
 * To update a listing, a new MyListing is filled through its setters and {@link #getParameters()}
 * gives what was set, under the JSON names of the fields.
 */
public class MyListing implements Serializable {
    /**
     * Fixes the stream version so Java serialization does not derive one from the class shape;
     * changing it makes earlier serialized instances fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** Active. */
    public static final String STATUS_ACTIVE = "A";
    /** Missing information: a draft still to be completed. */
    public static final String STATUS_DRAFT = "M";

    private String id;
    /**
     * Gson writes this as "realm_id" and accepts "realmId" on reading; the same holds for every
     * two-name annotation in this file.
     */
    @SerializedName(value = "realm_id", alternate = {"realmId"})
    private String realmId;
    /** "A" (active), "M" (draft), or another status code. */
    private String status;
    private String year;
    @SerializedName(value = "make_name", alternate = {"makeName"})
    private String makeName;
    @SerializedName(value = "model_name", alternate = {"modelName"})
    private String modelName;
    @SerializedName(value = "trim_name", alternate = {"trimName"})
    private String trimName;
    @SerializedName(value = "class_name", alternate = {"className"})
    private String className;
    private Category category;
    @SerializedName(value = "year_make_model", alternate = {"yearMakeModel"})
    private String yearMakeModel;
    /** Whole dollars as text, e.g. "12500"; null when none. */
    private String price;
    private String description;
    private String vin;
    /**
     * Primitive numbers here read as 0 when the JSON omits them, so 0 can mean either none or not
     * sent.
     */
    private int mileage;
    private int weight;
    @SerializedName(value = "engine_type", alternate = {"engineType"})
    private String engineType;
    @SerializedName(value = "primary_color", alternate = {"primaryColor"})
    private String primaryColor;
    @SerializedName(value = "secondary_color", alternate = {"secondaryColor"})
    private String secondaryColor;
    @SerializedName(value = "photo_url", alternate = {"photoUrl"})
    private String photoUrl;
    /** The listing's page on the web site. */
    @SerializedName(value = "ad_detail_url", alternate = {"adDetailUrl"})
    private String adDetailUrl;
    /** Seconds since the epoch. */
    @SerializedName(value = "create_date", alternate = {"createDate"})
    private long createDate;
    /** When the listing goes offline, seconds since the epoch. */
    @SerializedName(value = "offline_date", alternate = {"offlineDate"})
    private long offlineDate;
    @SerializedName(value = "page_views", alternate = {"pageViews"})
    private int pageViews;
    @SerializedName(value = "email_leads", alternate = {"emailLeads"})
    private int emailLeads;
    @SerializedName(value = "photo_count", alternate = {"photoCount"})
    private int photoCount;
    /** Photos the package allows. */
    @SerializedName(value = "max_photo_count", alternate = {"maxPhotoCount"})
    private int maxPhotoCount;
    @SerializedName(value = "video_count", alternate = {"videoCount"})
    private int videoCount;
    /**
     * Starts empty; Gson keeps this initial list when the JSON has no photos key, since it builds
     * the object through the no-argument constructor.
     */
    private List<Photo> photos = new ArrayList<>();
    @SerializedName(value = "ad_videos", alternate = {"adVideos"})
    private List<Video> adVideos = new ArrayList<>();
    /** The listing's orders, oldest first. */
    private List<Order> orders = new ArrayList<>();
    @SerializedName(value = "active_order", alternate = {"activeOrder"})
    private ActiveOrder activeOrder;

    /** What the setters set, by JSON name, for {@link #getParameters()}. */
    private transient LinkedHashMap<String, Object> parameters = new LinkedHashMap<>();

    /**
     * Gson builds instances through this constructor, so the field initializers run and the lists
     * and the parameter map start empty.
     */
    public MyListing() {
    }

    /** The values set through this object's setters, by JSON name (a null value clears the field). */
    public LinkedHashMap<String, Object> getParameters() {
        // Null after Java deserialization: the field is transient and field initializers of a
        // Serializable class do not run when it is read back, so the map is recreated here and in
        // changed().
        if (parameters == null) {
            parameters = new LinkedHashMap<>();
        }
        // Returns a copy, so callers can read or alter the result without touching what this
        // listing records.
        return new LinkedHashMap<>(parameters);
    }

    /**
     * Each recording setter calls this after storing its field, so the map holds the same last
     * value as the field.
     */
    private void changed(String key, Object value) {
        if (parameters == null) {
            parameters = new LinkedHashMap<>();
        }
        // A repeated key replaces the value but keeps its first position: setVin("A"),
        // setPrice("9"), setVin("B") gives vin=B, then price=9.
        parameters.put(key, value);
    }

    public String getId() {
        return id;
    }

    /**
     * Stores without recording in getParameters(), as do all setters here that do not call
     * changed().
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
        changed("realmId", realmId);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMakeName() {
        return makeName;
    }

    /**
     * Not recorded, and a change here does not alter a non-empty title already held in
     * yearMakeModel.
     */
    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getTrimName() {
        return trimName;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /** The title, e.g. "2015 Ford F-150"; built from year, make and model when not sent. */
    public String getYearMakeModel() {
        // A non-empty title from the JSON wins, even if it differs from year, make and model.
        if (yearMakeModel != null && !yearMakeModel.isEmpty()) {
            return yearMakeModel;
        }
        StringBuilder title = new StringBuilder();
        // Joins the non-blank parts, trimmed, with single spaces: year "2015", make " Ford ",
        // model null gives "2015 Ford".
        for (String part : new String[]{year, makeName, modelName}) {
            if (part != null && !part.trim().isEmpty()) {
                if (title.length() > 0) {
                    title.append(' ');
                }
                title.append(part.trim());
            }
        }
        // Null, not "", when all three parts are null or blank.
        return title.length() > 0 ? title.toString() : null;
    }

    public void setYearMakeModel(String yearMakeModel) {
        // An empty string here makes getYearMakeModel() fall back to the built title, the same as
        // null.
        this.yearMakeModel = yearMakeModel;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Records the text form, so 12500 is kept as "12500", the same as setPrice("12500"); negative
     * values pass unchecked.
     */
    public void setPrice(int price) {
        setPrice(String.valueOf(price));
    }

    public void setPrice(String price) {
        this.price = price;
        changed("price", price);
    }

    /** The price as "$12,500"; "" when there is no numeric price. */
    public String getFormattedPrice() {
        if (price == null || price.trim().isEmpty()) {
            return "";
        }
        try {
            // Locale.US gives the dollar sign and comma grouping whatever the device locale is.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setMaximumFractionDigits(0);
            // Commas are stripped before parsing and fractions rounded away: "12,500" gives
            // "$12,500" and "12500.75" gives "$12,501"; text that is not a number, e.g. "call" or
            // "$12,500", ends in the catch and gives "".
            return format.format(Double.parseDouble(price.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public String getDescription() {
        return description;
    }

    /** Takes any text, e.g. an EditText's Editable, as its string. */
    public void setDescription(CharSequence description) {
        // Copies the text out with toString(), so later edits to an Editable passed in do not
        // change the stored description; null stays null and is still recorded.
        this.description = description != null ? description.toString() : null;
        changed("description", this.description);
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
        changed("vin", vin);
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
        // The int is boxed to an Integer in the map, so 0 is recorded as a value; only the String
        // setters can record a null.
        changed("mileage", mileage);
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
        changed("weight", weight);
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
        changed("engineType", engineType);
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
        changed("primaryColor", primaryColor);
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
        changed("secondaryColor", secondaryColor);
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAdDetailUrl() {
        return adDetailUrl;
    }

    public void setAdDetailUrl(String adDetailUrl) {
        this.adDetailUrl = adDetailUrl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before using it as a Java time, e.g. 1000
     * seconds is 1000000 ms; 0 when absent.
     */
    public long getOfflineDate() {
        return offlineDate;
    }

    public void setOfflineDate(long offlineDate) {
        this.offlineDate = offlineDate;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public int getEmailLeads() {
        return emailLeads;
    }

    public void setEmailLeads(int emailLeads) {
        this.emailLeads = emailLeads;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /** Never null. */
    public List<Photo> getPhotos() {
        // Recreated when null (setPhotos accepts null) and stored, so the caller gets and edits
        // the listing's own list.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /** Never null. */
    public List<Video> getAdVideos() {
        if (adVideos == null) {
            adVideos = new ArrayList<>();
        }
        return adVideos;
    }

    public void setAdVideos(List<Video> adVideos) {
        this.adVideos = adVideos;
    }

    /** Forgets the listing's videos (after the video was deleted) and sets the count to 0. */
    public void removeAdVideos() {
        // Clears the live list in place, so any list obtained earlier from getAdVideos() empties
        // too; photos and getParameters() are left as they were.
        getAdVideos().clear();
        videoCount = 0;
    }

    /** Never null. */
    public List<Order> getOrders() {
        // Recreated when null; with the oldest-first order of the field, the newest order, if any,
        // is at index size() - 1.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Null when the JSON has no active_order, so check before reading its package or total.
     */
    public ActiveOrder getActiveOrder() {
        return activeOrder;
    }

    public void setActiveOrder(ActiveOrder activeOrder) {
        this.activeOrder = activeOrder;
    }

    /** An order placed for the listing: the program (package) bought and what it cost. */
    public static class Order implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        /** The id of the package program, e.g. "premium-tiers". */
        @SerializedName(value = "program_id", alternate = {"programId"})
        private String programId;
        /** E.g. "Premium Tiers". */
        @SerializedName(value = "program_name", alternate = {"programName"})
        private String programName;
        /** The package's price id. */
        @SerializedName(value = "price_id", alternate = {"priceId"})
        private String priceId;
        /** Decimal text, e.g. "49.00". */
        private String price;
        /** How many photos the order's package allows. */
        @SerializedName(value = "photo_count", alternate = {"photoCount"})
        private int photoCount;
        /** How many videos the order's package allows. */
        @SerializedName(value = "video_count", alternate = {"videoCount"})
        private int videoCount;

        /**
         * Gson builds each element of the orders array through this constructor.
         */
        public Order() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProgramId() {
            return programId;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        /**
         * Unlike the listing's price, kept as decimal text and never formatted here.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }
    }

    /**
     * The order in progress for the listing: the package chosen, the promo code and the total.
     * Passed between the place-an-ad screens as Serializable.
     */
    public static class ActiveOrder implements Serializable {
        private static final long serialVersionUID = 1L;

        /** The order id used to change the order. */
        private String id;
        /** The order number shown to the user and tracked. */
        @SerializedName(value = "order_id", alternate = {"orderId"})
        private String orderId;
        /**
         * The JSON key "package" is a Java keyword, so the field takes another name; unlike the
         * other annotations here it has no alternate, so only "package" is read.
         */
        @com.google.gson.annotations.SerializedName("package")
        private AdPackageModel adPackage;
        @SerializedName(value = "promo_code", alternate = {"promoCode"})
        private String promoCode;
        /** Decimal text, e.g. "49.00". */
        @SerializedName(value = "price_total", alternate = {"priceTotal"})
        private String priceTotal;

        public ActiveOrder() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public AdPackageModel getPackage() {
            return adPackage;
        }

        public void setPackage(AdPackageModel adPackage) {
            this.adPackage = adPackage;
        }

        public String getPromoCode() {
            return promoCode;
        }

        public void setPromoCode(String promoCode) {
            this.promoCode = promoCode;
        }

        /**
         * Text, so no floating-point rounding happens here; any arithmetic or display formatting
         * is up to the caller.
         */
        public String getPriceTotal() {
            return priceTotal;
        }

        public void setPriceTotal(String priceTotal) {
            this.priceTotal = priceTotal;
        }
    }
}
