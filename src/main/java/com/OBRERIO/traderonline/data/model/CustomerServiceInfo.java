/*
 * Turns a config string into three contact fields in one step: the JSON constructor parses with a
 * fresh Gson into a second instance, built through the no-argument constructor, and copies its
 * three fields over; the setters allow later changes.
 */
package com.OBRERIO.traderonline.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Customer service contacts, read from the remote-config JSON
 * {"phoneNumber": "...", "textNumber": "...", "hours": "..."}. Missing or unreadable values are
 * null.
 */
public class CustomerServiceInfo {
    private String phoneNumber;
    private String textNumber;
    private String hours;

    public CustomerServiceInfo() {
    }

    public CustomerServiceInfo(String json) {
        // Blank input returns before Gson is called, since there is nothing to parse.
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        try {
            CustomerServiceInfo parsed = new Gson().fromJson(json, CustomerServiceInfo.class);
            // Gson yields null for the JSON text null, so this guard keeps the fields null instead
            // of throwing a NullPointerException.
            if (parsed != null) {
                this.phoneNumber = parsed.phoneNumber;
                this.textNumber = parsed.textNumber;
                this.hours = parsed.hours;
            }
        } catch (JsonParseException | IllegalStateException e) {
            // unreadable: everything stays null
        }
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

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
