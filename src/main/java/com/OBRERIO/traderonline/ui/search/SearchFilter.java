package com.OBRERIO.traderonline.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.refine.Category;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterCategoriesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterMakesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterGridAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterListAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterMultiSelectCarouselAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterSlidingButtonAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterTrailerCheckboxAdapter;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.PriceRangeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SortFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class SearchFilter {

    public static final String priceRangeComponent = "priceRangeComponent";
    private static final String KEY_HAS_PRICE = "HasPrice";
    public static final String yearRangeComponent = "yearRangeComponent";
    public static final String MIN = "min";
    public static final String MAX = "max";
    public static final String MAKE_FILTER = "Make";
    public static final String MODEL_FILTER = "Model";
    public static final String OTHER = "Other";
    public static final String ALL_TYPES_OR_CLASSES = "All";
    public static final String TOP_MAKES = "Top makes";
    public static final String MORE_MAKES = "More makes";
    public static final String CLOSE_TRIMS = "closeTrims";
    public static final String CLOSE_MODELS = "closeModels";
    public static final String CLOSE_MAKES = "closeMakes";
    public static final String RENTAL_TYPE = "RentalType";
    public static final String FOR_LEASE = "ForLease";
    private static final int OPTIONS_TO_SHOW = 6;
    /**
     * These temp values are static, so they are shared by every SearchFilter and persist for as
     * long as the process runs.
     */
    public static String rentalPriceMinTemp = "";
    public static String rentalPriceMaxTemp = "";
    public static String rentalTypeTemp = "";
    public static String priceRangeMinTemp = "";
    public static String priceRangeMaxTemp = "";
    public static final String TRIM_FILTER = "Trim";
    public static final String rentalPriceComponent = "rentalPriceComponent";
    private final String typeTagComponent = "typeFilterComponent";
    public Pagination pagination;
    ArrayAdapter<String> sortAdapter;
    private FilterCount cleanFilterCounts;
    private Context context;
    private FilterCount filterCounts;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private LinkedHashMap<String, String> sortOptionsChoices;
    private Dialog dialog;
    private SearchFilterMultiSelectCarouselAdapter modelsCarouselAdapter;
    private SearchFilterMultiSelectCarouselAdapter makesCarouselAdapter;
    private SearchFilterMultiSelectCarouselAdapter trimsCarouselAdapter;
    private ArrayList<RefineSuboptionModel> currentAvailableTrimOptions;
    private ArrayList<RefineSuboptionModel> currentAvailableModelOptions;
    private ArrayList<RefineSuboptionModel> currentAvailableMakeOptions;
    private List<RefineSuboptionModel> currentTrimsToApply;
    private List<RefineSuboptionModel> currentModelsToApply;
    private List<RefineSuboptionModel> currentMakesToApply;

    private SearchFilterListAdapter makesListAdapter;

    private List<BrowseByViewModel> typeList;
    private SearchFilterGridAdapter searchFilterGridAdapter;
    private SearchFilterTrailerCheckboxAdapter equipmentAdapter;
    private List<Category> categoriesFilter = null;
    private LinearLayout refineColorOptions;
    private View mileageComponentView;
    private OnModelsChangedListener modelsChangedListener;
    private OnMakesChangedListener makesChangedListener;
    private OnTrailerFilterClickListener trailerFilterClickListener;
    private OnAdvancedFilterClickListener advancedFilterClickListener;
    private View engineSizeComponentView;
    private View engineHoursComponentView;
    private View hourComponentView;
    private View boatLengthComponentView;
    private Disposable disposable;
    private Disposable disposableClean;
    private RelativeLayout makeModelTrimInfo;
    private Spinner sortSpinner;
    private VehicleSearchQuery searchQuery;
    private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
    private SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesBinding;
    private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;
    private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;
    private SrpModalSearchFilterCategoriesBinding srpModalSearchFilterCategoriesBinding;
    private LinearLayout currentSelectedColor;
    private SearchFilterSlidingButtonAdapter sleepingCapacityFilterAdapter;
    private SearchFilterSlidingButtonAdapter slideOutFilterAdapter;
    private Spinner yearMinSpinner;
    private Spinner yearMaxSpinner;
    private final SearchFilterMethods searchFilterMethodsListener;
    private String previousComponentTagForCategorySection;
    private final CategoryFilterManager categoryFilterManager;
    private String spinnerOneSelectedValue;
    private String spinnerTwoSelectedValue;
    private Boolean isFirstSort = true;
    private ArrayList<String> spinnerRangeValues = new ArrayList<>();
    private ArrayList<String> spinnerOneRangeValues = new ArrayList<>();
    private ArrayList<String> spinnerTwoRangeValues = new ArrayList<>();
    /**
     * The open-range value, meaning no bound was set.
     */
    private final String OPEN_RANGE_TERM = "Any";
    private String originalMaxMileage;
    private String originalMaxEngineSize;
    private String originalMaxHour;
    private String originalMinHour;
    private String originalMinEngineSize;
    private String originalMinMileage;
    private final VehicleSearchViewModel vehicleSearchViewModel;

    public SearchFilter(
            Context context,
            VehicleSearchQuery searchQuery,
            SrpModalSearchFilterBinding binding,
            FilterCount filterCount,
            Pagination pagination,
            Dialog dialog,
            SearchFilterMethods searchFilterMethodsListener,
            VehicleSearchViewModel vehicleSearchViewModel
    ) {
        this.vehicleSearchViewModel = vehicleSearchViewModel;
        this.context = context;
        this.searchQuery = searchQuery;
        this.srpModalSearchFilterBinding = binding;
        this.filterCounts = filterCount;
        this.pagination = pagination;
        this.dialog = dialog;
        this.searchFilterMethodsListener = searchFilterMethodsListener;


        // Default anchor for the category section. initializeFilters resets it per realm when a
        // "category" entry is present.
        if (BuildConfigUtils.isBoatRealm()) {
            previousComponentTagForCategorySection = TagFilterType.YEAR_RANGE.toString();
        } else {
            previousComponentTagForCategorySection = TagFilterType.TYPE.toString();
        }

        // The close callback is passed as a Kotlin function type, which is why it has to return
        // Unit.INSTANCE.
        categoryFilterManager = new CategoryFilterManager(
                context,
                binding,
                this::getSearchCounts,
                (view) -> {
                    closeFilterModal(view);
                    return Unit.INSTANCE;
                },
                binding.srpModalSearchFilterCategoriesLayout
        );

        setTotalResultsCount(pagination);
        binding.clearAll.setOnClickListener(view -> clearAll());
        binding.applyFiltersButton.setOnClickListener(view -> applyFilters());

        // Components are built before the first count request, so getSearchCounts runs against a
        // fully populated modal.
        initializeFilters();
        getSearchCounts();

        // The back key is consumed here and handled by dialogOnBackPressed, so the dialog's
        // default back behaviour never runs.
        this.dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                dialogOnBackPressed();
                return true;
            } else {
                return false;
            }
        });

    }

    public void setOnMakesChangedListener(OnMakesChangedListener makesChangedListener) {
        this.makesChangedListener = makesChangedListener;
    }

    public void setOnModelsChangedListener(OnModelsChangedListener modelsChangedListener) {
        this.modelsChangedListener = modelsChangedListener;
    }

    private void initializeFilters() {
        // Clears the components first so that calling this again does not stack duplicate views.
        srpModalSearchFilterBinding.filterComponents.removeAllViews();

        // Outside the truck realm, sort is always the first component, ahead of the configured
        // list.
        if (!BuildConfigUtils.isTruckRealm()) {
            initSortOptions();
        }

        // Components appear in the order of searchFilterOptions. Entries not listed here are
        // ignored.
        for (String filter : ResUtil.getInstance().getStringArray(R.array.searchFilterOptions)) {
            switch (filter) {
                case "sort":
                    initSortOptions();
                    break;
                case "year":
                    initYearRange();
                    break;
                case "price":
                    initPriceRange();
                    break;
                case "condition":
                    initConditionFilter();
                    break;
                case "type":
                    initTypeFilter();
                    break;
                case "attributes":
                    initVehicleAttributes();
                    break;
                case "length":
                    initLengthRangeSlider();
                    break;
                case "width":
                    initWidthRangeSlider();
                    break;
                case "weight":
                    initWeightRangeSlider();
                    break;
                case "mileage":
                    initMileageRangeSlider();
                    break;
                case "hour":
                    initHourRangeSlider();
                    break;
                case "engineHours":
                    initEngineHoursRangeSlider();
                    break;
                case "boatLength":
                    initBoatLengthRangeSlider();
                    break;
                case "buyRent":
                    initBuyRentFilter();
                    break;
                case "color":
                    initColorFilter();
                    break;
                case "truckTrailer":
                    initTruckTrailerFilter();
                    break;
                case "fueltype":
                    initFuelTypeFilter();
                    break;
                case "sellertype":
                    initSellerTypeFilter();
                    break;
                case "category":
                    // The category section is placed after a realm-specific component, and this
                    // tag must be set before getCategoryChoices runs.
                    if (BuildConfigUtils.isBoatRealm()) {
                        previousComponentTagForCategorySection = TagFilterType.YEAR_RANGE.toString();
                    } else if (BuildConfigUtils.isTruckRealm()) {
                        previousComponentTagForCategorySection = TagFilterType.WEIGHT.toString();
                    } else {
                        previousComponentTagForCategorySection = TagFilterType.TYPE.toString();
                    }
                    getCategoryChoices();
                    break;
                case "rental":
                    initRentalFilter();
                    break;
                case "slideouts":
                    initSlideOutsFilter();
                    break;
                case "enginesize":
                    initEngineSizeRangeSlider();
                    break;
                case "floorplan":
                    initFloorPlanFilter();
                    break;
                case "bunkhousefloorplan":
                    initBunkhouseFloorPlanFilter();
                    break;
                case "sleepcapacity":
                    initSleepCapacityFilter();
                    break;
                case "trailerFilter":
                    newSectionFilter(NewSectionType.TRAILERS);
                    break;
                case "trailerAxlesFilter":
                    initCheckboxFilter(CheckboxFilterType.AXLES);
                    break;
                case "trailerPullTypeFilter":
                    initCheckboxFilter(CheckboxFilterType.PULL_TYPE);
                    break;
                case "advancedFilter":
                    newSectionFilter(NewSectionType.ADVANCE_FILTER);
                    break;
            }
        }

        // Any non-null forLease value counts as rent, whatever the value is.
        BuyRentType buyRentType = (searchQuery.getForLease() != null) ? BuyRentType.RENT : BuyRentType.BUY;
        setVisibilityAccordingToBuyOrRent(buyRentType);
    }

    /**
     * Only the color filter is refreshed here. Other components keep their current state.
     */
    private void updateFilters() {
        String[] filters = ResUtil.getInstance().getStringArray(R.array.searchFilterOptions);
        for (String filter : filters) {
            if (filter.equals("color")) {
                updateColorFilter();
            }
        }
    }

    private void initSortOptions() {

        SortFilterComponent sortFilterComponent = new SortFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(sortFilterComponent);

        // The spinner sits inside SortFilterComponent, so it can only be found after the component
        // is added to the binding's tree.
        sortSpinner = srpModalSearchFilterBinding.getRoot().findViewById(R.id.sortSpinner);
        defaultSortOptions();

    }

    private void createSortOptionsList(String sortSelected) {
        ArrayList<String> sortList = new ArrayList<>(sortOptionsChoices.keySet());
        sortAdapter = new ArrayAdapter<>(context, R.layout.spinner_vdp_item, sortList);
        sortAdapter.setDropDownViewResource(R.layout.spinner_vdp_dropdown_item);

        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //only change on user's action
                if (!isFirstSort) {
                    // These are the fallback values if the lookup or split below fails. For
                    // example, a mapping value with no "-" throws on splitParams[1], and sorting
                    // then stays at featured, descending.
                    String sortApiParam = "featured";
                    String mSortType = "descending";
                    try {
                        String sortOptionFriendly = sortSpinner.getSelectedItem().toString();
                        String sortParamAndType = sortOptionsChoices.get(sortOptionFriendly);
                        // The limit of 2 splits on the first hyphen only, so "price-ascending"
                        // gives "price" and "ascending".
                        String[] splitParams = sortParamAndType.split("-", 2);
                        sortApiParam = splitParams[0];
                        mSortType = splitParams[1];
                    } catch (Exception ignored) { /* sorting failed */ }

                    VehicleSearchQuery.SortParam sortParam =
                            VehicleSearchQuery.SortParam.fromValue(sortApiParam);
                    // A distance sort needs a position. Stored latitude and longitude strings are
                    // parsed into a geopoint. With no coordinates and no zipcode, the sort falls
                    // back to creation date, descending. With a zipcode but no coordinates,
                    // DISTANCE is kept as is.
                    if (sortParam.equals(VehicleSearchQuery.SortParam.DISTANCE) && (searchQuery.getLatitude() != null && searchQuery.getLongitude() != null)) {
                        searchQuery = new VehicleSearchQuery.Builder(searchQuery).geopoint(
                                Double.parseDouble(searchQuery.getLatitude()),
                                Double.parseDouble(searchQuery.getLongitude())
                        ).build();
                    } else if (sortParam.equals(VehicleSearchQuery.SortParam.DISTANCE) &&
                            (searchQuery.getZipcode() == null)) {
                        sortParam = VehicleSearchQuery.SortParam.CREATE_DATE; // default here
                        mSortType = "descending";
                    }
                    // Any sort type other than exactly "ascending" orders descending.
                    if (mSortType.equals("ascending")) {
                        searchQuery =
                                new VehicleSearchQuery.Builder(searchQuery).orderByAscending(sortParam)
                                        .build();
                    } else {
                        searchQuery =
                                new VehicleSearchQuery.Builder(searchQuery).orderByDescending(sortParam)
                                        .build();
                    }

                    getSearchCounts();
                } else {
                    isFirstSort = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // If no entry matches sortSelected, for example when getSortType returned "", setSelection
        // is never called and the spinner stays on its first entry.
        for (int i = 0; i < sortSpinner.getCount(); i++) {
            if (sortSpinner.getItemAtPosition(i).toString().equals(sortSelected)) {
                sortSpinner.setSelection(i); // Select your value at pos
                break;
            }
        }
    }

    /**
     * Reloads sortOptionsChoices as a side effect. createSortOptionsList reads that map, so this
     * must run before it, as defaultSortOptions ensures.
     */
    private String getSortType() {
        sortOptionsChoices = loadSortTypes();

        // Used when the query has no options and no preferred sort is saved.
        String sortQuery = "featured-descending"; // default when null
        if (searchQuery.getOptions() != null) {
            Map<String, String> options = searchQuery.getOptions();
            // If the options map has no sort keys, this yields "null-null", which matches no
            // mapping, and the method returns "".
            sortQuery = options.get("sort") + "-" + options.get(
                    "sortOrder"); // sort-sortOrder pattern
        } else {
            String savedSortOption = OSUtilities.getUserPreferredSort();
            if (savedSortOption != null) {
                String[] params = savedSortOption.split("-", 2);
                sortQuery = params[0] + "-" + params[1];
            }
        }

        String sortOption = "";
        // Returns the friendly label whose mapped value equals the "sort-sortOrder" string. If
        // several labels map to the same value, the last one wins.
        for (String key : sortOptionsChoices.keySet()) {
            String value = sortOptionsChoices.get(key);
            if (value.equals(sortQuery)) {
                sortOption = key;
            }
        }

        return sortOption;
    }

    /**
     * Each sort_mapping entry is "label|param-order". The pipe is escaped because split takes a
     * regex. The LinkedHashMap keeps the resource order, and that order becomes the spinner order.
     */
    private LinkedHashMap<String, String> loadSortTypes() {
        LinkedHashMap<String, String> sortTypes = new LinkedHashMap<>();
        String[] sortChoices = context.getResources().getStringArray(R.array.sort_mapping);
        for (String option : sortChoices) {
            String[] values = option.split("\\|", 2);
            sortTypes.put(values[0], values[1]);
        }
        return sortTypes;
    }

    private void defaultSortOptions() {
        createSortOptionsList(getSortType());
    }

    private void initPriceRange() {
        View priceRangeView = new PriceRangeFilterComponent(
                context,
                searchQuery,
                BuildConfigUtils.isEquipmentRealm());

        priceRangeView.setTag(TagFilterType.PRICE_RANGE);
        srpModalSearchFilterBinding.filterComponents.addView(priceRangeView);

        // Equipment listings searched for lease hide the price range. The view is still added and
        // tagged.
        if (BuildConfigUtils.isEquipmentRealm() && searchQuery.getForLease() != null) {
            priceRangeView.setVisibility(View.GONE);
        }

        final GeneralFilterType filterName = GeneralFilterType.PRICE;
        final TextInputEditText priceMin = priceRangeView.findViewById(R.id.priceRangeMinValue);
        final TextInputLayout priceMinLayout = priceRangeView.findViewById(R.id.priceMinLayout);
        final TextInputEditText priceMax = priceRangeView.findViewById(R.id.priceRangeMaxValue);
        final TextInputLayout priceMaxLayout = priceRangeView.findViewById(R.id.priceMaxLayout);

        priceMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The $ prefix is shown only while the field holds text.
                if (editable != null && editable.length() != 0) {
                    priceMinLayout.setPrefixText("$");
                } else {
                    priceMinLayout.setPrefixText(null);
                }
            }
        });

        priceMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() != 0) {
                    priceMaxLayout.setPrefixText("$");
                } else {
                    priceMaxLayout.setPrefixText(null);
                }
            }
        });

        // "Any" is the open-range value and is left out of the field so the hint shows instead.
        if (searchQuery.getMinPrice() != null && !searchQuery.getMinPrice().equals("Any")) {
            priceMin.setText(searchQuery.getMinPrice());
        }

        if (searchQuery.getMaxPrice() != null && !searchQuery.getMaxPrice().equals("Any")) {
            priceMax.setText(searchQuery.getMaxPrice());
        }

        priceMin.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                adjustPriceRangeValues(MIN, filterName, priceMin, priceMax);
            }

            if (!hasFocus && priceMin.getText() != null && priceMin.getText().length() == 0) {
                priceMinLayout.setPrefixText(null);
            }
        });

        // Clearing focus after Done also fires the focus listener, so the adjustment runs twice.
        // The second run sees values that are already clamped and changes nothing. Returning false
        // leaves the default IME handling in place.
        priceMin.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                adjustPriceRangeValues(MIN, filterName, priceMin, priceMax);
                priceMin.clearFocus();
            }
            return false;
        });

        priceMax.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                adjustPriceRangeValues(MAX, filterName, priceMin, priceMax);
            }

            if (!hasFocus && priceMax.getText() != null && priceMax.getText().length() == 0) {
                priceMaxLayout.setPrefixText(null);
            }
        });

        priceMax.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                adjustPriceRangeValues(MAX, filterName, priceMin, priceMax);
                priceMax.clearFocus();
            }
            return false;
        });

        CheckBox hasPrice = priceRangeView.findViewById(R.id.checkBoxHasPrice);
        // A missing hasPrice value parses as false.
        hasPrice.setChecked(Boolean.parseBoolean(searchQuery.getHasPrice()));
        // Unchecking removes the HasPrice key instead of setting it to false, so the query then
        // carries no price constraint.
        hasPrice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery).hasPrice(isChecked).build();
            } else {
                searchQuery.remove(KEY_HAS_PRICE);
            }
            getSearchCounts();
        });
    }

    /**
     * Normalizes the two price fields and pushes the range to the query. An empty min counts as 0.
     * An empty max counts as -1, which marks it as unset. Non-numeric or overflowing text makes
     * parseInt throw; the exception is swallowed, so no text is rewritten and no filter is
     * updated.
     */
    private void adjustPriceRangeValues(
            String type,
            GeneralFilterType filterName,
            TextInputEditText priceMinTextView,
            TextInputEditText priceMaxTextView
    ) {
        if (priceMinTextView == null || priceMaxTextView  == null) {
            return;
        }

        try {

            int minI;
            int maxI;
            String minTemp =
                    (priceMinTextView.getText() != null) ? priceMinTextView.getText().toString() : "";
            String maxTemp =
                    (priceMaxTextView.getText() != null) ? priceMaxTextView.getText().toString() : "";

            minI = !minTemp.isEmpty() ? Integer.parseInt(minTemp) : 0;
            maxI = !maxTemp.isEmpty() ? Integer.parseInt(maxTemp) : -1;

            if (maxI != -1) { //Check if maxI was set, because both min and max dont
                // always have a value
                int min = Integer.parseInt(context.getResources().getString(R.string.price_slider_min));
                // Both ends are raised to at least price_slider_min. This clamping runs only when
                // a max is present; without a max, the min is passed on as typed.
                minI = Math.max(minI, min);
                maxI = Math.max(maxI, min);
                // When the ends cross, the field being edited gives way to the other one. For
                // example, with min 5000 and max 3000, editing MIN gives 3000-3000, and editing
                // MAX gives 5000-5000.
                if (minI > maxI) { //do the comparison
                    if (type.equals(MIN)) {
                        minI = maxI;
                    } else {
                        maxI = minI;
                    }
                }

                // The fields are rewritten with the clamped values, so the user sees what was
                // actually applied.
                priceMinTextView.setText(String.valueOf(minI));
                priceMaxTextView.setText(String.valueOf(maxI));
            }
            // maxI is still -1 here when the max field was empty.
            updateRangeFilter(filterName, minI, maxI);

        } catch (Exception e) {
        }

    }

    public interface OnModelsChangedListener {
        void onModelsChanged(List<RefineSuboptionModel> selectedModels);
    }

    public interface OnMakesChangedListener {
        void onMakesChanged(List<RefineSuboptionModel> selectedMakes);
    }

    public interface OnTrailerFilterClickListener {
        void onClick();
    }
    public interface OnAdvancedFilterClickListener {
        void onClick();
    }
}
