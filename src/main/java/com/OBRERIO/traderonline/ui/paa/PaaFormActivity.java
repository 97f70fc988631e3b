/*
 * Edits the powersports-specific details of a draft ad, such as mileage, weight, VIN, engine type
 * and colors, on top of the shared form in PaaFormPowersportsBaseActivity. setRealmSpecificParams
 * copies these values from currentDraftAd into private fields. setRealmSpecificFields writes those
 * cached values into the additional-details views, so it only has something to show after the
 * params step has run. saveRealmSpecificFields goes the other way: it reads the views and writes
 * the values back onto the same draft ad.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.os.Bundle;

import com.OBRERIO.traderonline.util.NumberUtils;

import java.util.Locale;

public class PaaFormActivity extends PaaFormPowersportsBaseActivity {

    /**
     * Values cached from the draft ad. A null means the draft had no value, and the matching view
     * is then left as it is.
     */
    private Integer selectedMileage;
    private Integer selectedWeight;
    private String selectedVin;
    private String selectedPrimaryColor;
    private String selectedSecondaryColor;
    private String selectedEngineType;
    private String selectedEngineSize;

    @Override
    protected String paaFormPowersportsScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRealmSpecificParams() {
        // The base class sets its shared params first, and only then are the powersports-only
        // values read from the draft.
        super.setRealmSpecificParams();
        this.selectedMileage = this.currentDraftAd.getMileage();
        this.selectedWeight = this.currentDraftAd.getWeight();
        this.selectedVin = this.currentDraftAd.getVin();
        this.selectedEngineType = this.currentDraftAd.getEngineType();
        this.selectedPrimaryColor = this.currentDraftAd.getPrimaryColor();
        this.selectedSecondaryColor = this.currentDraftAd.getSecondaryColor();
    }

    @Override
    protected void setRealmSpecificFields() {
        if (this.selectedEngineType != null) {
            this.paaAdditionalDetailsBinding.engineType.setText(this.selectedEngineType);
        }
        // Zero is treated the same as null, so a draft with 0 mileage shows an empty field rather
        // than "0". Locale.US keeps the grouping comma on any device, so 12500 shows as "12,500".
        if (this.selectedMileage != null && this.selectedMileage != 0) {
            this.paaAdditionalDetailsBinding.mileage.setText(String.format(Locale.US, "%,d", this.selectedMileage));
        }
        if (this.selectedVin != null) {
            this.paaAdditionalDetailsBinding.vin.setText(this.selectedVin);
        }
        // Uses the same rule as mileage: 0 or null leaves the field blank, and 3400 shows as
        // "3,400".
        if (this.selectedWeight != null && this.selectedWeight != 0) {
            this.paaAdditionalDetailsBinding.weight.setText(String.format(Locale.US, "%,d", this.selectedWeight));
        }
        if (this.selectedPrimaryColor != null) {
            this.paaAdditionalDetailsBinding.primaryColor.setText(this.selectedPrimaryColor);
        }
        if (this.selectedSecondaryColor != null) {
            this.paaAdditionalDetailsBinding.secondaryColor.setText(this.selectedSecondaryColor);
        }
    }

    @Override
    protected void saveRealmSpecificFields() {
        // The base fields are saved before the powersports ones, which matches the order used when
        // loading.
        super.saveRealmSpecificFields();
        // An empty or whitespace-only field stores 0. Load shows 0 as blank, so an untouched blank
        // field stays 0 across a save and reload.
        if (!this.paaAdditionalDetailsBinding.mileage.getText().toString().trim().isEmpty()) {
            // The raw text, which may still hold the grouping commas written on load, is handed to
            // NumberUtils.cleanStringToInt to turn it into the stored integer.
            this.currentDraftAd.setMileage(NumberUtils.cleanStringToInt(this.paaAdditionalDetailsBinding.mileage.getText().toString()));
        } else {
            this.currentDraftAd.setMileage(0);
        }
        if (!this.paaAdditionalDetailsBinding.weight.getText().toString().trim().isEmpty()) {
            this.currentDraftAd.setWeight(NumberUtils.cleanStringToInt(this.paaAdditionalDetailsBinding.weight.getText().toString()));
        } else {
            this.currentDraftAd.setWeight(0);
        }
        // Text fields are stored trimmed, and a blank field is stored as null rather than as an
        // empty string. On the next load a null leaves the view untouched.
        if (!this.paaAdditionalDetailsBinding.vin.getText().toString().trim().isEmpty()) {
            this.currentDraftAd.setVin(this.paaAdditionalDetailsBinding.vin.getText().toString().trim());
        } else {
            this.currentDraftAd.setVin(null);
        }
        if (!this.paaAdditionalDetailsBinding.engineType.getText().toString().trim().isEmpty()) {
            this.currentDraftAd.setEngineType(this.paaAdditionalDetailsBinding.engineType.getText().toString().trim());
        } else {
            this.currentDraftAd.setEngineType(null);
        }
        if (!this.paaAdditionalDetailsBinding.primaryColor.getText().toString().trim().isEmpty()) {
            this.currentDraftAd.setPrimaryColor(this.paaAdditionalDetailsBinding.primaryColor.getText().toString().trim());
        } else {
            this.currentDraftAd.setPrimaryColor(null);
        }
        if (!this.paaAdditionalDetailsBinding.secondaryColor.getText().toString().trim().isEmpty()) {
            this.currentDraftAd.setSecondaryColor(this.paaAdditionalDetailsBinding.secondaryColor.getText().toString().trim());
        } else {
            this.currentDraftAd.setSecondaryColor(null);
        }
    }
}
