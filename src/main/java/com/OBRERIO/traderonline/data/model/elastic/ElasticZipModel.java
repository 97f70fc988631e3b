package com.OBRERIO.traderonline.data.model.elastic;

/**
 * A zip code with its place and position, as the search service's zip lookup returns it.
 * latLong is "latitude,longitude", e.g. "40.7128,-74.0060".
 */
public class ElasticZipModel {
    private String zip;
    private String city;
    private String state;
    private String latLong;

    public ElasticZipModel() {
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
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

    public String getLatLong() {
        return latLong;
    }

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    /** The latitude part of latLong; null when latLong is missing or malformed. */
    public Double getLatitude() {
        return coordinate(0);
    }

    /** The longitude part of latLong; null when latLong is missing or malformed. */
    public Double getLongitude() {
        return coordinate(1);
    }

    private Double coordinate(int index) {
        if (latLong == null) {
            return null;
        }
        String[] parts = latLong.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return Double.parseDouble(parts[index].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
