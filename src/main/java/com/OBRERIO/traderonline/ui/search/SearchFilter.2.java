package com.OBRERIO.traderonline.ui.search;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypeListBuilder;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterGridAdapter;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BuyRentFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.ConditionFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TruckTrailerComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TypeFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchFilter {
    /**
     * Shared by every instance. They keep the buy-price and rental-price values stashed while the
     * other mode is shown, and the empty string means nothing is stashed.
     */
    public static String priceRangeMinTemp = "";
    public static String priceRangeMaxTemp = "";
    public static String rentalPriceMinTemp = "";
    public static String rentalPriceMaxTemp = "";
    public static String rentalTypeTemp = "";

    private Context context;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private VehicleSearchQuery searchQuery;
    private SearchFilterGridAdapter searchFilterGridAdapter;
    private List<BrowseByViewModel> typeList;
    private FilterCount filterCounts;

    /**
     * Rounds both limits to the step held in the string resource "<id>_slider_step". With a step
     * of 500, a min of 1234 gives round(2.468) * 500 = 1000, and a max of 99800 gives 200 * 500 =
     * 100000. A raw value of 0 means unset, and only a raw value inside the limits replaces the
     * default.
     */
    private void setupSlider(final GeneralFilterType generalFilterType, RangeSlider rangeSlider, final TextInputEditText rangeInputMin, final TextInputEditText rangeInputMax, int minInt, int maxInt, final String infinite, int rawMin, int rawMax) {
        int minLimit = minInt;
        int maxLimit = maxInt;
        Resources resources = context.getResources();
        String stepKey = generalFilterType.getId().toLowerCase() + "_slider_step";
        int sliderStepId = resources.getIdentifier(stepKey, "string", context.getPackageName());
        int sliderStep = Integer.parseInt(resources.getString(sliderStepId));
        if (sliderStep > 1) {
            minLimit = Math.round(minLimit / (float) sliderStep) * sliderStep;
            maxLimit = sliderStep * Math.round(maxLimit / (float) sliderStep);
        }

        boolean isOutOfRangeMin = rawMin != 0 && rawMin > minLimit;
        boolean isOutOfRangeMax = rawMax != 0 && rawMax < maxLimit;

        String minValue = isOutOfRangeMin ? String.valueOf(rawMin) : String.valueOf(minLimit);
        // When the max is not narrowed, the field shows the infinite label rather than the number.
        String maxValue = isOutOfRangeMax ? String.valueOf(rawMax) : infinite;

        setRangeInputValue(rangeInputMin, minValue);
        setRangeInputValue(rangeInputMax, maxValue);

        setSliderValues(rangeSlider,
                isOutOfRangeMin ? rawMin : minLimit,
                isOutOfRangeMax ? rawMax : maxLimit);

        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                DWSLog.v("DBG", "Slider Start");
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                // Reads the text fields, not the slider, because the change listener has already
                // copied the slider values into them. Parsing throws if the min field is empty.
                String min = rangeInputMin.getText().toString();
                String max = rangeInputMax.getText().toString();
                // The infinite label stands for no upper bound, and it reaches the filter as 0.
                if (max.equals(infinite)) {
                    max = "0";
                }
                updateRangeFilter(generalFilterType, Integer.parseInt(min), Integer.parseInt(max));
            }
        });

        final int finalMaxLimit = maxLimit;

        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            rangeInputMin.clearFocus();
            rangeInputMax.clearFocus();
            if (context != null) {
                KeyboardUtilsKt.hideSoftKeyboard(context, rangeSlider);
            }

            // The fields are synced only while the slider has no tag. Any non-null tag makes this
            // listener skip the text update.
            if (rangeSlider.getTag() == null) {
                List<Float> values = slider.getValues();
                float sliderMin = Collections.min(values);
                float sliderMax = Collections.max(values);

                setRangeInputValue(rangeInputMin, String.valueOf(Math.round(sliderMin)));
                // A thumb at the rounded limit shows the infinite label instead of the number.
                if (sliderMax == finalMaxLimit) {
                    setRangeInputValue(rangeInputMax, infinite);
                } else {
                    setRangeInputValue(rangeInputMax, String.valueOf(Math.round(sliderMax)));
                }
            }
        });

        rangeInputMin.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                adjustRangeValuesForInputChange("min", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            }
        });

        rangeInputMin.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                rangeInputMin.clearFocus();
                adjustRangeValuesForInputChange("min", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            }
            // Returns false so the IME's default handling of the action still runs.
            return false;
        });

        // On focus loss, a value at or above the limit, or one that does not parse, becomes the
        // infinite label. On focus gain, the label is swapped for the numeric limit, or emptied if
        // the limit is not positive, so it can be edited.
        rangeInputMax.setOnFocusChangeListener((v, hasFocus) -> {

            Editable maxFieldText = rangeInputMax.getText();
            String inputTextMax = "";

            if (maxFieldText != null) {
                inputTextMax = rangeInputMax.getText().toString();
            }
            if (!hasFocus) {
                if (!inputTextMax.isEmpty()) {
                    try {
                        int textValue = Integer.parseInt(inputTextMax);
                        if (textValue < finalMaxLimit) {
                            rangeInputMax.setText(String.valueOf(textValue));
                        } else {
                            rangeInputMax.setText(infinite);
                        }
                    } catch (NumberFormatException e) {
                        rangeInputMax.setText(infinite);
                    }
                }

                adjustRangeValuesForInputChange("max", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            } else {
                if (inputTextMax.equals(infinite)) {
                    String maxList = "";
                    if (finalMaxLimit > 0) {
                        maxList = String.valueOf(finalMaxLimit);
                    }

                    rangeInputMax.setText(maxList);
                    rangeInputMax.setSelection(maxList.length());
                    // Focus and the keyboard are requested again after 200 ms, once the setText
                    // above has been applied.
                    new Handler().postDelayed(() -> {
                        rangeInputMax.requestFocus();
                        KeyboardUtilsKt.showSoftKeyboard(context, rangeInputMax);
                    }, 200);
                }
            }
        });

        rangeInputMax.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                rangeInputMax.clearFocus();
                adjustRangeValuesForInputChange("max", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            }
            return false;
        });
    }

    /**
     * Runs when a range field loses focus or gets DONE. It snaps, clamps and orders the two
     * values, then writes them back to the slider, the fields and the query. Any exception is
     * swallowed, so an empty or non-numeric min field leaves everything unchanged.
     */
    private void adjustRangeValuesForInputChange(String type, GeneralFilterType generalFilterType, TextInputEditText rangeInputMin, TextInputEditText rangeInputMax, RangeSlider rangeSlider, int sliderMaxLimit, String infinite) {
        try {
            int minInputValue = Integer.parseInt(rangeInputMin.getText().toString());
            int maxInputValue;
            if (rangeInputMax.getText().toString().equals(infinite)) {
                maxInputValue = sliderMaxLimit;
            } else {
                maxInputValue = Integer.parseInt(rangeInputMax.getText().toString());
            }

            Resources resources = context.getResources();
            String sliderStepKey = generalFilterType.getId().toLowerCase() + "_slider_step";
            int sliderStepId = resources.getIdentifier(sliderStepKey, "string", context.getPackageName());
            int sliderStep = Integer.parseInt(resources.getString(sliderStepId));


            // WEIGHT snaps both ends to the step. Other types snap only the end being edited, so
            // the other value keeps whatever it was.
            if (sliderStep > 1) {
                if (generalFilterType == GeneralFilterType.WEIGHT) {
                    minInputValue = Math.round(minInputValue / (float) sliderStep) * sliderStep;
                    maxInputValue = Math.round(maxInputValue / (float) sliderStep) * sliderStep;
                } else if (type.equals("min")) {
                    minInputValue = Math.round(minInputValue / (float) sliderStep) * sliderStep;
                } else {
                    maxInputValue = Math.round(maxInputValue / (float) sliderStep) * sliderStep;
                }
            }

            String sliderMinKey = generalFilterType.getId().toLowerCase() + "_slider_min";
            int sliderMinIdentifier = context.getResources().getIdentifier(sliderMinKey, "string", context.getPackageName());
            int sliderMinLimit = Integer.parseInt(context.getResources().getString(sliderMinIdentifier));

            String sliderMaxKey = generalFilterType.getId().toLowerCase() + "_slider_max";
            int sliderMaxIdentifier = context.getResources().getIdentifier(sliderMaxKey, "string", context.getPackageName());
            int limitSliderMax = Integer.parseInt(context.getResources().getString(sliderMaxIdentifier));

            // Clamps both values to the resource "<id>_slider_min" and "<id>_slider_max" bounds
            // before they are ordered against each other.
            minInputValue = Math.max(minInputValue, sliderMinLimit);
            maxInputValue = Math.max(maxInputValue, sliderMinLimit);

            minInputValue = Math.min(minInputValue, limitSliderMax);
            maxInputValue = Math.min(maxInputValue, limitSliderMax);

            int adjustedMinValue = minInputValue;
            int adjustedMaxValue = maxInputValue;

            // The edited end gives way to the other one. With min 5000, typing max 3000 raises max
            // to 5000, while typing min 8000 against max 6000 lowers min to 6000.
            if (type.equals("min")) {
                adjustedMinValue = Math.min(adjustedMinValue, adjustedMaxValue);
            } else {
                adjustedMaxValue = Math.max(adjustedMinValue, adjustedMaxValue);
            }

            setSliderValues(rangeSlider, adjustedMinValue, adjustedMaxValue);

            rangeInputMin.setText(String.valueOf(adjustedMinValue));
            // A max at the slider limit is shown as the infinite label and sent as 0, which is the
            // value used for no upper bound.
            if (adjustedMaxValue == sliderMaxLimit) {
                rangeInputMax.setText(infinite);
                adjustedMaxValue = 0;
            } else {
                rangeInputMax.setText(String.valueOf(adjustedMaxValue));
            }

            updateRangeFilter(generalFilterType, adjustedMinValue, adjustedMaxValue);

        } catch (Exception ignored) {
        }
    }


    private void initConditionFilter() {
        View conditionFilterComponent = new ConditionFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(conditionFilterComponent);
        conditionFilterComponent.setTag(TagFilterType.CONDITION);

        Button buttonCondition1 = conditionFilterComponent.findViewById(R.id.anyCondition);
        Button buttonCondition2 = conditionFilterComponent.findViewById(R.id.newCondition);
        Button buttonCondition3 = conditionFilterComponent.findViewById(R.id.usedCondition);

        ArrayList<Button> buttonArrays = new ArrayList<>(Arrays.asList(buttonCondition1, buttonCondition2, buttonCondition3));

        resetFilterButtons(buttonArrays);

        // The query stores condition codes. "N" selects New, "U" selects Used, and null or any
        // other value selects Any.
        if (searchQuery.getCondition() != null) {
            switch (searchQuery.getCondition()) {
                case "N":
                    settFilterButtonOn(buttonCondition2);
                    break;
                case "U":
                    settFilterButtonOn(buttonCondition3);
                    break;
                default:
                    settFilterButtonOn(buttonCondition1);
            }
        } else {
            settFilterButtonOn(buttonCondition1);
        }

        setConditionListener(buttonCondition1, buttonArrays, "any");
        setConditionListener(buttonCondition3, buttonArrays, "used");
        setConditionListener(buttonCondition2, buttonArrays, "new");

    }

    private void setConditionListener(Button buttonName, ArrayList<Button> buttonArrays, String condition) {

        buttonName.setOnClickListener(view -> {
            resetFilterButtons(buttonArrays);
            settFilterButtonOn((buttonName));

            if (condition.equals("any")) {
                searchQuery.remove(GeneralFilterType.CONDITION.getId());
            } else {
                // "used" and "new" become enum constant names by upper-casing them and stripping
                // spaces. "any" never gets here, because it removes the parameter.
                VehicleSearchQuery.Condition v = VehicleSearchQuery.Condition.valueOf(condition.toUpperCase().replace(" ", ""));
                searchQuery = new VehicleSearchQuery.Builder(searchQuery).condition(v).build();
                searchQuery.setConditionName(condition);
            }

            getSearchCounts();
        });
    }


    private void initBuyRentFilter() {
        View buyRentFilterComponent = new BuyRentFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(buyRentFilterComponent);

        Button buttonBuyRent1 = buyRentFilterComponent.findViewById(R.id.buyCondition);
        Button buttonBuyRent2 = buyRentFilterComponent.findViewById(R.id.rentCondition);

        ArrayList<Button> buttonArrays = new ArrayList<>(Arrays.asList(buttonBuyRent1, buttonBuyRent2));

        resetFilterButtons(buttonArrays);

        // Any non-null forLease value selects Rent.
        if (searchQuery.getForLease() != null) {
            settFilterButtonOn(buttonBuyRent2);
        } else {
            settFilterButtonOn(buttonBuyRent1);
        }

        setBuyRentListener(buttonBuyRent1, buttonArrays, BuyRentType.BUY);
        setBuyRentListener(buttonBuyRent2, buttonArrays, BuyRentType.RENT);
    }

    private void setBuyRentListener(Button buttonName, ArrayList<Button> buttonArrays, BuyRentType buyRentType) {
        // The query is changed before setViewAccordingToBuyOrRent so that the price stash and
        // restore run against the new mode. Counts are fetched last.
        buttonName.setOnClickListener(view -> {
            if (BuyRentType.BUY == buyRentType) {
                searchQuery.remove(GeneralFilterType.FOR_LEASE.getId());
            } else {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery).forLease().build();
                // Switching to rent with no rental type set defaults it to "all".
                if (searchQuery.getRentalType() == null) {
                    setRentalType("all");
                }
            }
            resetFilterButtons(buttonArrays);
            settFilterButtonOn(buttonName);
            setViewAccordingToBuyOrRent(buyRentType);
            getSearchCounts();
        });
    }

    /**
     * Only toggles visibility and leaves the query alone. Tags are matched by identity or by their
     * string form, so string tags equal to the enum name also match.
     */
    private void setVisibilityAccordingToBuyOrRent(BuyRentType buyRentType) {
        int count = srpModalSearchFilterBinding.filterComponents.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            Object tagObject = v.getTag();
            if (tagObject != null) {
                if (buyRentType == BuyRentType.BUY) {
                    if (tagObject == TagFilterType.PRICE_RANGE || String.valueOf(tagObject)
                            .equals(TagFilterType.PRICE_RANGE.toString())) {
                        v.setVisibility(View.VISIBLE);
                    }
                    if (tagObject == TagFilterType.RENTAL_PRICE || String.valueOf(tagObject)
                            .equals(TagFilterType.RENTAL_PRICE.toString())) {
                        v.setVisibility(View.GONE);
                    }
                } else {
                    if (tagObject == TagFilterType.PRICE_RANGE || String.valueOf(tagObject)
                            .equals(TagFilterType.PRICE_RANGE.toString())) {
                        v.setVisibility(View.GONE);
                    }
                    if (tagObject == TagFilterType.RENTAL_PRICE || String.valueOf(tagObject)
                            .equals(TagFilterType.RENTAL_PRICE.toString())) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Matches tags by identity only. Besides toggling visibility, it stashes the hidden mode's
     * values into the static fields and restores the shown mode's values.
     */
    private void setViewAccordingToBuyOrRent(BuyRentType buyRentType) {
        int count = srpModalSearchFilterBinding.filterComponents.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            Object tagObject = v.getTag();
            if (tagObject != null) {
                if (buyRentType == BuyRentType.BUY) {
                    if (tagObject == TagFilterType.PRICE_RANGE) {
                        v.setVisibility(View.VISIBLE);
                        recoveryPriceRangeValues();
                    } else if (tagObject == TagFilterType.RENTAL_PRICE) {
                        v.setVisibility(View.GONE);
                        removeRentalPriceValues();
                    }
                } else {
                    if (tagObject == TagFilterType.PRICE_RANGE) {
                        v.setVisibility(View.GONE);
                        removePriceRangeValues();
                    } else if (tagObject == TagFilterType.RENTAL_PRICE) {
                        v.setVisibility(View.VISIBLE);
                        recoveryRentalPriceValues();
                    }
                }
            }
        }
    }

    private void removePriceRangeValues() {
        // Null and "Any" are not stashed, so an earlier stash survives them.
        if (searchQuery.getMinPrice() != null && !searchQuery.getMinPrice().equals("Any")) {
            priceRangeMinTemp = searchQuery.getMinPrice();
        }
        if (searchQuery.getMaxPrice() != null && !searchQuery.getMaxPrice().equals("Any")) {
            priceRangeMaxTemp = searchQuery.getMaxPrice();
        }
        searchQuery.remove(GeneralFilterType.PRICE.getId());
        searchQuery.remove("HasPrice");
    }

    /**
     * Restores only when both min and max were stashed. A single saved end is never applied.
     */
    private void recoveryPriceRangeValues() {
        if (priceRangeMinTemp != null && !priceRangeMinTemp.equals("")) {
            if (priceRangeMaxTemp != null && !priceRangeMaxTemp.equals("")) {
                updateRangeFilter(GeneralFilterType.PRICE, Integer.parseInt(priceRangeMinTemp), Integer.parseInt(priceRangeMaxTemp));
            }
        }
    }

    private void removeRentalPriceValues() {
        // Rental prices are read from the same min and max price getters as the buy price.
        if (searchQuery.getMinPrice() != null && !searchQuery.getMinPrice().equals("Any")) {
            rentalPriceMinTemp = searchQuery.getMinPrice();
        }
        if (searchQuery.getMaxPrice() != null && !searchQuery.getMaxPrice().equals("Any")) {
            rentalPriceMaxTemp = searchQuery.getMaxPrice();
        }
        searchQuery.remove(GeneralFilterType.RENTAL_PRICE.getId());


        if (searchQuery.getRentalType() != null) {
            rentalTypeTemp = searchQuery.getRentalType();
        }
        searchQuery.remove(GeneralFilterType.RENTAL_TYPE.getId());
    }

    private void recoveryRentalPriceValues() {
        if (rentalPriceMinTemp != null && !rentalPriceMinTemp.equals("")) {
            if (rentalPriceMaxTemp != null && !rentalPriceMaxTemp.equals("")) {
                updateRangeFilter(GeneralFilterType.RENTAL_PRICE, Integer.parseInt(rentalPriceMinTemp), Integer.parseInt(rentalPriceMaxTemp));
            }
        }
        if (rentalTypeTemp != null && !rentalTypeTemp.equals("")) {
            setRentalType(rentalTypeTemp);
        }
    }


    private void initTruckTrailerFilter() {
        View truckTrailerFilterComponent = new TruckTrailerComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(truckTrailerFilterComponent);

        Button buttonTrailerCondition1 = truckTrailerFilterComponent.findViewById(R.id.truckCondition);
        Button buttonTrailerCondition2 = truckTrailerFilterComponent.findViewById(R.id.trailerCondition);
        Button buttonTrailerCondition3 = truckTrailerFilterComponent.findViewById(R.id.bodyOnlyCondition);

        ArrayList<Button> buttonArrays = new ArrayList<>(Arrays.asList(buttonTrailerCondition1, buttonTrailerCondition2, buttonTrailerCondition3));

        resetFilterButtons(buttonArrays);

        // With null classes no button is selected. Body-only is checked before trailer, so a query
        // holding both shows body-only.
        if (searchQuery.getClasses() != null) {
            if (searchQuery.getClasses().contains(TruckTrailerFilterValue.BODY_ONLY.getId())) {
                settFilterButtonOn(buttonTrailerCondition3);
            } else if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                settFilterButtonOn(buttonTrailerCondition2);
            } else {
                settFilterButtonOn(buttonTrailerCondition1);
            }
        }

        setTruckTrailerListener(buttonTrailerCondition1, buttonArrays, TruckTrailerType.TRUCK);
        setTruckTrailerListener(buttonTrailerCondition2, buttonArrays, TruckTrailerType.TRAILER);
        setTruckTrailerListener(buttonTrailerCondition3, buttonArrays, TruckTrailerType.BODY_ONLY);

    }

    private void setTruckTrailerListener(Button buttonName, ArrayList<Button> buttonArrays, TruckTrailerType truckTrailerType) {
        buttonName.setOnClickListener(view -> {
            resetFilterButtons(buttonArrays);
            settFilterButtonOn((buttonName));

            // Clears the class and all filter parameters first. Truck leaves classes null, so
            // choosing it applies no class filter at all.
            searchQuery.remove(GeneralFilterType.CLASS.getId());
            searchQuery.clearAllFiltersParameter();

            ArrayList<String> classes = null;
            ArrayList<String> classNames = null;

            if (TruckTrailerType.TRAILER == truckTrailerType) {
                classes = new ArrayList<>(Arrays.asList(TruckTrailerFilterValue.TRAILER.getId()));
                classNames = new ArrayList<>(Arrays.asList(TruckTrailerFilterValue.TRAILER.getValue()));
            } else if (TruckTrailerType.BODY_ONLY == truckTrailerType){
                classes = new ArrayList<>(Arrays.asList(TruckTrailerFilterValue.BODY_ONLY.getId()));
                classNames = new ArrayList<>(Arrays.asList(TruckTrailerFilterValue.BODY_ONLY.getValue()));
            }

            if (classes != null && classNames != null) {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                        .classes(classes)
                        .build();
                searchQuery.setClassNames(String.join(",", classNames));
            }

            getSearchCounts();
        });
    }


    /**
     * Stops at the first item whose name matches, ignoring case, and compares only that item's
     * first class id.
     */
    private boolean isTypeSelected(String typeName) {
        for (BrowseByViewModel searchItem : typeList) {
            if (searchItem.getName().equalsIgnoreCase(typeName)) {
                if (searchItem.getSearchQuery() != null && searchItem.getSearchQuery().getClasses() != null
                        && !searchItem.getSearchQuery().getClasses().isEmpty()) {

                    String typeId = searchItem.getSearchQuery().getClasses().get(0);
                    return searchQuery.getClasses() != null && searchQuery.getClasses().contains(typeId);
                }
                break;
            }
        }
        return false;
    }

    private void initTypeFilter() {
        View typeFilterComponent = new TypeFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(typeFilterComponent);
        typeFilterComponent.setTag(TagFilterType.TYPE);

        getSearchCountsWithCleanQuery();

        TextView linkShowMore = typeFilterComponent.findViewById(R.id.showMoreTypesLink);
        RecyclerView typeGrid = typeFilterComponent.findViewById(R.id.typeGrid);

        // In the truck realm, the type filter is hidden while trailer or body-only is selected.
        if (BuildConfigUtils.isTruckRealm() && searchQuery.getClasses() != null) {
            if (searchQuery.getClasses().contains(TruckTrailerFilterValue.BODY_ONLY.getId())
                    || searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                typeFilterComponent.setVisibility(View.GONE);
            } else {
                typeFilterComponent.setVisibility(View.VISIBLE);
            }

        }


        if (BuildConfigUtils.isBoatRealm()) {
            typeList = BrowseTypeListBuilder.buildFilterTypeList();
        } else {
            typeList = BrowseTypeListBuilder.buildBrowseTypeList();
        }
        removeItemAllTypesOrClassesIfExists(typeList);

        List<BrowseByViewModel> filteredItem;

        int typesSizeList = typeList.size();
        // The display limit comes from a string resource. subList is a view backed by typeList,
        // not a copy.
        int filterLimit = Integer.parseInt(context.getResources().getString(R.string.typeFilterDisplayLimit));
        if (typesSizeList > filterLimit) {
            filteredItem = typeList.subList(0, filterLimit);
            linkShowMore.setOnClickListener(view -> openTypesFilterModal());
            linkShowMore.setVisibility(View.VISIBLE);

        } else {
            filteredItem = typeList;
            linkShowMore.setVisibility(View.GONE);
        }

        // The type grid has two columns.
        typeGrid.setLayoutManager(new GridLayoutManager(context, 2));
        searchFilterGridAdapter = new SearchFilterGridAdapter(filteredItem, searchQuery, filterCounts);
        typeGrid.setAdapter(searchFilterGridAdapter);
        typeGrid.setHasFixedSize(true);
        typeGrid.setVisibility(View.VISIBLE);

        searchFilterGridAdapter.setOnItemClickListener((view, position, obj) -> applyTypeFilter(view, obj));

    }


    /**
     * Removes only the first entry whose name contains "All" (case-sensitive), and it edits the
     * given list in place. The break is required, because removing during a for-each loop and then
     * continuing would throw ConcurrentModificationException.
     */
    private List<BrowseByViewModel> removeItemAllTypesOrClassesIfExists(List<BrowseByViewModel> typesList) {
        for (BrowseByViewModel element : typesList) {
            if (element.getName().contains("All")) {
                typesList.remove(element);
                break;
            }
        }
        return typesList;
    }
}
