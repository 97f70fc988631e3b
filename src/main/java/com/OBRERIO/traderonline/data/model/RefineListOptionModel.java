package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the refine-search option list: the filter it opens (its key and label), the values
 * that can be picked and the value picked now.
 */
public class RefineListOptionModel {
    private String key;
    private String label;
    private List<FilterValue> values = new ArrayList<>();
    private String selectedValue;

    public RefineListOptionModel() {
    }

    public RefineListOptionModel(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Never null. */
    public List<FilterValue> getValues() {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    public void setValues(List<FilterValue> values) {
        this.values = values;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
