package com.OBRERIO.traderonline.ui.search;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterSlidingButtonAdapter;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BoatLengthRangeSliderFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.EngineHoursRangeSliderFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.EngineSizeRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.FuelTypeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.HourRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.LengthRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.MileageRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SleepCapacityFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SlideOutsFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.WeightRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.WidthRangeSliderFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the search filter modal: each init method adds one component view to filterComponents and
 * seeds it from searchQuery, and each apply method updates searchQuery and then calls
 * getSearchCounts.
 */
public class SearchFilter {

    private SearchFilterSlidingButtonAdapter slideOutFilterAdapter;
    private SearchFilterSlidingButtonAdapter sleepingCapacityFilterAdapter;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private Spinner yearMinSpinner, yearMaxSpinner;
    private Context context;
    private VehicleSearchQuery searchQuery;
    /**
     * These component views are kept in fields, while the length, weight and width views stay
     * local to their init methods.
     */
    private View mileageComponentView;
    private View engineSizeComponentView;
    private View hourComponentView;
    private View boatLengthComponentView;
    private View engineHoursComponentView;

    private void applyYearFilter() {
        // Both spinners need a selected item, since toString is called on it directly.
        String minYear = yearMinSpinner.getSelectedItem().toString();
        String maxYear = yearMaxSpinner.getSelectedItem().toString();

        // Only both ends at "Any" drops the year filter; one numeric end keeps it, with 0 on the
        // open side.
        if (minYear.equals("Any") && maxYear.equals("Any")) {
            searchQuery.remove(GeneralFilterType.YEAR.getId());
        } else {
            // The label is built before "Any" is swapped for 0, so it keeps the spinner text, e.g.
            // "Any - 2015", while the range sent is 0 to 2015. Every spinner entry must be "Any"
            // or an integer string, or parseInt throws.
            searchQuery.setYearName(minYear + " - " + maxYear);
            minYear = minYear.equals("Any") ? "0" : minYear;
            maxYear = maxYear.equals("Any") ? "0" : maxYear;
            // searchQuery is reassigned to what build() returns, so read the field after this
            // method rather than keeping an earlier reference.
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .yearRange(Integer.parseInt(minYear), Integer.parseInt(maxYear)).build();
        }
        getSearchCounts();
    }

    private void initLengthRangeSlider() {
        View lengthRangeSliderComponent = new LengthRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(lengthRangeSliderComponent);
        // Only the length, weight, mileage and width components get a TagFilterType tag.
        lengthRangeSliderComponent.setTag(TagFilterType.LENGTH);

        // In the truck realm the sub label is shown, and when classes are known, length is visible
        // only if they include the trailer class. With null classes the component keeps its
        // default visibility.
        if(BuildConfigUtils.isTruckRealm()){
            TextView sectionSubLabel = lengthRangeSliderComponent.findViewById(R.id.lengthRangeSectionSubLabel);
            sectionSubLabel.setVisibility(View.VISIBLE);
            if(searchQuery.getClasses() != null){
                if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                    lengthRangeSliderComponent.setVisibility(View.VISIBLE);
                } else {
                    lengthRangeSliderComponent.setVisibility(View.GONE);
                }
            }
        }

        // Slider bounds come from string resources that must parse as integers. A null or "Any"
        // stored bound is passed as 0.
        setupSlider(GeneralFilterType.LENGTH,lengthRangeSliderComponent.findViewById(R.id.lengthRangeSlider),
                lengthRangeSliderComponent.findViewById(R.id.lengthRangeMinValue),
                lengthRangeSliderComponent.findViewById(R.id.lengthRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.length_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.length_slider_max)),
                context.getResources().getString(R.string.length_text_max),
                (searchQuery.getMinLength() == null || searchQuery.getMinLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinLength()),
                (searchQuery.getMaxLength() == null || searchQuery.getMaxLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxLength()));
    }

    private void initSleepCapacityFilter() {
        View sleepCapacityFilterComponent = new SleepCapacityFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(sleepCapacityFilterComponent);

        RecyclerView sleepingCapacityRecyclerView = sleepCapacityFilterComponent.findViewById(R.id.sleepCapacityRecyclerView);
        ArrayList<Integer> slideoutsFilterLabels = new ArrayList<>();
        int numberOfSlideouts = ResUtil.getInstance().getInteger(R.integer.number_of_slideout_options);
        // Labels run from 1 to number_of_slideout_options; with 5 the buttons read 1 through 5.
        for (int i = 1; i <= numberOfSlideouts; i++) {
            slideoutsFilterLabels.add(i);
        }
        Integer selectedSleepCapacity = null;
        // The stored minimum must be an integer string; it preselects that button in the adapter.
        if (searchQuery.getMinSleepingCapacity() != null) {
            selectedSleepCapacity = Integer.parseInt(searchQuery.getMinSleepingCapacity());
        }
        sleepingCapacityFilterAdapter = new SearchFilterSlidingButtonAdapter(slideoutsFilterLabels, selectedSleepCapacity);
        sleepingCapacityRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sleepingCapacityRecyclerView.setAdapter(sleepingCapacityFilterAdapter);

        // The RecyclerView is passed along so the handler can find and reset the previously
        // highlighted button.
        sleepingCapacityFilterAdapter.setOnItemClickListener((view, position, data) -> {
            applySleepingCapacityFilter(view, data, sleepingCapacityRecyclerView);
        });
    }

    private void applySleepingCapacityFilter(View view, Object data, RecyclerView sleepingCapacityRecyclerView) {
        if (searchQuery.getMinSleepingCapacity() != null) {
            // Sleeping capacity labels start at 1, so a value sits at adapter position value - 1;
            // a stored "3" resets the button at position 2. A null holder, such as a button that
            // is not bound on screen, skips the reset.
            RecyclerView.ViewHolder viewHolderForAdapterPosition = sleepingCapacityRecyclerView.findViewHolderForAdapterPosition(Integer.parseInt(searchQuery.getMinSleepingCapacity()) - 1);

            if (viewHolderForAdapterPosition != null) {
                RelativeLayout wrapper = viewHolderForAdapterPosition.itemView.findViewById(R.id.wrapper);
                TextView textView = viewHolderForAdapterPosition.itemView.findViewById(R.id.itemText);
                wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_unselected);
                textView.setTextColor(ContextCompat.getColor(context, R.color.on_surface));
            }
        }

        // The stored minimum is a string and data an Integer, so both go through String.valueOf; a
        // null stored value becomes "null" and never matches. Tapping the selected value again
        // clears the filter, and its button was already reset just above.
        if (String.valueOf(data).equals(String.valueOf(searchQuery.getMinSleepingCapacity()))) {
            searchQuery.remove(GeneralFilterType.SLEEPING_CAPACITY.getId());
        } else {
            RelativeLayout wrapper = view.findViewById(R.id.wrapper);
            TextView textView = view.findViewById(R.id.itemText);
            wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_selected);
            textView.setTextColor(ContextCompat.getColor(context, R.color.on_secondary));
            searchQuery.remove(GeneralFilterType.SLEEPING_CAPACITY.getId());
            // The cast needs data to be an Integer, which the label list provides. The upper bound
            // 0 is the same value the year filter sends for an "Any" end, and the label reads like
            // "4+".
            searchQuery = new VehicleSearchQuery.Builder(searchQuery).sleepingCapacityRange((int) data, 0).build();
            searchQuery.setSleepingCapacityName(data + "+");
        }
        getSearchCounts();
    }

    private void initWeightRangeSlider() {
        View weightRangeSliderComponent = new WeightRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(weightRangeSliderComponent);
        weightRangeSliderComponent.setTag(TagFilterType.WEIGHT);

        // Same rule as length: in the truck realm with known classes, weight is visible only for
        // the trailer class.
        if (BuildConfigUtils.isTruckRealm() && (searchQuery.getClasses() != null)) {
            if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                weightRangeSliderComponent.setVisibility(View.VISIBLE);
            } else {
                weightRangeSliderComponent.setVisibility(View.GONE);
            }
        }

        setupSlider(GeneralFilterType.GROSS_VEHICLE_WEIGHT,weightRangeSliderComponent.findViewById(R.id.weightRangeSlider),
                weightRangeSliderComponent.findViewById(R.id.weightRangeMinValue),
                weightRangeSliderComponent.findViewById(R.id.weightRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.weight_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.weight_slider_max)),
                context.getResources().getString(R.string.weight_text_max),
                (searchQuery.getMinGrossVehicleWeight() == null || searchQuery.getMinGrossVehicleWeight().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinGrossVehicleWeight()),
                (searchQuery.getMaxGrossVehicleWeight() == null || searchQuery.getMaxGrossVehicleWeight().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxGrossVehicleWeight()));
    }

    private void initMileageRangeSlider() {
        mileageComponentView = new MileageRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(mileageComponentView);
        mileageComponentView.setTag(TagFilterType.MILEAGE);

        // The reverse of length and weight: mileage is hidden when the classes include the trailer
        // class and visible otherwise.
        if(BuildConfigUtils.isTruckRealm()){
            if(searchQuery.getClasses() != null){
                if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                    mileageComponentView.setVisibility(View.GONE);
                } else {
                    mileageComponentView.setVisibility(View.VISIBLE);
                }
            }
        }

        setupSlider(GeneralFilterType.MILEAGE,mileageComponentView.findViewById(R.id.mileageRangeSlider),
                mileageComponentView.findViewById(R.id.mileageRangeMinValue),
                mileageComponentView.findViewById(R.id.mileageRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.mileage_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.mileage_slider_max)),
                context.getResources().getString(R.string.mileage_text_max),
                (searchQuery.getMinMileage() == null || searchQuery.getMinMileage().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinMileage()),
                (searchQuery.getMaxMileage() == null || searchQuery.getMaxMileage().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxMileage()));
    }

    private void initEngineSizeRangeSlider() {
        engineSizeComponentView = new EngineSizeRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(engineSizeComponentView);
        setupSlider(GeneralFilterType.ENGINE_SIZE,engineSizeComponentView.findViewById(R.id.enginesizeRangeSlider),
                engineSizeComponentView.findViewById(R.id.enginesizeRangeMinValue),
                engineSizeComponentView.findViewById(R.id.enginesizeRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.enginesize_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.enginesize_slider_max)),
                context.getResources().getString(R.string.enginesize_text_max),
                (searchQuery.getMinEngineSize() == null || searchQuery.getMinEngineSize().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinEngineSize()),
                (searchQuery.getMaxEngineSize() == null || searchQuery.getMaxEngineSize().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxEngineSize()));
    }

    private void initHourRangeSlider() {
        hourComponentView = new HourRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(hourComponentView);
        setupSlider(GeneralFilterType.HOUR,hourComponentView.findViewById(R.id.hourRangeSlider),
                hourComponentView.findViewById(R.id.hourRangeMinValue),
                hourComponentView.findViewById(R.id.hourRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.hour_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.hour_slider_max)),
                context.getResources().getString(R.string.hour_text_max),
                (searchQuery.getMinMileage() == null || searchQuery.getMinMileage().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinMileage()),
                (searchQuery.getMaxMileage() == null || searchQuery.getMaxMileage().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxMileage()));
    }

    private void initEngineHoursRangeSlider() {
        engineHoursComponentView = new EngineHoursRangeSliderFilterComponent(context,searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(engineHoursComponentView);
        setupSlider(GeneralFilterType.ENGINE_HOURS, engineHoursComponentView.findViewById(R.id.enginehoursRangeSlider),
                engineHoursComponentView.findViewById(R.id.enginehoursRangeMinValue),
                engineHoursComponentView.findViewById(R.id.enginehoursRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.enginehours_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.enginehours_slider_max)),
                context.getResources().getString(R.string.enginehours_text_max),
                (searchQuery.getMinEngineHours() == null || searchQuery.getMinEngineHours().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinEngineHours()),
                (searchQuery.getMaxEngineHours() == null || searchQuery.getMaxEngineHours().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxEngineHours()));
    }

    private void initBoatLengthRangeSlider() {
        boatLengthComponentView = new BoatLengthRangeSliderFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(boatLengthComponentView);
        setupSlider(GeneralFilterType.BOAT_LENGTH, boatLengthComponentView.findViewById(R.id.boatlengthRangeSlider),
                boatLengthComponentView.findViewById(R.id.boatlengthRangeMinValue),
                boatLengthComponentView.findViewById(R.id.boatlengthRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.boatlength_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.boatlength_slider_max)),
                context.getResources().getString(R.string.boatlength_text_max),
                (searchQuery.getMinBoatLength() == null || searchQuery.getMinBoatLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinBoatLength()),
                (searchQuery.getMaxBoatLength() == null || searchQuery.getMaxBoatLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxBoatLength()));
    }

    private void initWidthRangeSlider() {
        View widthComponentView = new WidthRangeSliderFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(widthComponentView);
        widthComponentView.setTag(TagFilterType.WIDTH);

        TextView sectionLabel = widthComponentView.findViewById(R.id.widthRangeSectionLabel);
        View borderWidthRange = widthComponentView.findViewById(R.id.borderWidthRange);
        TextView sectionSubLabel = widthComponentView.findViewById(R.id.widthRangeSectionSubLabel);

        RangeSlider widthRangeSlider = widthComponentView.findViewById(R.id.widthRangeSlider);
        TextInputEditText widthRangeMinValue = widthComponentView.findViewById(R.id.widthRangeMinValue);
        TextInputEditText widthRangeMaxValue = widthComponentView.findViewById(R.id.widthRangeMaxValue);

        // In the truck realm the main label and its border give way to the sub label, and the
        // component follows the trailer-only rule used for length.
        if (BuildConfigUtils.isTruckRealm()) {
            sectionLabel.setVisibility(View.GONE);
            borderWidthRange.setVisibility(View.GONE);
            sectionSubLabel.setVisibility(View.VISIBLE);
            if(searchQuery.getClasses() != null){
                if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                    widthComponentView.setVisibility(View.VISIBLE);
                } else {
                    widthComponentView.setVisibility(View.GONE);
                }
            }
        }

        setupSlider(GeneralFilterType.WIDTH, widthRangeSlider,
                widthRangeMinValue,
                widthRangeMaxValue,
                Integer.parseInt(context.getResources().getString(R.string.width_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.width_slider_max)),
                context.getResources().getString(R.string.width_text_max),
                (searchQuery.getMinWidth() == null || searchQuery.getMinWidth().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinWidth()),
                (searchQuery.getMaxWidth() == null || searchQuery.getMaxWidth().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxWidth()));
    }

    private void initFuelTypeFilter() {
        View fuelTypeFilter = new FuelTypeFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(fuelTypeFilter);

        RadioGroup fuelGroup = fuelTypeFilter.findViewById(R.id.fuelType);
        RadioButton fuelAny = fuelTypeFilter.findViewById(R.id.fuelTypeAny);
        RadioButton fuelGas = fuelTypeFilter.findViewById(R.id.fuelTypeGas);
        RadioButton fuelDiesel = fuelTypeFilter.findViewById(R.id.fuelTypedDiesel);
        RadioButton fuelFlexFuel = fuelTypeFilter.findViewById(R.id.fuelTypeFlexFuel);
        RadioButton fuelHybrid = fuelTypeFilter.findViewById(R.id.fuelTypeHyperElectric);

        // Start from a cleared group with "Any" checked, so a null or unmatched stored name still
        // leaves one button checked.
        fuelGroup.clearCheck();
        fuelAny.setChecked(true);

        if (searchQuery.getFuelTypeName() != null) {
            switch (searchQuery.getFuelTypeName()) {
                case "Gasoline" -> fuelGas.setChecked(true);
                case "Diesel" -> fuelDiesel.setChecked(true);
                case "Flexfuel" -> fuelFlexFuel.setChecked(true);
                case "Hybrid" -> fuelHybrid.setChecked(true);
                default -> { }
            }
        }

        // The listener is attached only after the default and the stored fuel type are checked
        // above, so setting up the group never calls applyFuelTypeFilter.
        fuelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // while the group carries a tag, check changes do not update the filter
            if (group.getTag() != null) {
                return;
            }

            // Any id not matched below, including -1 after clearCheck, keeps "Any" and so drops
            // the fuel filter.
            String fuelType = "Any";
            switch (checkedId) {
                case R.id.fuelTypeGas -> fuelType = "Gasoline";
                case R.id.fuelTypedDiesel -> fuelType = "Diesel";
                case R.id.fuelTypeFlexFuel -> fuelType = "Flex Fuel";
                case R.id.fuelTypeHyperElectric -> fuelType = "Hyper Electric";
                default -> { }
            }
            applyFuelTypeFilter(fuelType);
        });
    }

    private void applyFuelTypeFilter(String fuelType) {
            // Removing first means "Any" leaves no fuel filter at all.
            searchQuery.remove(GeneralFilterType.FUEL_TYPE.getId());
            if (!Objects.equals(fuelType, "Any")) {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                        .fuelType(VehicleSearchQuery.FuelType.valueOf(fuelType.toUpperCase().replace(" ", ""))).build();
                // The stored name keeps the label form, space included, e.g. "Flex Fuel".
                searchQuery.setFuelTypeName(fuelType);
            }
            getSearchCounts();
    }

    private void initSlideOutsFilter() {
        View slideOutsFilterComponent = new SlideOutsFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(slideOutsFilterComponent);

        RecyclerView slideOutRecyclerView = slideOutsFilterComponent.findViewById(R.id.slideOutRecyclerView);

        ArrayList<Integer> slideoutsFilterLabels = new ArrayList<>();
        int numberOfSlideouts = ResUtil.getInstance().getInteger(R.integer.number_of_slideout_options);
        // Slideout labels start at 0, giving numberOfSlideouts + 1 buttons, so here a value equals
        // its adapter position; sleeping capacity labels start at 1 instead.
        for (int i = 0; i <= numberOfSlideouts; i++) {
            slideoutsFilterLabels.add(i);
        }
        Integer selectedSlideouts = null;
        // The minimum slideouts value wins; otherwise the stored slideouts name is used, and it
        // must then be an integer string or parseInt throws.
        if (searchQuery.getMinSlideouts() != null) {
            selectedSlideouts = Integer.parseInt(searchQuery.getMinSlideouts());
        } else {
            if (searchQuery.getSlideoutsName() != null) {
                selectedSlideouts = Integer.parseInt(searchQuery.getSlideoutsName());
            }
        }
        slideOutFilterAdapter = new SearchFilterSlidingButtonAdapter(slideoutsFilterLabels, selectedSlideouts);
        slideOutRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        slideOutRecyclerView.setAdapter(slideOutFilterAdapter);

        slideOutFilterAdapter.setOnItemClickListener((view, position, data) -> {
            applySlideoutFilter(view, data, slideOutRecyclerView);
        });
    }

}
