/*
 * Plain holder for one lead and a nested Ad summary; the snake_case JSON keys are mapped through
 * @SerializedName, which on reading also accepts the camelCase alternate, e.g. createDate.
 */
package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An email lead a seller received on one of their listings: who wrote, what and when, and the
 * listing it is about.
 */
public class EmailLead {
    private String id;
    /** The sender's name. */
    private String name;
    /** The sender's email. */
    private String email;
    private String phone;
    private String message;
    /** Seconds since the epoch. */
    @SerializedName(value = "create_date", alternate = {"createDate"})
    private long createDate;
    /**
     * Stays null when the body has no ad object, so check it before reading its fields.
     */
    private Ad ad;

    public EmailLead() {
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike the inbox timestamps this is in seconds, so multiply by 1000 for Java's millisecond
     * clock: 1700000000 becomes 1700000000000; a missing value reads as 0.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /** The listing a lead is about. */
    public static class Ad {
        private String id;
        /**
         * Either make_model or makeModel fills this on reading; writing uses make_model.
         */
        @SerializedName(value = "make_model", alternate = {"makeModel"})
        private String makeModel;
        /** "City, ST 12345". */
        @SerializedName(value = "city_state_zip", alternate = {"cityStateZip"})
        private String cityStateZip;
        /**
         * A primitive int, so a fractional price cannot be kept here, unlike the Double price of
         * an inbox listing.
         */
        private int price;

        public Ad() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMakeModel() {
            return makeModel;
        }

        public void setMakeModel(String makeModel) {
            this.makeModel = makeModel;
        }

        public String getCityStateZip() {
            return cityStateZip;
        }

        public void setCityStateZip(String cityStateZip) {
            this.cityStateZip = cityStateZip;
        }

        /** Whole dollars; 0 when none. */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
