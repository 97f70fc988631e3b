package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a keyword suggestion stands for. Each part is "Name|id" (e.g. "Ford|123"), or null when
 * the suggestion does not fix it: make, model, trim, class and category.
 */
public class KeywordAutocompleteItemModel {
    private String make;
    private String model;
    private String trim;
    @SerializedName("class")
    private String clazz;
    private String category;

    public KeywordAutocompleteItemModel() {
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

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
