package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values the place-an-ad form offers: the equipment options and, by field name (e.g.
 * "primaryColor", "engineType"), the values a field can take.
 */
public class PaaValues {
    private List<AdOptionModel> options = new ArrayList<>();
    @SerializedName(value = "field_values", alternate = {"fieldValues"})
    private Map<String, List<String>> fieldValues = new LinkedHashMap<>();

    public PaaValues() {
    }

    public List<AdOptionModel> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<AdOptionModel> options) {
        this.options = options;
    }

    public Map<String, List<String>> getFieldValues() {
        if (fieldValues == null) {
            fieldValues = new LinkedHashMap<>();
        }
        return fieldValues;
    }

    public void setFieldValues(Map<String, List<String>> fieldValues) {
        this.fieldValues = fieldValues;
    }
}
