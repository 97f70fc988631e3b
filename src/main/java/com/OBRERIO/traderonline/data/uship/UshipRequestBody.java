/*
 * Builds the JSON body of a uShip estimate request from six strings fixed at construction.
 * toJsonString assembles a Gson tree with two parts: a route whose items are two stops made by
 * stop, and an items array holding the single vehicle. Nothing changes after construction, so
 * repeated calls give the same text.
 */
package com.OBRERIO.traderonline.data.uship;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A uShip shipping estimate request for one vehicle between two US zip codes:
 * {"route": {"items": [{"address": {"postalCode", "country": "US"}}, ...]},
 *  "items": [{"commodity", "year", "makeName", "modelName"}]}.
 */
public class UshipRequestBody {

    private final String originZip;
    private final String destinationZip;
    private final String commodity;
    private final String year;
    private final String make;
    private final String model;

    /** commodity is uShip's category of the vehicle, e.g. "CarsLightTrucks" or "Boats". */
    public UshipRequestBody(String originZip, String destinationZip, String commodity,
                            String year, String make, String model) {
        this.originZip = originZip;
        this.destinationZip = destinationZip;
        this.commodity = commodity;
        this.year = year;
        this.make = make;
        this.model = model;
    }

    public String toJsonString() {
        JsonArray stops = new JsonArray();
        // The stops keep this order in the array: origin first, then destination.
        stops.add(stop(originZip));
        stops.add(stop(destinationZip));
        JsonObject route = new JsonObject();
        route.add("items", stops);

        JsonObject item = new JsonObject();
        item.addProperty("commodity", commodity);
        // year is sent as a JSON string, not a number, because the field is a String.
        item.addProperty("year", year);
        item.addProperty("makeName", make);
        item.addProperty("modelName", model);
        JsonArray items = new JsonArray();
        items.add(item);

        JsonObject root = new JsonObject();
        root.add("route", route);
        root.add("items", items);
        return new Gson().toJson(root);
    }

    private static JsonObject stop(String zip) {
        JsonObject address = new JsonObject();
        address.addProperty("postalCode", zip);
        // Every stop is marked US, whatever postal code it carries.
        address.addProperty("country", "US");
        JsonObject stop = new JsonObject();
        stop.add("address", address);
        return stop;
    }
}
