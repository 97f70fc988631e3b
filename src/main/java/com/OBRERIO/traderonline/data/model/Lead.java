/*
 * Holds one contact request to a seller as a plain mutable bean: every field is a String that
 * starts null, and each setter stores its argument as given, with no check of format, length or
 * emptiness, so a blank email or a null ad id passes through unchanged.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * A contact request sent to a listing's seller.
 */
public class Lead {
    /**
     * Contact details of the person asking; nothing here trims them or checks that at least one
     * way to reply is present.
     */
    private String name;
    private String email;
    private String phone;
    private String zipCode;
    private String message;
    /** How the seller is to answer, e.g. "EMAIL". */
    private String messageType;
    /** The kind of request, e.g. "contact". */
    private String type;
    /**
     * The listing asked about, kept as opaque text and never parsed as a number.
     */
    private String adId;
    /** Unset for a private seller. */
    private String dealerId;
    private String ipAddress;

    /**
     * Leaves all fields null; fill them through the setters.
     */
    public Lead() {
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
