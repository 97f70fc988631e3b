package com.OBRERIO.traderonline.data.analytics.events;

import com.OBRERIO.traderonline.data.model.VehicleModel;

/**
 * "View listing": a listing's detail page was shown. It carries the listing's id, year, make,
 * model, price, condition, category and dealer (the attributes a listing has; missing ones are
 * left out), and with {@link #loggedIn(Boolean)} whether the user was signed in. A null listing
 * gives the event with no listing attributes.
 */
public class ListingEvent extends AnalyticsEvent {

    public static final String NAME = "View listing";

    public ListingEvent(VehicleModel vehicle) {
        super(NAME);
        if (vehicle == null) {
            return;
        }
        putAttribute("listing_id", String.valueOf(vehicle.getId()));
        if (vehicle.getYear() > 0) {
            putAttribute("year", String.valueOf(vehicle.getYear()));
        }
        putAttribute("make", blankToNull(vehicle.getMake()));
        putAttribute("model", blankToNull(vehicle.getModel()));
        if (vehicle.getPrice() > 0) {
            putAttribute("price", String.valueOf(vehicle.getPrice()));
        }
        putAttribute("condition", blankToNull(vehicle.getCondition()));
        putAttribute("class", blankToNull(vehicle.getClassName()));
        putAttribute("category", blankToNull(vehicle.getCategoryName()));
        if (vehicle.getDealerId() != 0L) {
            putAttribute("dealer_id", String.valueOf(vehicle.getDealerId()));
        }
    }

    /** Sets "logged_in" ("true"/"false"; null removes it) and returns this event. */
    public ListingEvent loggedIn(Boolean loggedIn) {
        putAttribute("logged_in", loggedIn == null ? null : loggedIn.toString());
        return this;
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
