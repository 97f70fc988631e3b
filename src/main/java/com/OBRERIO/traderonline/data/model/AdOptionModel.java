package com.OBRERIO.traderonline.data.model;

/**
 * An equipment option a listing can have (shown as a checkbox); the id is numeric.
 */
public class AdOptionModel {
    private String id;
    private String name;

    public AdOptionModel() {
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
}
