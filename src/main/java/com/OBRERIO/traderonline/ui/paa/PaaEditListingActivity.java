/*
 * Edits the extra listing fields that are specific to this kind of vehicle: mileage, weight, VIN,
 * engine type and two colors. It fills in the three hooks that the parent edit activity calls.
 * setRealmSpecificParams copies the loaded ad's values into fields, setRealmSpecificFields writes
 * the ones that are set into the additional-details inputs, and saveRealmSpecificFields reads the
 * inputs back into the update payload. In the base edit activity, the first hook runs in
 * populateFields and the other two run after the form values have loaded and when Save is pressed.
 */
package com.OBRERIO.traderonline.ui.paa;

import android.os.Bundle;

import com.OBRERIO.traderonline.util.NumberUtils;

import java.util.Locale;

public class PaaEditListingActivity extends PaaEditListingPowersportsBaseActivity {

    private String selectedPrimaryColor;
    private String selectedSecondaryColor;
    private String selectedEngineType;
    private Integer selectedMileage;
    private Integer selectedWeight;
    private String selectedVin;


    @Override
    protected String paaEditListingPowersportsScreenName() {
        return getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRealmSpecificParams() {
        // Reads from currentAd, which the base activity sets from the fetched listing before it
        // calls this hook.
        selectedMileage = currentAd.getMileage();
        selectedWeight = currentAd.getWeight();
        selectedVin = currentAd.getVin();
        selectedEngineType = currentAd.getEngineType();
        selectedPrimaryColor = currentAd.getPrimaryColor();
        selectedSecondaryColor = currentAd.getSecondaryColor();
    }

    @Override
    protected void setRealmSpecificFields() {

        if (selectedEngineType != null) {
            additionalDetailsBinding.engineType.setText(selectedEngineType);
        }

        // Zero mileage is treated like a missing value and leaves the input empty; 12345 is shown
        // as "12,345" because of the Locale.US grouping.
        if (selectedMileage != null && selectedMileage != 0) {
            additionalDetailsBinding.mileage.setText(String.format(Locale.US, "%,d", selectedMileage));
        }

        if (selectedVin != null) {
            additionalDetailsBinding.vin.setText(selectedVin);
        }

        if (selectedWeight != null && selectedWeight != 0) {
            additionalDetailsBinding.weight.setText(String.format(Locale.US, "%,d", selectedWeight));
        }

        if (selectedPrimaryColor != null) {
            additionalDetailsBinding.primaryColor.setText(selectedPrimaryColor);
        }

        if (selectedSecondaryColor != null) {
            additionalDetailsBinding.secondaryColor.setText(selectedSecondaryColor);
        }

    }

    @Override
    protected void saveRealmSpecificFields() {
        // A blank input saves 0, which matches how zero is shown as an empty field on load;
        // otherwise the text, which may contain grouping commas such as "12,345", goes through
        // NumberUtils.cleanStringToInt.
        if (!additionalDetailsBinding.mileage.getText().toString().trim().isEmpty()) {
            updatedAd.setMileage(NumberUtils.cleanStringToInt(additionalDetailsBinding.mileage.getText().toString()));
        } else {
            updatedAd.setMileage(0);
        }

        if (!additionalDetailsBinding.weight.getText().toString().trim().isEmpty()) {
            updatedAd.setWeight(NumberUtils.cleanStringToInt(additionalDetailsBinding.weight.getText().toString()));
        } else {
            updatedAd.setWeight(0);
        }

        if (!additionalDetailsBinding.vin.getText().toString().trim().isEmpty()) {
            // Text fields are saved trimmed, and a blank input saves null rather than an empty
            // string.
            updatedAd.setVin(additionalDetailsBinding.vin.getText().toString().trim());
        } else {
            updatedAd.setVin(null);
        }

        if (!additionalDetailsBinding.engineType.getText().toString().trim().isEmpty()) {
            updatedAd.setEngineType(additionalDetailsBinding.engineType.getText().toString().trim());
        } else {
            updatedAd.setEngineType(null);
        }

        if (!additionalDetailsBinding.primaryColor.getText().toString().trim().isEmpty()) {
            updatedAd.setPrimaryColor(additionalDetailsBinding.primaryColor.getText().toString().trim());
        } else {
            updatedAd.setPrimaryColor(null);
        }

        if (!additionalDetailsBinding.secondaryColor.getText().toString().trim().isEmpty()) {
            updatedAd.setSecondaryColor(additionalDetailsBinding.secondaryColor.getText().toString().trim());
        } else {
            updatedAd.setSecondaryColor(null);
        }
    }
}
