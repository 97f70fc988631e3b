/*
 * Builds the filter sheet inside a dialog and keeps a working VehicleSearchQuery in step with it.
 * initializeFilters adds one component view for each entry of the searchFilterOptions array, in
 * array order. Each view is seeded from the query and wired to listeners that rebuild the query,
 * and listeners that change it then call getSearchCounts, directly or through updateRangeFilter.
 * getSearchCounts cancels any pending request, loads counts off the main thread, then refreshes
 * the result label, colors, categories and class-dependent sections. The make, model and trim
 * panels fetch counts without their own filter, collect picks in pending lists and write them into
 * the query only on apply.
 */
package com.OBRERIO.traderonline.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.refine.BaseColor;
import com.OBRERIO.traderonline.data.model.refine.Category;
import com.OBRERIO.traderonline.data.model.refine.Make;
import com.OBRERIO.traderonline.data.model.refine.Model;
import com.OBRERIO.traderonline.data.model.refine.Trim;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterCategoriesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterMakesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypeListBuilder;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterGridAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterListAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterMultiSelectCarouselAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterSlidingButtonAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterTrailerCheckboxAdapter;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BaseSearchFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BoatLengthRangeSliderFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BunkFloorPlanFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BuyRentFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.ColorFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.ConditionFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.EngineHoursRangeSliderFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.EngineSizeRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.FloorPlanFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.FuelTypeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.HourRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.LengthRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.MileageRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.NewSectionFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.PriceRangeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.RentalFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SellerTypeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SleepCapacityFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SlideOutsFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SortFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TrailerCheckboxFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TruckTrailerComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TypeFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.VehicleAttributesFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.WeightRangeSliderComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.WidthRangeSliderFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.YearRangeFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.KeyboardUtilsKt;
import com.OBRERIO.traderonline.util.MeasurementUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import kotlin.Unit;

/**
 * Runs the search filter dialog. It keeps a working query that the type, category, color and
 * make/model/trim sections edit, and requests new counts after changes.
 * <p>
 * The SearchFilter class provides a search filter interface for filtering search results based on make, model, and trim options.
 * It includes functionality to update the search query, create multi-view sub-lists, and apply filters.
 * <p>
 * Builds the search filter modal: each init method adds one component view to filterComponents and
 * seeds it from searchQuery, and each apply method updates searchQuery and then calls
 * getSearchCounts.
 * <p>
 * Drives the search filter modal. It holds the working query, the latest filter counts and
 * pagination, and fetches counts in the background with results delivered on the main thread.
 */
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
     * These rental values are static, so they outlive this sheet and are shared by every
     * SearchFilter in the process. removeRentalPriceValues stashes the rental min/max price and
     * the rental type here when the user switches to Buy. recoveryRentalPriceValues reads them
     * back on a switch to Rent. An empty string means nothing has been stashed yet.
     */
    public static String rentalPriceMinTemp = "";
    public static String rentalPriceMaxTemp = "";
    public static String rentalTypeTemp = "";
    /**
     * The same kind of stash for the purchase price range. removePriceRangeValues fills these when
     * the user switches to Rent, and recoveryPriceRangeValues restores them on Buy. It restores
     * only when both bounds are non-empty, so a range with a single bound is not brought back.
     */
    public static String priceRangeMinTemp = "";
    public static String priceRangeMaxTemp = "";
    public static final String TRIM_FILTER = "Trim";
    public static final String rentalPriceComponent = "rentalPriceComponent";
    private final String typeTagComponent = "typeFilterComponent";
    /**
     * Pagination of the latest count response. getSearchCounts replaces it on success and sets it
     * to null on failure. setTotalResultsCount turns it into the button label, and
     * checkMakeModelTrimSection hides the make/model/trim block unless its total is above zero.
     */
    public Pagination pagination;
    /**
     * Rebuilt by createSortOptionsList from the keys of sortOptionsChoices, so spinner positions
     * follow the order of the sort_mapping resource.
     */
    ArrayAdapter<String> sortAdapter;
    /** Counts whose categories build the equipment type checkbox list. */
    private FilterCount cleanFilterCounts;
    private Context context;
    /**
     * Counts for the current working query: first the ones passed to the constructor, then each
     * successful getSearchCounts result. The color grid, type grids, trim row visibility,
     * equipment category names and the lazily built pending model and trim lists read from here.
     */
    private FilterCount filterCounts;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    /**
     * Maps a display label to a "param-order" value, for example a label mapped to
     * "price-ascending". getSortType loads it from R.array.sort_mapping. As a LinkedHashMap it
     * keeps the resource order, and a repeated label keeps its first position but takes the later
     * value.
     */
    private LinkedHashMap<String, String> sortOptionsChoices;
    private Dialog dialog;
    private SearchFilterMultiSelectCarouselAdapter modelsCarouselAdapter;
    private SearchFilterMultiSelectCarouselAdapter makesCarouselAdapter;
    private SearchFilterMultiSelectCarouselAdapter trimsCarouselAdapter;
    /**
     * Option rows offered in the open trim, model and make panels. Each list is built from that
     * panel's own count request, with header rows marking each group. Carousel removals flip the
     * selected flags of these rows in place before the lists are rebuilt.
     */
    private ArrayList<RefineSuboptionModel> currentAvailableTrimOptions;
    private ArrayList<RefineSuboptionModel> currentAvailableModelOptions;
    private ArrayList<RefineSuboptionModel> currentAvailableMakeOptions;
    /**
     * Pending picks in the panels, which applyMakeFilter, applyModelFilter and applyTrimFilter
     * write into the query. openMakesFilterModal creates the model and trim lists only when they
     * are still null, so unapplied picks survive reopening the make panel. The model and trim
     * panels rebuild their lists from the query when opened.
     */
    private List<RefineSuboptionModel> currentTrimsToApply;
    private List<RefineSuboptionModel> currentModelsToApply;
    private List<RefineSuboptionModel> currentMakesToApply;

    private SearchFilterListAdapter makesListAdapter;
    /**
     * Maps each list adapter to the search field and TextWatcher attached for it. A watcher can
     * then be detached by adapter (removeSearchListener) or by field (removeSearchListeners)
     * before a list is rebuilt; otherwise typing would keep filtering adapters that are no longer
     * on screen.
     */
    private final Map<SearchFilterListAdapter, Pair<TextInputEditText, TextWatcher>> searchWatchers = new HashMap<>();

    /**
     * Type tiles for the realm, built in initTypeFilter with the tile whose name contains "All"
     * removed. isTypeSelected searches this list, so the type filter must have been initialised
     * before class-based configuration runs after a count.
     */
    private List<BrowseByViewModel> typeList;
    private SearchFilterGridAdapter searchFilterGridAdapter;
    /** Adapter backing the equipment type checkbox list. */
    private SearchFilterTrailerCheckboxAdapter equipmentAdapter;
    /**
     * Categories from the latest category-only count made by getCategoryChoices.
     */
    private List<Category> categoriesFilter = null;
    /**
     * Container for the rows of color items. It is null until initColorFilter runs, and
     * updateColorFilter returns at once while it is null. That lets every count completion call
     * updateColorFilter whether or not the color filter exists.
     */
    private LinearLayout refineColorOptions;
    /**
     * These component views are kept so configurationFiltersBySnowAndCycle and
     * configurationFiltersByPwc can show or hide them after each count. Each stays null unless its
     * init method ran from the options array.
     */
    private View mileageComponentView;
    private OnModelsChangedListener modelsChangedListener;
    private OnMakesChangedListener makesChangedListener;
    private OnTrailerFilterClickListener trailerFilterClickListener;
    private OnAdvancedFilterClickListener advancedFilterClickListener;
    private View engineSizeComponentView;
    private View engineHoursComponentView;
    private View hourComponentView;
    private View boatLengthComponentView;
    /**
     * Subscription of the current main count request. cleanDisposable disposes it before a new
     * request starts, so only the latest response updates the sheet. The callback overloads
     * getSearchCountsWithCleanQuery and getSearchCountsWithQuery use this same slot.
     */
    private Disposable disposable;
    /**
     * Subscription for the unfiltered count stored in cleanFilterCounts. It has its own slot so
     * the frequent getSearchCounts calls do not cancel it.
     */
    private Disposable disposableClean;
    /**
     * The make/model/trim block inside the vehicle attributes component. checkMakeModelTrimSection
     * toggles it after every count, so that component must exist before the first count completes.
     */
    private RelativeLayout makeModelTrimInfo;
    private Spinner sortSpinner;
    private VehicleSearchQuery searchQuery;
    private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
    private SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesBinding;
    private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;
    private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;
    private SrpModalSearchFilterCategoriesBinding srpModalSearchFilterCategoriesBinding;
    /**
     * The color item whose indicator was last turned on by a tap, kept so the next pick can hide
     * it. It is null after the selected color is tapped again. Items rebuilt by updateColorFilter
     * draw their indicator from the query, not from this field.
     */
    private LinearLayout currentSelectedColor;
    private SearchFilterSlidingButtonAdapter sleepingCapacityFilterAdapter;
    private SearchFilterSlidingButtonAdapter slideOutFilterAdapter;
    /**
     * Year spinners found in defaultUIYearRange; applyYearFilter reads their selected items.
     */
    private Spinner yearMinSpinner;
    private Spinner yearMaxSpinner;
    private final SearchFilterMethods searchFilterMethodsListener;
    /**
     * Component tag handed to CategoryFilterManager.initCategoryFilter. The realm chooses it, and
     * initializeFilters chooses it again when the options array contains "category".
     */
    private String previousComponentTagForCategorySection;
    private final CategoryFilterManager categoryFilterManager;
    /**
     * Last values the year listeners acted on. Each listener compares the new selection with these
     * and returns early on a match. This absorbs the callbacks Android fires when an adapter is
     * swapped or a selection is set in code.
     */
    private String spinnerOneSelectedValue;
    private String spinnerTwoSelectedValue;
    /**
     * True until the sort spinner's first onItemSelected. Android delivers that call after the
     * adapter and initial selection are set, without any user action, and that first call only
     * clears the flag.
     */
    private Boolean isFirstSort = true;
    /**
     * spinnerRangeValues holds "Any", every year, then "Any" again. The min list drops the
     * trailing "Any" and the max list drops the leading one, so each spinner offers one open end.
     */
    private ArrayList<String> spinnerRangeValues = new ArrayList<>();
    private ArrayList<String> spinnerOneRangeValues = new ArrayList<>();
    private ArrayList<String> spinnerTwoRangeValues = new ArrayList<>();
    private final String OPEN_RANGE_TERM = "Any";
    /**
     * Values set aside by configureSearchCountsByClass(true) while only trailers are selected;
     * configureSearchCountsByClass(false) writes them back and clears them. In the PWC realm the
     * two hour fields hold the query's mileage values.
     */
    private String originalMaxMileage;
    private String originalMaxEngineSize;
    private String originalMaxHour;
    private String originalMinHour;
    private String originalMinEngineSize;
    private String originalMinMileage;
    /**
     * Source of every count request made by this sheet.
     */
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
        // The constructor keeps the caller's query object, but filter changes replace it with new
        // builder results, so getSearchQuery is the way to read the latest one.
        this.vehicleSearchViewModel = vehicleSearchViewModel;
        this.context = context;
        this.searchQuery = searchQuery;
        this.srpModalSearchFilterBinding = binding;
        this.filterCounts = filterCount;
        this.pagination = pagination;
        this.dialog = dialog;
        this.searchFilterMethodsListener = searchFilterMethodsListener;


        // Default tag for the category section. initializeFilters overrides it when the options
        // array lists "category", and that is the entry that calls getCategoryChoices during
        // setup.
        if (BuildConfigUtils.isBoatRealm()) {
            previousComponentTagForCategorySection = TagFilterType.YEAR_RANGE.toString();
        } else {
            previousComponentTagForCategorySection = TagFilterType.TYPE.toString();
        }

        // The manager gets two callbacks. One copies the manager's query into searchQuery and
        // recounts; the other slides a panel closed through closeFilterModal, which also recounts.
        categoryFilterManager = new CategoryFilterManager(
                context,
                binding,
                this::getSearchCountsOfCategoryChoice,
                (view) -> {
                    closeFilterModal(view);
                    return Unit.INSTANCE;
                },
                binding.srpModalSearchFilterCategoriesLayout
        );

        // Before any count has returned, the label uses the pagination passed in.
        setTotalResultsCount(pagination);
        // Clear all resets the sheet to a fresh location-based query; apply writes the sort and
        // runs the search.
        binding.clearAll.setOnClickListener(view -> clearAll());
        binding.applyFiltersButton.setOnClickListener(view -> applyFilters());

        // The components must exist before getSearchCounts, because its completion touches
        // makeModelTrimInfo, the color container and the component children.
        initializeFilters();
        getSearchCounts();

        // Back key events are consumed so the dialog does not close directly. dialogOnBackPressed
        // closes the topmost visible sub-panel first and dismisses the dialog only when none is
        // open.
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
        // Removes any earlier component views so a rerun does not stack duplicates.
        srpModalSearchFilterBinding.filterComponents.removeAllViews();

        // Outside the truck realm the sort component is added first, ahead of everything listed in
        // the options array.
        if (!BuildConfigUtils.isTruckRealm()) {
            initSortOptions();
        }

        // The options array decides both which components exist and their order in
        // filterComponents; an unknown entry matches no case and adds nothing. Later tag lookups,
        // such as the buy/rent toggling and initRentalPriceRange, depend on those views being
        // present.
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
                    // The category section's tag is chosen per realm before getCategoryChoices
                    // passes it to CategoryFilterManager.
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

        // Once all components exist, the price and rental-price sections are shown or hidden
        // according to whether the query is for lease. This call only changes visibility and
        // leaves query values alone.
        BuyRentType buyRentType = (searchQuery.getForLease() != null) ? BuyRentType.RENT : BuyRentType.BUY;
        setVisibilityAccordingToBuyOrRent(buyRentType);
    }

    private void updateFilters() {
        // Only the color entry has an update step; it rebuilds the color rows from the current
        // counts.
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

        // The spinner is looked up from the whole sheet's root, so the first view with the
        // sortSpinner id in that hierarchy is used.
        sortSpinner = srpModalSearchFilterBinding.getRoot().findViewById(R.id.sortSpinner);
        // defaultSortOptions reloads the sort map and selects the label that matches the query's
        // sort, the saved preference or the default.
        defaultSortOptions();

    }

    /**
     * Fills the sort spinner with the map's labels, installs the listener that rewrites the
     * query's order, then selects sortSelected by label. An empty or unknown sortSelected selects
     * nothing in code, which leaves the spinner on its first entry.
     */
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
                    // These defaults apply if the label cannot be resolved, and the catch keeps
                    // whatever was assigned before a failure. The value is split at the first
                    // hyphen only. "price-ascending" gives "price" and "ascending", while "a-b-c"
                    // would give "a" and "b-c"; "b-c" is not "ascending", so that sort goes
                    // descending.
                    String sortApiParam = "featured";
                    String mSortType = "descending";
                    try {
                        String sortOptionFriendly = sortSpinner.getSelectedItem().toString();
                        String sortParamAndType = sortOptionsChoices.get(sortOptionFriendly);
                        String[] splitParams = sortParamAndType.split("-", 2);
                        sortApiParam = splitParams[0];
                        mSortType = splitParams[1];
                    } catch (Exception ignored) { /* sorting failed */ }

                    VehicleSearchQuery.SortParam sortParam =
                            VehicleSearchQuery.SortParam.fromValue(sortApiParam);
                    // Distance sorting needs a point. With latitude and longitude, the geopoint is
                    // added to the query. Without both coordinates and without a zip code, the
                    // sort falls back to creation date descending. With only a zip code, the
                    // distance sort is kept.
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
                    // Only the exact order string "ascending" sorts ascending; anything else,
                    // including a failed lookup, sorts descending.
                    if (mSortType.equals("ascending")) {
                        searchQuery =
                                new VehicleSearchQuery.Builder(searchQuery).orderByAscending(sortParam)
                                        .build();
                    } else {
                        searchQuery =
                                new VehicleSearchQuery.Builder(searchQuery).orderByDescending(sortParam)
                                        .build();
                    }

                    // A sort change recounts like any other filter, and the button label updates
                    // from that response.
                    getSearchCounts();
                } else {
                    isFirstSort = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The selection by label is made after the listener is attached, so the callback it causes
        // is the one isFirstSort absorbs.
        for (int i = 0; i < sortSpinner.getCount(); i++) {
            if (sortSpinner.getItemAtPosition(i).toString().equals(sortSelected)) {
                sortSpinner.setSelection(i); // Select your value at pos
                break;
            }
        }
    }

    /**
     * Reloads sortOptionsChoices as a side effect, which createSortOptionsList relies on. Returns
     * the display label whose value equals the active "sort-order" string. The query's options
     * win; without options the saved preference is used, and failing that "featured-descending".
     * No matching label gives an empty string.
     */
    private String getSortType() {
        sortOptionsChoices = loadSortTypes();

        String sortQuery = "featured-descending"; // default when null
        if (searchQuery.getOptions() != null) {
            Map<String, String> options = searchQuery.getOptions();
            // A missing key is concatenated as "null"; for example, "null-null" matches no label.
            sortQuery = options.get("sort") + "-" + options.get(
                    "sortOrder"); // sort-sortOrder pattern
        } else {
            String savedSortOption = OSUtilities.getUserPreferredSort();
            if (savedSortOption != null) {
                // The saved value is split at its first hyphen and rejoined, so "price-ascending"
                // comes back as the same string.
                String[] params = savedSortOption.split("-", 2);
                sortQuery = params[0] + "-" + params[1];
            }
        }

        String sortOption = "";
        // Every entry is checked, so if two labels share a value, the later label is returned.
        for (String key : sortOptionsChoices.keySet()) {
            String value = sortOptionsChoices.get(key);
            if (value.equals(sortQuery)) {
                sortOption = key;
            }
        }

        return sortOption;
    }

    /**
     * Each sort_mapping entry has the form "label|param-order". Splitting on an escaped pipe with
     * limit 2 keeps any later pipes inside the value.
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

    /**
     * Adds the purchase price section, seeds both fields from the query and commits edits on focus
     * loss or the IME Done action. Equipment searches for lease start with the section hidden.
     */
    private void initPriceRange() {
        View priceRangeView = new PriceRangeFilterComponent(
                context,
                searchQuery,
                BuildConfigUtils.isEquipmentRealm());

        // The tag is the enum instance itself. setViewAccordingToBuyOrRent compares tags by
        // identity, so it would not match a string tag.
        priceRangeView.setTag(TagFilterType.PRICE_RANGE);
        srpModalSearchFilterBinding.filterComponents.addView(priceRangeView);

        if (BuildConfigUtils.isEquipmentRealm() && searchQuery.getForLease() != null) {
            priceRangeView.setVisibility(View.GONE);
        }

        final GeneralFilterType filterName = GeneralFilterType.PRICE;
        final TextInputEditText priceMin = priceRangeView.findViewById(R.id.priceRangeMinValue);
        final TextInputLayout priceMinLayout = priceRangeView.findViewById(R.id.priceMinLayout);
        final TextInputEditText priceMax = priceRangeView.findViewById(R.id.priceRangeMaxValue);
        final TextInputLayout priceMaxLayout = priceRangeView.findViewById(R.id.priceMaxLayout);

        // The "$" prefix is shown only while the field has text, so an empty field shows its plain
        // hint.
        priceMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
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

        // "Any" means no bound, so the field is left empty.
        if (searchQuery.getMinPrice() != null && !searchQuery.getMinPrice().equals("Any")) {
            priceMin.setText(searchQuery.getMinPrice());
        }

        if (searchQuery.getMaxPrice() != null && !searchQuery.getMaxPrice().equals("Any")) {
            priceMax.setText(searchQuery.getMaxPrice());
        }

        // Losing focus commits with MIN as the edited edge, so in a conflict the minimum moves to
        // the maximum. An empty field also drops the prefix.
        priceMin.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                adjustPriceRangeValues(MIN, filterName, priceMin, priceMax);
            }

            if (!hasFocus && priceMin.getText() != null && priceMin.getText().length() == 0) {
                priceMinLayout.setPrefixText(null);
            }
        });

        // Done commits and then clears focus. Clearing focus fires the focus listener above, which
        // runs the same adjustment again; the second count request replaces the first through
        // cleanDisposable.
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

        // Boolean.parseBoolean returns false for null or any text other than "true", so a query
        // without the flag starts unchecked. Checking adds the flag; unchecking removes the
        // "HasPrice" key instead of storing false.
        CheckBox hasPrice = priceRangeView.findViewById(R.id.checkBoxHasPrice);
        hasPrice.setChecked(Boolean.parseBoolean(searchQuery.getHasPrice()));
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
     * Reads both price fields, reconciles them and passes the pair to updateRangeFilter. An empty
     * min reads as 0 and an empty max as -1. Only when a max is present are both raised to the
     * price_slider_min resource, ordered and written back to the fields. Non-numeric text, or a
     * number too large for an int, throws, and the catch leaves the query and the fields
     * unchanged.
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
                minI = Math.max(minI, min);
                maxI = Math.max(maxI, min);
                // The edge being edited gives way. With min 5000 and max 3000, both above the
                // resource minimum, editing min gives 3000–3000 and editing max gives 5000–5000.
                if (minI > maxI) { //do the comparison
                    if (type.equals(MIN)) {
                        minI = maxI;
                    } else {
                        maxI = minI;
                    }
                }

                priceMinTextView.setText(String.valueOf(minI));
                priceMaxTextView.setText(String.valueOf(maxI));
            }
            // With no max, the fields are not rewritten and -1 goes to updateRangeFilter as the
            // max.
            updateRangeFilter(filterName, minI, maxI);

        } catch (Exception e) {
        }

    }

    // Interfaces

    /**
     * Interface to notify about models change. Implement this interface to get the list of models selected.
     */
    public interface OnModelsChangedListener {
        void onModelsChanged(List<RefineSuboptionModel> selectedModels);
    }

    /**
     * Interface to notify about makes change. Implement this interface to get the list of makes selected.
     */
    public interface OnMakesChangedListener {
        void onMakesChanged(List<RefineSuboptionModel> selectedMakes);
    }

    /**
     * Notified when the trailer section row is tapped; set through
     * setOnTrailerFilterClickListener.
     */
    public interface OnTrailerFilterClickListener {
        void onClick();
    }
    /**
     * Notified when the advanced filter row is tapped; set through
     * setOnAdvancedFilterClickListener.
     */
    public interface OnAdvancedFilterClickListener {
        void onClick();
    }

    /**
     * Wires a range slider to its min and max text fields and seeds all three. minInt and maxInt
     * are the slider limits, infinite is the label shown for an open maximum, and rawMin/rawMax
     * come from the query, with 0 meaning unset. The slider commits when a touch is released; the
     * fields commit on focus loss or Done.
     */
    private void setupSlider(final GeneralFilterType generalFilterType, RangeSlider rangeSlider, final TextInputEditText rangeInputMin, final TextInputEditText rangeInputMax, int minInt, int maxInt, final String infinite, int rawMin, int rawMax) {
        int minLimit = minInt;
        int maxLimit = maxInt;
        Resources resources = context.getResources();
        // The step comes from a string resource named after the filter id, "<id>_slider_step" in
        // lower case, so every filter type passed here needs that resource.
        String stepKey = generalFilterType.getId().toLowerCase() + "_slider_step";
        int sliderStepId = resources.getIdentifier(stepKey, "string", context.getPackageName());
        int sliderStep = Integer.parseInt(resources.getString(sliderStepId));
        // The limits are snapped to the step. With step 500, a min of 1234 becomes
        // round(2.468)·500 = 1000, and a max of 98760 becomes round(197.52)·500 = 99000.
        if (sliderStep > 1) {
            minLimit = Math.round(minLimit / (float) sliderStep) * sliderStep;
            maxLimit = sliderStep * Math.round(maxLimit / (float) sliderStep);
        }

        // A query value replaces a limit only when it is set and strictly inside that limit. A max
        // equal to the snapped limit, or 0, shows the infinite label.
        boolean isOutOfRangeMin = rawMin != 0 && rawMin > minLimit;
        boolean isOutOfRangeMax = rawMax != 0 && rawMax < maxLimit;

        String minValue = isOutOfRangeMin ? String.valueOf(rawMin) : String.valueOf(minLimit);
        String maxValue = isOutOfRangeMax ? String.valueOf(rawMax) : infinite;

        // Both writes go through helpers that tag the view while setting it, so the slider's
        // change listener can tell code changes from user drags.
        setRangeInputValue(rangeInputMin, minValue);
        setRangeInputValue(rangeInputMax, maxValue);

        setSliderValues(rangeSlider,
                isOutOfRangeMin ? rawMin : minLimit,
                isOutOfRangeMax ? rawMax : maxLimit);

        // On release, the values the change listener already mirrored into the fields are
        // committed. The infinite label is sent as 0 for the maximum.
        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                DWSLog.v("DBG", "Slider Start");
            }

            @Override
            public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                String min = rangeInputMin.getText().toString();
                String max = rangeInputMax.getText().toString();
                if (max.equals(infinite)) {
                    max = "0";
                }
                updateRangeFilter(generalFilterType, Integer.parseInt(min), Integer.parseInt(max));
            }
        });

        final int finalMaxLimit = maxLimit;

        // Any movement takes focus off both fields and hides the keyboard; if a field had focus,
        // this runs its focus-loss commit. Only untagged, user-driven changes copy values into the
        // fields, and a thumb at the snapped max shows the infinite label.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            rangeInputMin.clearFocus();
            rangeInputMax.clearFocus();
            if (context != null) {
                KeyboardUtilsKt.hideSoftKeyboard(context, rangeSlider);
            }

            if (rangeSlider.getTag() == null) {
                List<Float> values = slider.getValues();
                float sliderMin = Collections.min(values);
                float sliderMax = Collections.max(values);

                setRangeInputValue(rangeInputMin, String.valueOf(Math.round(sliderMin)));
                if (sliderMax == finalMaxLimit) {
                    setRangeInputValue(rangeInputMax, infinite);
                } else {
                    setRangeInputValue(rangeInputMax, String.valueOf(Math.round(sliderMax)));
                }
            }
        });

        // Leaving the min field reconciles it against the max, moves the slider and updates the
        // query.
        rangeInputMin.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                adjustRangeValuesForInputChange("min", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            }
        });

        // Done clears focus first, which already runs the focus-loss adjustment, then adjusts once
        // more with the same text.
        rangeInputMin.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                rangeInputMin.clearFocus();
                adjustRangeValuesForInputChange("min", generalFilterType, rangeInputMin, rangeInputMax,
                        rangeSlider, finalMaxLimit, infinite);
            }
            return false;
        });

        // Runs both when the field loses focus and when it gains it. On loss the text is
        // normalised before reconciling. On gain the infinite label is swapped for the numeric
        // limit so the user can edit a number.
        rangeInputMax.setOnFocusChangeListener((v, hasFocus) -> {

            Editable maxFieldText = rangeInputMax.getText();
            String inputTextMax = "";

            if (maxFieldText != null) {
                inputTextMax = rangeInputMax.getText().toString();
            }
            if (!hasFocus) {
                if (!inputTextMax.isEmpty()) {
                    try {
                        // Parsing normalises the text, so "0500" becomes "500". Values at or above
                        // the snapped limit, and non-numbers, turn back into the infinite label.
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
                // A limit of 0 or less leaves the field empty instead of showing a number. The
                // caret moves to the end, and the focus and keyboard request is repeated 200 ms
                // later on the current looper.
                if (inputTextMax.equals(infinite)) {
                    String maxList = "";
                    if (finalMaxLimit > 0) {
                        maxList = String.valueOf(finalMaxLimit);
                    }

                    rangeInputMax.setText(maxList);
                    rangeInputMax.setSelection(maxList.length());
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
     * Reconciles a slider's fields after the min or max was edited. It parses both, reading the
     * infinite label as the snapped limit, snaps to the step and clamps to the filter's
     * <id>_slider_min and <id>_slider_max resources. It then orders the pair by the edited edge,
     * moves the slider, rewrites the fields and updates the query. Unparsable text throws into the
     * empty catch, leaving everything as it was.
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


            // WEIGHT snaps both values; other types snap only the edited one. With step 10, typing
            // 37 as the max gives round(3.7)·10 = 40.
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

            // Clamping uses the raw resource limits, not the snapped limit passed in from
            // setupSlider.
            minInputValue = Math.max(minInputValue, sliderMinLimit);
            maxInputValue = Math.max(maxInputValue, sliderMinLimit);

            minInputValue = Math.min(minInputValue, limitSliderMax);
            maxInputValue = Math.min(maxInputValue, limitSliderMax);

            int adjustedMinValue = minInputValue;
            int adjustedMaxValue = maxInputValue;

            // The edited edge gives way. With min 50 and a new max of 40, editing max yields
            // 50–50; a new min of 60 against max 40 yields 40–40.
            if (type.equals("min")) {
                adjustedMinValue = Math.min(adjustedMinValue, adjustedMaxValue);
            } else {
                adjustedMaxValue = Math.max(adjustedMinValue, adjustedMaxValue);
            }

            setSliderValues(rangeSlider, adjustedMinValue, adjustedMaxValue);

            rangeInputMin.setText(String.valueOf(adjustedMinValue));
            // A max equal to the snapped limit shows the infinite label and is sent to
            // updateRangeFilter as 0.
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

        // The buttons act as a single-choice group: all are deselected, then one is selected. "N"
        // selects New, "U" selects Used, and any other code, or null, selects Any.
        resetFilterButtons(buttonArrays);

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

            // Any removes the condition key. Other labels become enum names by upper-casing and
            // dropping spaces, so "used" maps to USED and "new" to NEW; the lower-case label is
            // kept as the display name.
            if (condition.equals("any")) {
                searchQuery.remove(GeneralFilterType.CONDITION.getId());
            } else {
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

        // A non-null forLease value means the query is for rent, so Rent starts selected;
        // otherwise Buy does.
        if (searchQuery.getForLease() != null) {
            settFilterButtonOn(buttonBuyRent2);
        } else {
            settFilterButtonOn(buttonBuyRent1);
        }

        setBuyRentListener(buttonBuyRent1, buttonArrays, BuyRentType.BUY);
        setBuyRentListener(buttonBuyRent2, buttonArrays, BuyRentType.RENT);
    }

    private void setBuyRentListener(Button buttonName, ArrayList<Button> buttonArrays, BuyRentType buyRentType) {
        buttonName.setOnClickListener(view -> {
            // The query changes first, so setViewAccordingToBuyOrRent stashes and restores prices
            // for the new mode. Choosing Rent with no rental type sets it to "all", which
            // setRentalType maps to ALL.
            if (BuyRentType.BUY == buyRentType) {
                searchQuery.remove(GeneralFilterType.FOR_LEASE.getId());
            } else {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery).forLease().build();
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
     * Used during setup. It matches tags either as the enum instance or as its string name, and
     * only toggles visibility, leaving query values alone. Buy shows the price section and hides
     * the rental price; Rent does the opposite.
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
     * Used when the user switches. It matches tags by enum identity only and moves values between
     * the query and the static stashes as each section is reached. Stash and restore therefore run
     * in the order the sections sit in filterComponents. Buy restores the purchase price and
     * clears rental values; Rent clears the purchase price and restores rental values.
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

    /**
     * Stashes the purchase bounds that are set, skipping "Any", then drops the price and HasPrice
     * keys. An unset bound keeps whatever was stashed before, because the static field is not
     * cleared here.
     */
    private void removePriceRangeValues() {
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
     * Restores only when both stashed bounds are non-empty, through updateRangeFilter, which also
     * recounts. The stash is not cleared afterwards.
     */
    private void recoveryPriceRangeValues() {
        if (priceRangeMinTemp != null && !priceRangeMinTemp.equals("")) {
            if (priceRangeMaxTemp != null && !priceRangeMaxTemp.equals("")) {
                updateRangeFilter(GeneralFilterType.PRICE, Integer.parseInt(priceRangeMinTemp), Integer.parseInt(priceRangeMaxTemp));
            }
        }
    }

    /**
     * Rental bounds are read through the same min/max price getters as the purchase range. They
     * are stashed, and the rental price and rental type keys are removed; the rental type is
     * stashed first when present.
     */
    private void removeRentalPriceValues() {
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

    /**
     * Restores the rental range when both bounds are stashed, and the rental type when one is.
     * setRentalType does not recount, so the caller's getSearchCounts covers that change.
     */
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

        // Body only is checked before trailer, so a query holding both selects Body only. Classes
        // without either select Truck, and a null class list selects no button.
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

            // Switching removes the class key and calls clearAllFiltersParameter before setting
            // the new class. Truck leaves no class set; Trailer and Body only each set their
            // single class id and display name.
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
                // Class names are stored comma-joined, the form applyTypeFilter later splits on
                // commas.
                searchQuery.setClassNames(String.join(",", classNames));
            }

            getSearchCounts();
        });
    }


    /**
     * True when the first tile whose name equals typeName, ignoring case, has its first class id
     * in the query's classes. The search stops at that first name match even if the tile has no
     * classes, and returns false when no tile matches.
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

        // Starts the unfiltered count whose categories later fill the equipment type checkbox
        // list. It uses disposableClean, so later main counts do not cancel it.
        getSearchCountsWithCleanQuery();

        TextView linkShowMore = typeFilterComponent.findViewById(R.id.showMoreTypesLink);
        RecyclerView typeGrid = typeFilterComponent.findViewById(R.id.typeGrid);

        // In the truck realm, trailer or body-only classes hide the type grid. A null class list
        // leaves the visibility as the component set it.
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
        // The "All" tile is removed before slicing, so it does not take a grid slot.
        removeItemAllTypesOrClassesIfExists(typeList);

        List<BrowseByViewModel> filteredItem;

        int typesSizeList = typeList.size();
        // The grid shows at most typeFilterDisplayLimit tiles; a longer list shows the first ones
        // plus a link to the full panel. subList returns a view over typeList, not a copy.
        int filterLimit = Integer.parseInt(context.getResources().getString(R.string.typeFilterDisplayLimit));
        if (typesSizeList > filterLimit) {
            filteredItem = typeList.subList(0, filterLimit);
            linkShowMore.setOnClickListener(view -> openTypesFilterModal());
            linkShowMore.setVisibility(View.VISIBLE);

        } else {
            filteredItem = typeList;
            linkShowMore.setVisibility(View.GONE);
        }

        // Two-column grid; tapping a tile toggles that type through applyTypeFilter.
        typeGrid.setLayoutManager(new GridLayoutManager(context, 2));
        searchFilterGridAdapter = new SearchFilterGridAdapter(filteredItem, searchQuery, filterCounts);
        typeGrid.setAdapter(searchFilterGridAdapter);
        typeGrid.setHasFixedSize(true);
        typeGrid.setVisibility(View.VISIBLE);

        searchFilterGridAdapter.setOnItemClickListener((view, position, obj) -> applyTypeFilter(view, obj));

    }


    /**
     * Removes the first tile whose name contains "All", a case-sensitive substring test, and
     * returns the same list, now shorter. The loop stops right after the removal, which keeps the
     * for-each iterator from throwing ConcurrentModificationException.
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


    /**
     * Toggles one tile. The realm picks which query list holds types: guided search for trucks,
     * categories for equipment, classes elsewhere. Only the first id in the tile's own query is
     * used. The key is removed and written back only when the list is non-empty, so deselecting
     * the last type leaves no key; the tile border changes straight away.
     */
    private void applyTypeFilter(View view, BrowseByViewModel browseByViewModel) {
        RelativeLayout wrapper = view.findViewById((R.id.wrapper));
        String selectedValue = "";
        List<String> currentEnabledList = new ArrayList<>();
        List<String> currentEnabledValueNames = new ArrayList<>();

        if (BuildConfigUtils.isTruckRealm()) {
            // Copying the query's list requires that list to be non-null for the active realm.
            currentEnabledList = new ArrayList<>(searchQuery.getGuidedSearch());
            selectedValue = browseByViewModel.getSearchQuery().getGuidedSearch().get(0);
        } else if (BuildConfigUtils.isEquipmentRealm()) {
            currentEnabledList = new ArrayList<>(searchQuery.getCategories());
            selectedValue = browseByViewModel.getSearchQuery().getCategories().get(0);
        } else {
            currentEnabledList = new ArrayList<>(searchQuery.getClasses());
            selectedValue = browseByViewModel.getSearchQuery().getClasses().get(0);
            if (searchQuery.getClassNames() != null) {
                currentEnabledValueNames = new ArrayList<>(Arrays.asList(searchQuery.getClassNames().split(",")));
            }
        }

        // removeAll with a singleton drops every copy of the id and of the tile name, not only the
        // first.
        if (currentEnabledList.contains(selectedValue)) {
            wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border);
            currentEnabledList.removeAll(Collections.singleton(selectedValue));
            currentEnabledValueNames.removeAll(Collections.singleton(browseByViewModel.getName()));
        } else {
            wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border_selected);
            currentEnabledList.add(selectedValue);
            currentEnabledValueNames.add(browseByViewModel.getName());
        }

        if (BuildConfigUtils.isTruckRealm()) {
            searchQuery.remove(GeneralFilterType.GUIDED_SEARCH.getId());
        } else if (BuildConfigUtils.isEquipmentRealm()) {
            searchQuery.remove(GeneralFilterType.CATEGORY.getId());
        } else {
            searchQuery.remove(GeneralFilterType.CLASS.getId());
        }

        if (!currentEnabledList.isEmpty()) {
            VehicleSearchQuery.Builder searchQueryBuilder = new VehicleSearchQuery.Builder(searchQuery);
            if (BuildConfigUtils.isTruckRealm()) {
                searchQueryBuilder.guidedSearch(currentEnabledList);
            } else if (BuildConfigUtils.isEquipmentRealm()) {
                searchQueryBuilder.categories(currentEnabledList);
            } else {
                searchQueryBuilder.classes(currentEnabledList);
            }
            this.searchQuery = searchQueryBuilder.build();
            if (!BuildConfigUtils.isTruckRealm() && !BuildConfigUtils.isEquipmentRealm()) {
                // Display names are kept only for classes; guided search and categories store ids
                // alone here.
                searchQuery.setClassNames(String.join(",", currentEnabledValueNames));
            }
        }

        getSearchCounts();
    }

    /**
     * Adds or removes the categories that PopularItemsProperties links to a guided-search value.
     * The name list starts from the query's whole category-names string as one element. When
     * selecting with categories already set, each linked category is appended once for every
     * selected id it differs from, so with A and B selected and C linked, C is appended twice.
     * Deselecting removes linked categories that are selected and drops the key when none remain.
     */
    private void setCategoriesByGuidedSearch(String guidedSearchValue, boolean isSelected) {
        List<Category> categoriesSelectedByGuidedSearch = PopularItemsProperties.Companion.getCategoriesFilteredByCurrentGuidedSearch(guidedSearchValue, this.filterCounts.getCategories());
        if (categoriesSelectedByGuidedSearch != null) {
            List<String> categoriesFiltered = new ArrayList<>(searchQuery.getCategories());
            List<String> categoriesNamesFiltered = new ArrayList<>(Collections.singleton(searchQuery.getCategoryNames()));

            if (isSelected) {
                if (searchQuery.getCategories() != null && !searchQuery.getCategories().isEmpty()) {
                    for (String selectedCategory : searchQuery.getCategories()) {
                        for (Category filterCategory : categoriesSelectedByGuidedSearch) {
                            if (!filterCategory.getId().equals(selectedCategory)) {
                                categoriesFiltered.add(filterCategory.getId());
                                categoriesNamesFiltered.add(filterCategory.getName());
                            }
                        }
                    }
                } else {
                    for (Category filterCategory : categoriesSelectedByGuidedSearch) {
                        categoriesFiltered.add(filterCategory.getId());
                        categoriesNamesFiltered.add(filterCategory.getName());
                    }
                }

                if (!categoriesFiltered.isEmpty()) {
                    searchQuery.remove(GeneralFilterType.CATEGORY.getId());
                    searchQuery = new VehicleSearchQuery.Builder(searchQuery).categories(categoriesFiltered).build();
                    searchQuery.setCategoryNames(String.join(",", categoriesNamesFiltered));
                }
            } else {
                if (searchQuery.getCategories() != null && !searchQuery.getCategories().isEmpty()) {
                    for (String selectedCategory : searchQuery.getCategories()) {
                        for (Category filterCategory : categoriesSelectedByGuidedSearch) {
                            if (filterCategory.getId().equals(selectedCategory)) {
                                categoriesFiltered.remove(filterCategory.getId());
                                categoriesNamesFiltered.remove(filterCategory.getName());
                            }
                        }
                    }

                    searchQuery.remove(GeneralFilterType.CATEGORY.getId());
                    if (!categoriesFiltered.isEmpty()) {
                        searchQuery = new VehicleSearchQuery.Builder(searchQuery).categories(categoriesFiltered).build();
                        searchQuery.setCategoryNames(String.join(",", categoriesNamesFiltered));
                    }
                }
            }
        }
    }

    /**
     * Opens the full type panel. A fresh grid adapter over every tile replaces
     * searchFilterGridAdapter, trucks and equipment add their checkbox lists, and the panel slides
     * up. Its binding is assigned here, and initCheckboxFilter and showComponent rely on it for
     * their type-panel branches.
     */
    private void openTypesFilterModal() {
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        srpModalSearchFilterTypesBinding = srpModalSearchFilterBinding.srpModalSearchFilterTypesLayout;
        srpModalSearchFilterTypesBinding.allTypesGrid.setLayoutManager(new GridLayoutManager(context, 2));
        searchFilterGridAdapter = new SearchFilterGridAdapter(typeList, searchQuery, filterCounts);
        srpModalSearchFilterTypesBinding.allTypesGrid.setAdapter(searchFilterGridAdapter);
        srpModalSearchFilterTypesBinding.allTypesGrid.setVisibility(View.VISIBLE);

        searchFilterGridAdapter.setOnItemClickListener((view, pos, browseByViewModel) -> applyTypeFilter(view, browseByViewModel));

        if (BuildConfigUtils.isTruckRealm()) {
            initCheckboxFilter(CheckboxFilterType.TRUCK_TYPE);
        }

        if (BuildConfigUtils.isEquipmentRealm()) {
            initCheckboxFilter(CheckboxFilterType.EQUIPMENT_TYPE);
        }

        // Back closes the panel, and closeFilterModal also recounts.
        srpModalSearchFilterTypesBinding.backArrow.setOnClickListener((View view) -> {
            closeFilterModal(srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes);
        });

        srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes.setVisibility(View.VISIBLE);
        srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes.startAnimation(slideUpAnimation);
    }

    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void dialogOnBackPressed() {
        final LinearLayout srpModalSearchFilterTypes = srpModalSearchFilterBinding.srpModalSearchFilterTypesLayout.srpModalSearchFilterTypes;
        final LinearLayout srpModalSearchFilterCategories = srpModalSearchFilterBinding.srpModalSearchFilterCategoriesLayout.srpModalSearchFilterCategories;
        final RelativeLayout srpModalSearchFilterMakes = srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.srpModalSearchFilterMakes;
        final RelativeLayout srpModalSearchFilterModels = srpModalSearchFilterBinding.srpModalSearchFilterModelsLayout.srpModalSearchFilterModels;
        final RelativeLayout srpModalSearchFilterTrims = srpModalSearchFilterBinding.srpModalSearchFilterTrimsLayout.srpModalSearchFilterTrims;

        // Panels are checked in a fixed order, and only the first visible one closes per back
        // press. With none visible, the dialog is dismissed.
        if (isViewVisible(srpModalSearchFilterTypes)) {
            closeFilterModal(srpModalSearchFilterTypes);
        } else if (isViewVisible(srpModalSearchFilterCategories)) {
            closeFilterModal(srpModalSearchFilterCategories);
        } else if (isViewVisible(srpModalSearchFilterMakes)) {
            closeFilterModal(srpModalSearchFilterMakes);
        } else if (isViewVisible(srpModalSearchFilterModels)) {
            closeFilterModal(srpModalSearchFilterModels);
        } else if (isViewVisible(srpModalSearchFilterTrims)) {
            closeFilterModal(srpModalSearchFilterTrims);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * RV and equipment realms make no category request here. Elsewhere a copy of the query without
     * its category runs a count, so the category list reflects only the other filters. The request
     * is not kept in a disposable. getSearchCounts calls this method on completion, so each main
     * count is followed by one category count.
     */
    private void getCategoryChoices() {
        boolean shouldMakeQuery = !BuildConfigUtils.isRVRealm() && !BuildConfigUtils.isEquipmentRealm();

        if(shouldMakeQuery) {
            // Working on a copy keeps the working query's category selection intact.
            VehicleSearchQuery currentQuery = searchQuery.copy();
            currentQuery.remove(GeneralFilterType.CATEGORY.getId());
            currentQuery.setIsFilterCounts(true);

            // Loads on an IO thread and delivers on the main thread.
            vehicleSearchViewModel.loadFilterCountsForSearchFilter(currentQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchData -> {
                        try {
                            final FilterCount filterCounts = searchData.getFilterCounts();
                            categoriesFilter = filterCounts.getCategories();

                            categoryFilterManager.initCategoryFilter(filterCounts, searchQuery, previousComponentTagForCategorySection);

                        } catch (Exception e) {
                            // A failure while handling the result hides the loader; a request
                            // error is only printed.
                            e.printStackTrace();
                            hideLoader();
                        }
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    private void initColorFilter(){
        final View colorFilterComponent = new ColorFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(colorFilterComponent);
        // The container is kept so updateColorFilter can rebuild it after each count.
        this.refineColorOptions = colorFilterComponent.findViewById(R.id.refineColorOptions);
        updateColorFilter();
    }

    /**
     * Rebuilds the color grid from the latest counts. Colors with a positive count become items
     * laid out in rows of equal-width columns, the query's color gets its indicator, and an empty
     * result hides the section.
     */
    private void updateColorFilter() {
        if (refineColorOptions == null) {
            return;
        }
        refineColorOptions.removeAllViews();
        final ArrayList<RefineSuboptionModel> refineSuboptionModels = getColorsFromFilterCounts();
        if (refineSuboptionModels.isEmpty()) {
            refineColorOptions.setVisibility(View.GONE);
            return;
        }

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Tablets use four columns and phones three, but never more columns than there are colors;
        // two colors on a phone give colNum 2 and a single full row.
        final int maxColsPerRow = OSUtilities.isOnTabletLayout()?4:3;
        final int colNum = Math.min(maxColsPerRow, refineSuboptionModels.size());

        // dp(12) is the horizontal margin on each side of every item. The next value, 550 /
        // density², goes to createRefineColorItem; at density 2 the int cast of 137.5 makes it 137
        // px.
        final int colElemMarginPx = MeasurementUtilsKt.dp(12);
        // pixels separator (margin) between items in a row
        final int maxColumnWidthPx = (int) (550/ (Math.pow(displayMetrics.density,2)));

        int currRowColNum = 0;
        int colorNodeIdx = 1;
        LinearLayout colorRow = null;

        for (RefineSuboptionModel colorSuboptionModel : refineSuboptionModels) {

            // A new row starts when the column counter is 0. Its weight sum equals colNum, so
            // weight-1 items share it equally.
            if (currRowColNum == 0) {
                colorRow = new LinearLayout(context);
                colorRow.setOrientation(LinearLayout.HORIZONTAL);
                colorRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                colorRow.setWeightSum(colNum);
            }

            LinearLayout colorItem = createRefineColorItem(colorNodeIdx,maxColumnWidthPx);

            // A zero width with weight 1 makes each item's width a fixed share of the row; these
            // params replace the ones set in createRefineColorItem.
            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            colParams.setMargins(colElemMarginPx, 0, colElemMarginPx, 0);
            colorItem.setLayoutParams(colParams);

            FrameLayout colorCircle = colorItem.findViewById(R.id.colorCircle);
            // The circle drawable is looked up by a name built from the color: "Dark Blue" looks
            // for refine_color_option_darkblue. The label keeps only the first word, "Dark".
            String colorDrawableStr = "refine_color_option_"+colorSuboptionModel.getName().toLowerCase().replaceAll("\\s","");
            colorCircle.setBackgroundResource(ResUtil.getInstance().getIdentifier(colorDrawableStr, "drawable", context.getPackageName()));
            TextView colorName = colorItem.findViewById(R.id.colorName);
            colorName.setText(colorSuboptionModel.getName().replaceAll("\\s.*", ""));

            RelativeLayout indicatorCircle = colorItem.findViewById(R.id.indicatorCircle);
            // Names are compared with the query's base color name ignoring case.
            if(colorSuboptionModel.getName().equalsIgnoreCase(this.searchQuery.getBaseColorName())){
                indicatorCircle.setVisibility(View.VISIBLE);
            }else{
                indicatorCircle.setVisibility(View.GONE);
            }

            colorItem.setOnClickListener(view -> applyColorFilter(colorSuboptionModel, colorItem));
            colorRow.addView(colorItem);
            currRowColNum++;
            colorNodeIdx++;

            // A full row is attached and the counter restarts.
            if (currRowColNum == colNum) {
                refineColorOptions.addView(colorRow);
                currRowColNum = 0;
            }
        }

        // make sure the last row has the same width for all items
        if (colorRow != null && currRowColNum > 0) {

            // A partial last row is padded with invisible weight-1 views so its items keep the
            // width of full rows. Six colors on a tablet give one row of four, then a row of two
            // items plus two ghosts.
            int ghostColNum = colNum - currRowColNum;
            // add "ghost" views
            for (int i = 0; i < ghostColNum; i++) {
                View ghostView = new View(context);
                LinearLayout.LayoutParams ghostViewParams = new LinearLayout.LayoutParams(0,0,1.0f);
                ghostViewParams.setMargins(colElemMarginPx, colElemMarginPx, colElemMarginPx, colElemMarginPx);
                ghostView.setLayoutParams(ghostViewParams);
                ghostView.setVisibility(View.INVISIBLE);
                colorRow.addView(ghostView);
            }
            refineColorOptions.addView(colorRow);
        }
        refineColorOptions.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the color the query already holds clears the color key. Tapping another selects it
     * and hides the indicator on the item last picked by tap. Either way a recount follows, and
     * its completion rebuilds all items with indicators drawn from the query.
     */
    private void applyColorFilter(RefineSuboptionModel colorNode, LinearLayout colorItem) {
        RelativeLayout indicatorCircle = colorItem.findViewById(R.id.indicatorCircle);
        if (colorNode.getName().equalsIgnoreCase(this.searchQuery.getBaseColorName())) {
            if (indicatorCircle != null) {
                indicatorCircle.setVisibility(View.GONE);
            }
            this.searchQuery.remove(GeneralFilterType.COLOR.getId());
            currentSelectedColor = null;
        } else {
            if (indicatorCircle != null) {
                indicatorCircle.setVisibility(View.VISIBLE);
            }
            if (currentSelectedColor != null) {
                currentSelectedColor.findViewById(R.id.indicatorCircle).setVisibility(View.GONE);
            }
            currentSelectedColor = colorItem;
            this.searchQuery = new VehicleSearchQuery.Builder(this.searchQuery).baseColor(colorNode.getName()).build();
            this.searchQuery.setBaseColorName(colorNode.getName());
        }
        getSearchCounts();
    }

    /**
     * Turns base color counts into options. Each name is trimmed and capitalised before it is
     * compared with the query's color name, and colors with a count of zero or less are skipped.
     * Missing counts give an empty list.
     */
    private ArrayList<RefineSuboptionModel> getColorsFromFilterCounts(){
        ArrayList<RefineSuboptionModel> colorNodes = new ArrayList<RefineSuboptionModel>();
        if(this.filterCounts==null){
            return colorNodes;
        }
        if(this.filterCounts.getBaseColors()==null){
            return colorNodes;
        }

        List<BaseColor> colorList= this.filterCounts.getBaseColors();
        for(int i = 0; i<colorList.size();i++){

            BaseColor baseColor = colorList.get(i);

            String colorName = StringUtils.capitalizeString(baseColor.getName().trim());
            DWSLog.v("DBG", "in case basecolor - name: " + colorName);
            int colorCount = baseColor.getCount();

            boolean selected = colorName.equals(this.searchQuery.getBaseColorName());
            if(colorCount > 0){
                colorNodes.add(new RefineSuboptionModel(null, colorName, null, colorCount, 0,null, selected,false));
            }
        }
        return colorNodes;

    }

    /**
     * Inflates one color item with a right margin of separatorSizePx, except items whose 1-based
     * position is a multiple of four.
     */
    private LinearLayout createRefineColorItem(int position, int separatorSizePx) {
        LinearLayout.LayoutParams rowLayoutParamsFirst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // no right margin for every fourth item
        if(position % 4 ==0){
            rowLayoutParamsFirst.setMargins(0, 0, 0, 0);
        } else {
            rowLayoutParamsFirst.setMargins(0, 0, separatorSizePx, 0);
        }
        LayoutInflater inflaterColorItem = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout refineColorItem = (LinearLayout) inflaterColorItem.inflate(R.layout.srp_filter_color_item,null);
        refineColorItem.setLayoutParams(rowLayoutParamsFirst);
        return refineColorItem;
    }

    /**
     * Slides a panel down and hides it when the animation ends. The recount starts at once, not
     * after the animation; its completion shows the bottom toolbar again, which the make, model
     * and trim panels hide when they open.
     */
    private void closeFilterModal(View modalLayout) {
        Animation slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        modalLayout.startAnimation(slideDownAnimation);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                modalLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        getSearchCounts();
    }

    /**
     * Adds the make/model/trim section, labels each row from the query's names and makes each row
     * open its panel. Models show only once makes are chosen, and trims only once models are
     * chosen and a trim in the counts belongs to one of them. Equipment hides models and trims.
     */
    private void initVehicleAttributes() {
        final String DEFAULT_MAKE_LABEL = context.getResources().getString(R.string.makesLinkText);
        final String DEFAULT_MODEL_LABEL = context.getResources().getString(R.string.modelsLinkText);
        final String DEFAULT_TRIM_LABEL = context.getResources().getString(R.string.trimsLinkText);

        final View vehicleAttributesComponent = new VehicleAttributesFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(vehicleAttributesComponent);
        vehicleAttributesComponent.setTag(TagFilterType.VEHICLE_ATTRIBUTES);
        // Trucks hide the section for trailer or body-only classes.
        if (BuildConfigUtils.isTruckRealm() && searchQuery.getClasses() != null) {
            if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId()) || searchQuery.getClasses().contains(TruckTrailerFilterValue.BODY_ONLY.getId())) {
                vehicleAttributesComponent.setVisibility(View.GONE);
            } else {
                vehicleAttributesComponent.setVisibility(View.VISIBLE);
            }
        }

        makeModelTrimInfo = vehicleAttributesComponent.findViewById(R.id.makeModelTrimInfo);
        final TextView attributesSectionLabel = vehicleAttributesComponent.findViewById(R.id.attributesSectionLabel);



        final TextView makesLink = vehicleAttributesComponent.findViewById(R.id.makesLink);
        final LinearLayout makesRow = vehicleAttributesComponent.findViewById(R.id.makesRow);

        final TextView modelsLink = vehicleAttributesComponent.findViewById(R.id.modelsLink);
        final LinearLayout modelsRow = vehicleAttributesComponent.findViewById(R.id.modelsRow);

        final TextView trimsLink = vehicleAttributesComponent.findViewById(R.id.trimsLink);
        final LinearLayout trimsRow = vehicleAttributesComponent.findViewById(R.id.trimsRow);

        if (BuildConfigUtils.isEquipmentRealm()) {
            modelsLink.setVisibility(View.GONE);
            modelsRow.setVisibility(View.GONE);
            trimsLink.setVisibility(View.GONE);
            trimsRow.setVisibility(View.GONE);
        }

        attributesSectionLabel.setText(context.getResources().getString(R.string.vehicle_attributes));
        trimsLink.setText(context.getResources().getString(R.string.trimsLinkText));

        makesLink.setPaintFlags(makesLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        modelsLink.setPaintFlags(modelsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        trimsLink.setPaintFlags(trimsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String makeAttributes = DEFAULT_MAKE_LABEL;
        String modelAttributes = DEFAULT_MODEL_LABEL;
        String trimAttributes = DEFAULT_TRIM_LABEL;

        // Labels come from the comma-separated names: one name shows itself, and several show a
        // count such as "3 selected". Missing names throw into the empty catch, which keeps the
        // default label.
        if(this.searchQuery.getMakes() != null && !this.searchQuery.getMakes().isEmpty()) {
            try {
                List<String> makesSelected = new ArrayList<>(Arrays.asList(this.searchQuery.getMakeNames().split(",")));
                if(makesSelected.size() > 1){
                    makeAttributes = makesSelected.size() + " selected";
                }
                else{
                    makeAttributes = makesSelected.get(0);
                }
            } catch (Exception e) {

            }

            if(this.searchQuery.getModels() != null && !this.searchQuery.getModels().isEmpty()) {
                try {
                    List<String> modelsSelected = new ArrayList<>(Arrays.asList(this.searchQuery.getModelNames().split(",")));
                    if(modelsSelected.size() > 1){
                        modelAttributes = modelsSelected.size() + " selected";
                    }
                    else{
                        modelAttributes = modelsSelected.get(0);
                    }
                } catch (Exception e) {

                }

                if(this.searchQuery.getTrims() != null && !this.searchQuery.getTrims().isEmpty()) {
                    try {
                        List<String> trimsSelected = new ArrayList<>(Arrays.asList(this.searchQuery.getTrimNames().split(",")));
                        if(trimsSelected.size() > 1){
                            trimAttributes = trimsSelected.size() + " selected";
                        }
                        else{
                            trimAttributes = trimsSelected.get(0);
                        }
                    } catch (Exception e) {

                    }
                }
                trimsLink.setText(trimAttributes);

                // This method only turns trimsRow on; when no trim matches, its visibility stays
                // as the layout sets it.
                if(filterTrimByModels(this.searchQuery.getModels())){
                    trimsRow.setVisibility(View.VISIBLE);
                }
            }
            modelsLink.setText(modelAttributes);
            modelsRow.setVisibility(View.VISIBLE);
        }
        makesLink.setText(makeAttributes);

        // Each row first counts with its own filter removed, then opens the matching panel from
        // that response.
        makesRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Make"));
        trimsRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Trim"));
        modelsRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Model"));
    }

    /**
     * True when any trim in the counts has one of the model ids as its parent, or has no parent
     * but has an id. The break leaves only the inner loop, which does not affect the result
     * because found is never reset. The counts' trim list must be non-null whenever filterCounts
     * is set.
     */
    private boolean filterTrimByModels(List<String> modelIDs) {
        boolean found = false;
        if (modelIDs != null && !modelIDs.isEmpty()) {
            if (this.filterCounts != null && !this.filterCounts.getTrims().isEmpty()) {
                for (String modelID : modelIDs) {
                    for (Trim trimItem : this.filterCounts.getTrims()) {
                        // trims without a parent count as matching when they have an id
                        if (trimItem.getParentId() != null ? trimItem.getParentId().equals(modelID) : trimItem.getId() != null) {
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Opens the make panel from counts made without make, model or trim. Pending makes are rebuilt
     * from the query each time. Pending models and trims are created from the main counts only
     * when they are still null.
     */
    private void openMakesFilterModal(FilterCount filterCounts) {
        // Hide bottom toolbar
        srpModalSearchFilterBinding.bottomToolbar.setVisibility(View.GONE);
        // 1. Get all available make options
        currentAvailableMakeOptions = getMakeOptionsFromFilterCounts(filterCounts);

        // 2. Get current make options that are applied in the current query
        currentMakesToApply = new ArrayList<>();
        // getMakes() must be non-null. Query ids that are absent from these counts do not become
        // pending.
        for (RefineSuboptionModel makeOption : currentAvailableMakeOptions) {
            if (searchQuery.getMakes().contains(makeOption.getId()))
                currentMakesToApply.add(makeOption);
        }

        // Kept from earlier panels when already set, so unapplied model picks survive reopening
        // the make panel.
        if (currentModelsToApply == null) {
            currentModelsToApply = new ArrayList<>();
            for (RefineSuboptionModel modelOption : getModelOptionsFromFilterCounts(this.filterCounts)) {
                if (searchQuery.getModels().contains(modelOption.getId()))
                    currentModelsToApply.add(modelOption); // Build the Models selected that will be applied back to call back
            }
        }

        if (currentTrimsToApply == null) {
            currentTrimsToApply = new ArrayList<>();
            for (RefineSuboptionModel trimOption : getTrimOptionsFromFilterCounts(this.filterCounts)) {
                if (searchQuery.getTrims().contains(trimOption.getId()))
                    currentTrimsToApply.add(trimOption);
            }
        }

        Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        srpModalSearchFilterMakesBinding = srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout;

        // The carousel shows pending makes; tapping one removes it through removeCarouselMake.
        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        makesCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentMakesToApply);
        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setAdapter(makesCarouselAdapter);
        makesCarouselAdapter.setOnItemClickListener(this::removeCarouselMake);

        // 3. Load MAKE options list
        srpModalSearchFilterMakesBinding.makesList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list adapter gets the options together with their Top makes and More makes header
        // rows; tapping a row calls selectMake.
        makesListAdapter = new SearchFilterListAdapter(currentAvailableMakeOptions, null);
        srpModalSearchFilterMakesBinding.makesList.setAdapter(makesListAdapter);
        srpModalSearchFilterMakesBinding.makesList.setVisibility(View.VISIBLE);
        makesListAdapter.setOnItemClickListener(this::selectMake);

        // 4. Bottom buttons
        srpModalSearchFilterMakesBinding.clearAll.setOnClickListener(v -> clearAll());
        // Apply writes pending makes, models and trims into the query, then closes the panel once
        // the count succeeds.
        srpModalSearchFilterMakesBinding.applyMakesButton.setOnClickListener(v -> {
            applyMakeFilter();
        });
        srpModalSearchFilterMakesBinding.backArrow.setOnClickListener(v -> closeFilterModal(srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes));

        // 5. Show MAKE modal (bottom-to-top slide animation);
        srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes.setVisibility(View.VISIBLE);
        srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes.startAnimation(slideUpAnimation);
        // Watchers on the search field are detached before its text is cleared, so clearing does
        // not filter a previous adapter. A new watcher is then tied to this adapter.
        removeSearchListeners(srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.searchItem);
        srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.searchItem.setText("");
        addListenerForSearch(srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.searchItem, makesListAdapter, srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.listMakeData);
        hiddenElementWithCondition(srpModalSearchFilterMakesBinding.selectedMakesCarousel, currentMakesToApply.isEmpty());
    }

    /**
     * Toggles one make by its checkbox state; header rows ignore taps. Deselecting also drops
     * pending models of that make and their trims. The carousel gets a new adapter over the
     * pending list and is hidden when that list is empty.
     */
    private void selectMake(View view, int position, RefineSuboptionModel optionSelected) {
        if (optionSelected.isHeader()) return;

        CheckBox optionCheckbox = view.findViewById(R.id.itemButton);
        if (optionCheckbox.isChecked()) {
            // Deselect
            optionCheckbox.setChecked(false);
            optionSelected.setSelected(false);
            // Make removed. Remove from currentMakesToApply
            currentMakesToApply.removeIf(ro -> Objects.equals(ro.getId(), optionSelected.getId()));
            removeMakeRelatedModelsAndTrims(optionSelected);
        } else {
            // Select
            optionCheckbox.setChecked(true);
            optionSelected.setSelected(true);
            // Make added. Add to the current makes selected.
            currentMakesToApply.add(optionSelected);
        }

        // Update Carousel adapter
        makesCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentMakesToApply);
        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setAdapter(makesCarouselAdapter);
        makesCarouselAdapter.setOnItemClickListener(this::removeCarouselMake);
        hiddenElementWithCondition(srpModalSearchFilterMakesBinding.selectedMakesCarousel, currentMakesToApply.isEmpty());
    }

    /**
     * For each pending model that is also in the query and belongs to the removed make, pending
     * trims under that model are dropped; then every pending model of the make is dropped. Pending
     * models need parent ids for the comparison. Trims of models picked but not yet applied stay
     * pending.
     */
    private void removeMakeRelatedModelsAndTrims(RefineSuboptionModel makeRemoved) {
        if (!currentModelsToApply.isEmpty()) {
            // Remove modelsToApply related with option deselected
            for (RefineSuboptionModel modelR : currentModelsToApply) {
                if (searchQuery.getModels().contains(modelR.getId()) && modelR.getParentId().equals(makeRemoved.getId())) {
                    if (!currentTrimsToApply.isEmpty()) {
                        currentTrimsToApply.removeIf(ro -> Objects.equals(ro.getParentId(), modelR.getId()));
                    }
                }
            }
            currentModelsToApply.removeIf(ro -> Objects.equals(ro.getParentId(), makeRemoved.getId()));
        }
    }


    /**
     * Removes a make from the carousel and re-syncs the option list: the removed row is unflagged,
     * and every still-pending make is flagged again. A new list adapter and search watcher replace
     * the old ones. The search text is kept, and the make's models and trims are dropped last.
     */
    private void removeCarouselMake(View view, int position, RefineSuboptionModel optionDeselected) {
        currentMakesToApply.removeIf(ro -> Objects.equals(ro.getId(), optionDeselected.getId()));
        SearchFilterMultiSelectCarouselAdapter adapter = new SearchFilterMultiSelectCarouselAdapter(currentMakesToApply);
        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setAdapter(adapter);
        adapter.setOnItemClickListener(this::removeCarouselMake);

        // Update LIST
        for (RefineSuboptionModel makeOption : currentAvailableMakeOptions) {
            // Only deselect the option that is being removed from the carousel.
            if (!makeOption.isHeader() && makeOption.getId().equals(optionDeselected.getId())) {
                makeOption.setSelected(false);
            }
            for (RefineSuboptionModel option : currentMakesToApply) {
                if (!makeOption.isHeader() && makeOption.getId().equals(option.getId())) {
                    makeOption.setSelected(true);
                }
            }
        }
        makesListAdapter = new SearchFilterListAdapter(currentAvailableMakeOptions, null);
        srpModalSearchFilterMakesBinding.makesList.setAdapter(makesListAdapter);
        removeSearchListeners(srpModalSearchFilterMakesBinding.searchItem);
        addListenerForSearch(srpModalSearchFilterMakesBinding.searchItem, makesListAdapter, srpModalSearchFilterMakesBinding.listMakeData);
        makesListAdapter.setOnItemClickListener(this::selectMake);
        hiddenElementWithCondition(srpModalSearchFilterMakesBinding.selectedMakesCarousel, currentMakesToApply.isEmpty());

        // When remove a make need to remove selected models and trims for that make
        removeMakeRelatedModelsAndTrims(optionDeselected);
    }

    /**
     * Replaces the working query without recounting or refreshing any component.
     */
    public void setSearchQuery(VehicleSearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Builds make rows with header rows. It removes top makes named "Other" from the list inside
     * the passed counts, so that list is changed too. A "Top makes" header goes before the first
     * top make and a "More makes" header before the first other make, each only once; [top A, top
     * B, C] becomes [Top makes, A, B, More makes, C].
     */
    private ArrayList<RefineSuboptionModel> getMakeOptionsFromFilterCounts(FilterCount filterCounts) {
        ArrayList<RefineSuboptionModel> currentMakeOptionsVisible = new ArrayList<>();

        if (filterCounts != null && filterCounts.getMakes() != null) {
            List<Make> backendAvailableMakes = filterCounts.getMakes();

            backendAvailableMakes.removeIf(
                    option -> option.isTopMake() && option.getName().trim().equals("Other"));

            boolean isTopMakeHeaderAdded = false;
            boolean isMoreMakeHeaderAdded = false;
            for (int i = 0; i < backendAvailableMakes.size(); i++) {

                Make makeModel = backendAvailableMakes.get(i);
                String name = makeModel.getName().trim();
                String id = makeModel.getId();
                int count = makeModel.getCount();
                boolean isTopMake = makeModel.isTopMake();
                // A make starts selected when its id is in the query.
                boolean isSelected = (!searchQuery.getMakes().isEmpty() && searchQuery.getMakes().contains(id));

                if (isTopMake && !isTopMakeHeaderAdded) {
                    currentMakeOptionsVisible.add(new RefineSuboptionModel(null, null, "Top makes", 0, 0, null, false, true));
                    isTopMakeHeaderAdded = true;
                }
                if (!isTopMake && !isMoreMakeHeaderAdded) {
                    currentMakeOptionsVisible.add(new RefineSuboptionModel(null, null, "More makes", 0, 0, null, false, true));
                    isMoreMakeHeaderAdded = true;
                }

                RefineSuboptionModel option = new RefineSuboptionModel(id, name, null, count, 0, null, isSelected, false);
                option.setTopMake(isTopMake);
                currentMakeOptionsVisible.add(option);
            }

        }

        return currentMakeOptionsVisible;
    }

    /**
     * First removes the make, model and trim keys. Then it writes the pending makes, the pending
     * models outside equipment, and the pending trims when models are set; names are joined with
     * ", ". Row labels and visibility update at once, and the panel closes after the count
     * succeeds. Listeners hear of the new makes and models immediately, before that count returns.
     */
    private void applyMakeFilter() {
        TextView makeLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.makesLink);
        TextView modelsLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsLink);
        TextView trimsLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsLink);

        LinearLayout modelsRowUi = (LinearLayout) srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsRow);
        LinearLayout trimsRowUi = (LinearLayout) srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsRow);

        searchQuery.remove(GeneralFilterType.MAKE.getId());
        searchQuery.remove(GeneralFilterType.MODEL.getId());
        searchQuery.remove(GeneralFilterType.TRIM.getId());

        // With no pending makes, the query keeps none of the three keys, and the models and trims
        // rows are hidden.
        if (!currentMakesToApply.isEmpty()) {

            List<String> selectedMakeIds = new ArrayList<>();
            List<String> selectedMakeNames = new ArrayList<>();
            for (RefineSuboptionModel currentMake : currentMakesToApply) {
                selectedMakeIds.add(currentMake.getId());
                selectedMakeNames.add(currentMake.getName());
            }
            // Each stage builds a new query from the one before it, so the models build on the
            // makes query and the trims on the models query.
            VehicleSearchQuery query = new VehicleSearchQuery.Builder(searchQuery).makes(selectedMakeIds).build();
            query.setMakeNames(TextUtils.join(", ", selectedMakeNames));
            this.searchQuery = query;

            // MODELS FILTER OF MAKE
            if (!BuildConfigUtils.isEquipmentRealm()) {
                if (!currentModelsToApply.isEmpty()) {
                    List<String> selectedModelIds = new ArrayList<>();
                    List<String> selectedModelNames = new ArrayList<>();
                    for (RefineSuboptionModel currentModel : currentModelsToApply) {
                        selectedModelIds.add(currentModel.getId());
                        selectedModelNames.add(currentModel.getName());
                    }
                    VehicleSearchQuery query2 = new VehicleSearchQuery.Builder(searchQuery).models(selectedModelIds).build();
                    query2.setModelNames(TextUtils.join(", ", selectedModelNames));
                    this.searchQuery = query2;

                    // --- Apply trim filter (if any)
                    if (!currentTrimsToApply.isEmpty()) {
                        List<String> selectedTrimIds = new ArrayList<>();
                        List<String> selectedTrimNames = new ArrayList<>();
                        for (RefineSuboptionModel currentTrim : currentTrimsToApply) {
                            selectedTrimIds.add(currentTrim.getId());
                            selectedTrimNames.add(currentTrim.getName());
                        }
                        VehicleSearchQuery query3 = new VehicleSearchQuery.Builder(searchQuery).trims(selectedTrimIds).build();
                        query3.setTrimNames(TextUtils.join(", ", selectedTrimNames));
                        this.searchQuery = query3;
                        trimsLinkUi.setText(currentTrimsToApply.size() + " selected");
                    } else {
                        trimsLinkUi.setText(context.getResources().getString(R.string.trimsLinkText)); // Reset to the default trims label when no selection is made
                    }

                    // The trims row is shown when the main counts contain any trim; their trim
                    // list must be non-null.
                    if (!filterCounts.getTrims().isEmpty()) {
                        trimsRowUi.setVisibility(View.VISIBLE);
                    }
                    String labelModels = currentModelsToApply.size() + " selected";
                    modelsRowUi.setVisibility(View.VISIBLE);
                    modelsLinkUi.setText(labelModels);
                } else {
                    // With makes chosen but no models, the models row is shown to pick them and
                    // its label reset.
                    modelsRowUi.setVisibility(View.VISIBLE);
                    modelsLinkUi.setText(context.getResources().getString(R.string.modelsLinkText));
                }
            } else {
                modelsRowUi.setVisibility(View.GONE);
                modelsLinkUi.setVisibility(View.GONE);
            }

        } else {
            // Make Filter keep default.
            makeLinkUi.setText(context.getResources().getString(R.string.makesLinkText));
            modelsRowUi.setVisibility(View.GONE);
            trimsRowUi.setVisibility(View.GONE);
        }


        // Update UI with selected items count
        if (!currentMakesToApply.isEmpty()) {
            // The make label shows a count even for a single make, e.g. "1 selected", while
            // initVehicleAttributes shows the name in that case.
            makeLinkUi.setText(currentMakesToApply.size() + " selected");
        }


        // performPostSearchCountAction matches this action string and closes the make panel.
        getSearchCounts("closeMakes");

        // Notify listeners with the newly applied makes and models lists
        if (makesChangedListener != null && currentMakesToApply != null) {
            makesChangedListener.onMakesChanged(currentMakesToApply);
        }
        if (modelsChangedListener != null && currentModelsToApply != null) {
            modelsChangedListener.onModelsChanged(currentModelsToApply);
        }
    }

    /**
     * Opens the model panel from counts made without model or trim. Pending models are rebuilt
     * from this response and the query; pending trims are rebuilt from the main counts and the
     * query.
     */
    private void openModelsFilterModal(FilterCount filterCounts) {
        // Hide bottom toolbar
        srpModalSearchFilterBinding.bottomToolbar.setVisibility(View.GONE);
        // 1. Get all available model options
        currentAvailableModelOptions = getModelOptionsFromFilterCounts(filterCounts);

        // 2. Get current model options that are applied in the current query
        currentModelsToApply = new ArrayList<>();
        for (RefineSuboptionModel modelOption : currentAvailableModelOptions) {
            if (searchQuery.getModels().contains(modelOption.getId())) {
                currentModelsToApply.add(modelOption);
            }
        }

        currentTrimsToApply = new ArrayList<>();
        for (RefineSuboptionModel trimOption : getTrimOptionsFromFilterCounts(this.filterCounts)) {
            if (searchQuery.getTrims().contains(trimOption.getId()))
                currentTrimsToApply.add(trimOption);
        }

        Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        srpModalSearchFilterModelsBinding = srpModalSearchFilterBinding.srpModalSearchFilterModelsLayout;
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        modelsCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentModelsToApply);
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setAdapter(modelsCarouselAdapter);
        modelsCarouselAdapter.setOnItemClickListener(this::removeCarouselModel);
        // An empty pending list hides the carousel.
        hiddenElementWithCondition(srpModalSearchFilterModelsBinding.selectedModelsCarousel, currentModelsToApply.isEmpty());

        // 3. Create multiview list of options
        createMultiviewSublistsForModels();

        // 4. Bottom buttons
        srpModalSearchFilterModelsBinding.clearAll.setOnClickListener(v -> {
            clearAll();
        });
        srpModalSearchFilterModelsBinding.applyModelsButton.setOnClickListener(v -> {
            applyModelFilter();
        });
        srpModalSearchFilterModelsBinding.backArrow.setOnClickListener(v -> closeFilterModal(srpModalSearchFilterModelsBinding.srpModalSearchFilterModels));

        // 5. Show MODEL modal (bottom-to-top slide animation)
        srpModalSearchFilterModelsBinding.srpModalSearchFilterModels.setVisibility(View.VISIBLE);
        srpModalSearchFilterModelsBinding.srpModalSearchFilterModels.startAnimation(slideUpAnimation);
        srpModalSearchFilterModelsBinding.searchItem.setText("");

    }

    /**
     * Splits the flat model options into groups, each starting at a header row, and renders every
     * group as its own list inside listData. Options before the first header form a group of their
     * own. [H1, a, b, H2, c] gives [H1, a, b] and [H2, c].
     */
    private void createMultiviewSublistsForModels() {
        LinearLayout listData = srpModalSearchFilterModelsBinding.listData;
        listData.removeAllViews();
        // Watchers from the previous build are detached first, because each group attaches its own
        // watcher to the search field.
        removeSearchListeners(srpModalSearchFilterModelsBinding.searchItem);

        HashMap<String, List<RefineSuboptionModel>> multiviewListMap = new HashMap<>();
        ArrayList<RefineSuboptionModel> multiviewSublist = new ArrayList<>();
        ArrayList<RefineSuboptionModel> dataList = currentAvailableModelOptions;
        String optionType = "Model";
        srpModalSearchFilterModelsBinding.modelsRecyclerView.setVisibility(View.GONE);
        srpModalSearchFilterModelsBinding.containerScrollModalSearch.setVisibility(View.VISIBLE);

        for (RefineSuboptionModel modelOption : dataList) {
            if (modelOption.isHeader()) {
                // createMultiOptionSublist clears the temporary list once it has rendered it, so
                // the list can be refilled for the next group.
                if (!multiviewSublist.isEmpty()) {
                    createMultiOptionSublist(optionType, multiviewListMap, multiviewSublist, listData);
                }
            }
            multiviewSublist.add(modelOption);
        }
        // Add the last sublist
        if (!multiviewSublist.isEmpty()) {
            createMultiOptionSublist(optionType, multiviewListMap, multiviewSublist, listData);
        }
    }

    /**
     * Renders one group as a RecyclerView showing at most 7 rows, with the header counting as one,
     * plus a Show more link when the group is longer. multiviewListMap stores the full group under
     * its parent name and the visible slice under "<parent>-current". The adapter gets both and
     * hides the list when filtering leaves nothing visible.
     */
    private void createMultiOptionSublist(String optionType,
                                          HashMap<String, List<RefineSuboptionModel>> multiviewListMap,
                                          ArrayList<RefineSuboptionModel> modelOptionHeaders,
                                          LinearLayout parentListHolder) {

        // The group's key is the parent name of its first row. Both entries live in the map passed
        // in by the caller.
        String parentName = modelOptionHeaders.get(0).getParentName();
        // List.copyOf makes an unmodifiable copy, which matters because the list passed in is
        // cleared at the end of this method.
        multiviewListMap.put(parentName, List.copyOf(modelOptionHeaders));

        RecyclerView optionsRecyclerView = new RecyclerView(context);
        optionsRecyclerView.setNestedScrollingEnabled(false);
        optionsRecyclerView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        optionsRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // A group of 10 rows shows its first 7.
        List<RefineSuboptionModel> multiviewVisibleList = multiviewListMap
                .get(parentName)
                .subList(0, Math.min(multiviewListMap.get(parentName).size(), 7));

        multiviewListMap.put(parentName + "-current", multiviewVisibleList);

        SearchFilterListAdapter processModelVisibilityChange = new SearchFilterListAdapter(
                multiviewListMap.get(parentName + "-current"), visibleItemCount -> {
            if (visibleItemCount == 0) {
                optionsRecyclerView.setVisibility(View.GONE);
            } else {
                optionsRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        processModelVisibilityChange.setFullDataList(multiviewListMap.get(parentName));
        // optionType picks the click handler and the search field. "Model" uses the model panel's;
        // anything else uses the trim panel's, whose binding must already be set.
        if (optionType.equals("Model")) {
            processModelVisibilityChange.setOnItemClickListener((itemView, position, selectedOption) -> {
                selectModel(itemView, position, (RefineSuboptionModel) selectedOption, processModelVisibilityChange);
            });
            addListenerForSearch(srpModalSearchFilterModelsBinding.searchItem, processModelVisibilityChange, parentListHolder);
        } else {
            processModelVisibilityChange.setOnItemClickListener((itemView, position, selectedOption) -> {
                selectTrim(itemView, position, (RefineSuboptionModel) selectedOption, processModelVisibilityChange);
            });
            addListenerForSearch(srpModalSearchFilterTrimsBinding.searchItem, processModelVisibilityChange, parentListHolder);
        }

        optionsRecyclerView.setAdapter(processModelVisibilityChange);

        parentListHolder.addView(optionsRecyclerView);

        // Longer groups get an underlined Show more link with a 70 dp bottom margin, which is 140
        // px at density 2. Shorter groups get 100 px of bottom padding instead.
        if (multiviewListMap.get(parentName).size() > 7) {
            TextView showMoreOptions = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            float marginBottom;
            int targetBottomMarginDp = 70;
            float density = context.getResources().getDisplayMetrics().density;
            marginBottom = targetBottomMarginDp * density;

            layoutParams.setMargins(0, 0, 0, (int) marginBottom); // Left, Top, Right, Bottom

            showMoreOptions.setLayoutParams(layoutParams);
            TextViewCompat.setTextAppearance(showMoreOptions, R.style.show_more_modal_filter);
            showMoreOptions.setPaintFlags(showMoreOptions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            showMoreOptions.setTag("showElement");
            showMoreOptions.setText("Show more");
            showMoreOptions.setOnClickListener(v -> {
                resetOptionsSublist(optionType, optionsRecyclerView, parentListHolder, multiviewListMap, parentName, showMoreOptions);
            });
            parentListHolder.addView(showMoreOptions);
        } else {
            optionsRecyclerView.setPadding(0, 0, 0, 100);
        }
        parentListHolder.invalidate();
        modelOptionHeaders.clear(); // Reset sublist temporary list
    }

    /**
     * Attaches a watcher that filters the adapter by the field's text after each change, and
     * records it so it can be removed later. Recording under the same adapter replaces the map
     * entry for it.
     */
    private void addListenerForSearch(TextInputEditText searchItemText, SearchFilterListAdapter adapter, LinearLayout parentListHolder) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filterElement(s.toString(), parentListHolder);
            }
        };
        searchItemText.addTextChangedListener(watcher);
        searchWatchers.put(adapter, new Pair<>(searchItemText, watcher));
    }

    /**
     * Detaches the watcher recorded for one adapter; nothing happens if none was recorded.
     */
    private void removeSearchListener(RecyclerView.Adapter<?> adapter) {
        Pair<TextInputEditText, TextWatcher> entry = searchWatchers.remove(adapter);
        if (entry != null) {
            entry.first.removeTextChangedListener(entry.second);
        }
    }

    /**
     * Detaches every watcher recorded for this exact field instance, compared by reference.
     * Removing through values() also removes the map entries.
     */
    private void removeSearchListeners(TextInputEditText field) {
        searchWatchers.values().removeIf(entry -> {
            if (entry.first != field) {
                return false;
            }
            field.removeTextChangedListener(entry.second);
            return true;
        });
    }

    /**
     * Toggles a group between its first 7 rows and all rows. A visible slice longer than 7
     * collapses and anything else expands, so a 10-row group goes 7 → 10 (Show less) → 7 (Show
     * more). Selected flags on the shown rows are reset from the pending list, and a new adapter
     * and watcher replace the old ones.
     */
    private void resetOptionsSublist(String optionType, RecyclerView childList, LinearLayout parentListHolder, HashMap<String,
            List<RefineSuboptionModel>> multiviewListMap, String parentName, TextView showMoreOptions) {
        // Toggle show more/less
        if (multiviewListMap.get(parentName + "-current").size() > 7) {
            multiviewListMap.put(parentName + "-current", multiviewListMap.get(parentName).subList(0, Math.min(multiviewListMap.get(parentName).size(), 7)));
            showMoreOptions.setText("Show more");
        } else {
            multiviewListMap.put(parentName + "-current", multiviewListMap.get(parentName));
            showMoreOptions.setText("Show less");
        }
        List<RefineSuboptionModel> optionsToApply;
        if (optionType.equals("Model")) {
            optionsToApply = currentModelsToApply;
        } else {
            optionsToApply = currentTrimsToApply;
        }
        // The old adapter's watcher is removed first, so the field stops filtering a list that is
        // no longer attached.
        removeSearchListener(childList.getAdapter());
        for (RefineSuboptionModel option : multiviewListMap.get(parentName + "-current")) {
            option.setSelected(false);
            String optionId = option.getId();
            // Rows without an id, such as headers, stay unselected.
            if (optionId != null && optionListContainsItem(optionsToApply, optionId)) {
                option.setSelected(true);
            }
        }

        SearchFilterListAdapter processModelVisibilityChange = new SearchFilterListAdapter(
                multiviewListMap.get(parentName + "-current"), visibleItemCount -> {
            if (visibleItemCount == 0) {
                childList.setVisibility(View.GONE);
            } else {
                childList.setVisibility(View.VISIBLE);
            }
        });
        processModelVisibilityChange.setFullDataList(multiviewListMap.get(parentName));
        processModelVisibilityChange.updateCurrentVisibleList(multiviewListMap.get(parentName + "-current"));

        if (optionType.equals("Model")) {
            processModelVisibilityChange.setOnItemClickListener((itemView, position, selectedOption) -> {
                selectModel(itemView, position, (RefineSuboptionModel) selectedOption, processModelVisibilityChange);
            });
            addListenerForSearch(srpModalSearchFilterModelsBinding.searchItem, processModelVisibilityChange, parentListHolder);
        } else {
            processModelVisibilityChange.setOnItemClickListener((itemView, position, selectedOption) -> {
                selectTrim(itemView, position, (RefineSuboptionModel) selectedOption, processModelVisibilityChange);
            });
            addListenerForSearch(srpModalSearchFilterTrimsBinding.searchItem, processModelVisibilityChange, parentListHolder);
        }

        childList.setAdapter(processModelVisibilityChange);

        parentListHolder.invalidate();
    }

    /**
     * True when any option's non-null id equals optionId.
     */
    public boolean optionListContainsItem(List<RefineSuboptionModel> listToCheck, String optionId) {
        return listToCheck.stream().anyMatch(option -> option.getId() != null && option.getId().equals(optionId));
    }

    /**
     * Toggles one model by its checkbox state; headers ignore taps. Deselecting removes the
     * model's pending trims and the model itself. The carousel is rebuilt over the pending list,
     * and the adapter receives that list for its selected state.
     */
    private void selectModel(View v, int position, RefineSuboptionModel currentItem, SearchFilterListAdapter adapter) {
        // if sublist header is selected.
        if (currentItem.isHeader()) {
            return;
        }
        CheckBox itemCheckbox = v.findViewById(R.id.itemButton);

        if (itemCheckbox.isChecked()) {
            itemCheckbox.setChecked(false);
            removeModelRelatedTrims(currentItem);
            currentModelsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
            removeModelRelatedTrims(currentItem);
        } else {
            itemCheckbox.setChecked(true);
            currentModelsToApply.add(currentItem);
        }

        modelsCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentModelsToApply);
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setAdapter(modelsCarouselAdapter);
        modelsCarouselAdapter.setOnItemClickListener(this::removeCarouselModel);
        adapter.updateDefaultData(currentModelsToApply);
        hiddenElementWithCondition(srpModalSearchFilterModelsBinding.selectedModelsCarousel, currentModelsToApply.isEmpty());
    }
    /**
     * Drops pending trims whose parent id is the model's id.
     */
    private void removeModelRelatedTrims(RefineSuboptionModel currentItem) {
        currentTrimsToApply.removeIf(e -> Objects.equals(e.getParentId(), currentItem.getId()));
    }

    /**
     * Removes a model from the carousel and re-syncs selected flags on the options. It then
     * rebuilds every group, which also collapses expanded groups and reattaches watchers, and
     * drops the model's pending trims.
     */
    private void removeCarouselModel(View v, int position, RefineSuboptionModel currentItem) {
        currentModelsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
        SearchFilterMultiSelectCarouselAdapter adapter = new SearchFilterMultiSelectCarouselAdapter(currentModelsToApply);
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setAdapter(adapter);
        adapter.setOnItemClickListener(this::removeCarouselModel);
        for (RefineSuboptionModel refineSuboptionModel : currentAvailableModelOptions) {
            if(!refineSuboptionModel.isHeader()) {
                if (refineSuboptionModel.getId().equals(currentItem.getId())) {
                    refineSuboptionModel.setSelected(false);
                }
                for (RefineSuboptionModel modelToApply : currentModelsToApply) {
                    if (refineSuboptionModel.getId().equals(modelToApply.getId())) {
                        refineSuboptionModel.setSelected(true);
                    }
                }
            }
        }

        hiddenElementWithCondition(srpModalSearchFilterModelsBinding.selectedModelsCarousel, currentModelsToApply.isEmpty());
        createMultiviewSublistsForModels();
        removeModelRelatedTrims(currentItem);
    }

    /**
     * Builds model rows, adding a header each time a non-empty parent name differs from the last
     * header's. Grouped input gives one header per make: parents [Ford, Ford, Honda] give headers
     * Ford and Honda, but [Ford, Honda, Ford] gives three headers. Models without a parent get no
     * header and do not reset the last one.
     */
    private ArrayList<RefineSuboptionModel> getModelOptionsFromFilterCounts(FilterCount counts) {
        ArrayList<RefineSuboptionModel> modelOptions = new ArrayList<>();
        String previousParentName = null;
        if (null != counts && null != counts.getModels()) {
            List<Model> input = counts.getModels();
            for (int i = 0; i < input.size(); i++) {
                Model model = input.get(i);
                String name = model.getName().trim();
                String id = model.getId();
                int count = model.getCount();
                String parentName = null != model.getParentName() && !model.getParentName().isEmpty() ? model.getParentName().trim() : "";
                String parentId = null != model.getParentId() && !model.getParentId().isEmpty() ? model.getParentId().trim() : "";
                if (!parentName.equals(previousParentName) && !parentName.isEmpty()) {
                    // Add a header item for the new parent group
                    RefineSuboptionModel modelHeader = new RefineSuboptionModel(null, null, model.getParentName(), 0, 0, null, false, true);
                    modelOptions.add(modelHeader);
                    previousParentName = parentName;
                }
                // A model starts selected when its id is in the query.
                boolean isSelected = !searchQuery.getModels().isEmpty() && searchQuery.getModels().contains(id);
                // Add the model item
                RefineSuboptionModel modelItem = new RefineSuboptionModel(id, name, parentName, parentId, count, 0, null, isSelected, false);
                modelOptions.add(modelItem);
            }
        }
        return modelOptions;
    }

    /**
     * Removes the model and trim keys, then writes the pending models and, only when models are
     * set, the pending trims. The trims row shows when the main counts have trims and hides when
     * no models are set. The panel closes once the count succeeds, and the model listener is told
     * of the pending models straight away.
     */
    private void applyModelFilter() {
        TextView modelsLink = srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsLink);
        TextView trimsLink = srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsLink);
        LinearLayout trimsRow = srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsRow);
        searchQuery.remove(GeneralFilterType.MODEL.getId());
        searchQuery.remove(GeneralFilterType.TRIM.getId());

        if (!currentModelsToApply.isEmpty()) {
            List<String> modelIds = new ArrayList<>();
            List<String> modelNames = new ArrayList<>();
            for (RefineSuboptionModel model: currentModelsToApply) {
                modelIds.add(model.getId());
                modelNames.add(model.getName());
            }

            VehicleSearchQuery.Builder searchBuilder = new VehicleSearchQuery.Builder(searchQuery);
            searchQuery = searchBuilder.models(modelIds).build();
            searchQuery.setModelNames(TextUtils.join(", ", modelNames));

            if (!currentTrimsToApply.isEmpty()) {
                List<String> trimIds = new ArrayList<>();
                List<String> trimNames = new ArrayList<>();
                for (RefineSuboptionModel trim: currentTrimsToApply) {
                    trimIds.add(trim.getId());
                    trimNames.add(trim.getName());
                }
                searchBuilder = new VehicleSearchQuery.Builder(searchQuery);
                searchQuery = searchBuilder.trims(trimIds).build();
                searchQuery.setTrimNames(TextUtils.join(", ", trimNames));
            }
            trimsLink.setText(!currentTrimsToApply.isEmpty() ? (currentTrimsToApply.size() + " selected") : context.getResources().getString(R.string.trimsLinkText));
            if (!filterCounts.getTrims().isEmpty()) {
                trimsRow.setVisibility(View.VISIBLE);
            }
        } else {
            modelsLink.setText(context.getResources().getString(R.string.modelsLinkText));
            trimsRow.setVisibility(View.GONE);
        }
        modelsLink.setText(!currentModelsToApply.isEmpty() ? (currentModelsToApply.size() + " selected") : context.getResources().getString(R.string.modelsLinkText));

        getSearchCounts("closeModels");

        if (null != modelsChangedListener && null != currentModelsToApply) {
            modelsChangedListener.onModelsChanged(currentModelsToApply);
        }
    }

    /**
     * Opens the trim panel from counts made without trim; pending trims are rebuilt from this
     * response and the query. The trims binding is assigned before
     * createMultiviewSublistsForTrims, which reads it.
     */
    private void openTrimsFilterModal(FilterCount counts) {
        srpModalSearchFilterBinding.bottomToolbar.setVisibility(View.GONE);
        currentAvailableTrimOptions = getTrimOptionsFromFilterCounts(counts);
        currentTrimsToApply = new ArrayList<>();
        for (RefineSuboptionModel trim : currentAvailableTrimOptions) {
            if (searchQuery.getTrims().contains(trim.getId())) {
                currentTrimsToApply.add(trim);
            }
        }
        Animation animSlideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        srpModalSearchFilterTrimsBinding = srpModalSearchFilterBinding.srpModalSearchFilterTrimsLayout;
        srpModalSearchFilterTrimsBinding.selectedTrimsCarousel.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        trimsCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentTrimsToApply);
        srpModalSearchFilterTrimsBinding.selectedTrimsCarousel.setAdapter(trimsCarouselAdapter);
        trimsCarouselAdapter.setOnItemClickListener(this::removeCarouselTrim);
        createMultiviewSublistsForTrims();

        srpModalSearchFilterTrimsBinding.clearAll.setOnClickListener(v -> clearAll());
        srpModalSearchFilterTrimsBinding.applyTrimsButton.setOnClickListener(v -> applyTrimFilter());
        srpModalSearchFilterTrimsBinding.backArrow.setOnClickListener(v -> closeFilterModal(srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims));
        srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims.setVisibility(View.VISIBLE);
        srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims.startAnimation(animSlideUp);
        srpModalSearchFilterTrimsBinding.searchItem.setText("");
        hiddenElementWithCondition(srpModalSearchFilterTrimsBinding.selectedTrimsCarousel, currentTrimsToApply.isEmpty());
    }

    /**
     * Uses the same grouping as models: a header starts a new group, and createMultiOptionSublist
     * renders each group with the trim panel's field and click handler.
     */
    private void createMultiviewSublistsForTrims() {
        LinearLayout container = srpModalSearchFilterTrimsBinding.listData;
        container.removeAllViews();
        removeSearchListeners(srpModalSearchFilterTrimsBinding.searchItem);
        List<RefineSuboptionModel> flatList = currentAvailableTrimOptions;
        HashMap<String, List<RefineSuboptionModel>> subListMap = new HashMap<>();
        ArrayList<RefineSuboptionModel> tempList = new ArrayList<>();
        String subListName = "Trim";
        for (int i = 0; i < flatList.size(); i++) {
            RefineSuboptionModel currentItem = flatList.get(i);
            if (currentItem.isHeader() && !tempList.isEmpty()) {
                createMultiOptionSublist(subListName, subListMap, tempList, container);
            }
            tempList.add(currentItem);
        }
        if (!tempList.isEmpty()) {
            createMultiOptionSublist(subListName, subListMap, tempList, container);
        }
    }

    /**
     * Toggles one trim by its checkbox state; headers ignore taps. Only the trim itself changes,
     * and its carousel is rebuilt.
     */
    private void selectTrim(View v, int position, RefineSuboptionModel currentItem, SearchFilterListAdapter adapter) {
        // if sublist header is selected.
        if (currentItem.isHeader()) {
            return;
        }
        CheckBox itemCheckbox = v.findViewById(R.id.itemButton);

        if (itemCheckbox.isChecked()) {
            itemCheckbox.setChecked(false);
            currentTrimsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
        } else {
            itemCheckbox.setChecked(true);
            currentTrimsToApply.add(currentItem);
        }

        trimsCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentTrimsToApply);
        srpModalSearchFilterTrimsBinding.selectedTrimsCarousel.setAdapter(trimsCarouselAdapter);
        trimsCarouselAdapter.setOnItemClickListener(this::removeCarouselTrim);
        adapter.updateDefaultData(currentTrimsToApply);
        hiddenElementWithCondition(srpModalSearchFilterTrimsBinding.selectedTrimsCarousel, currentTrimsToApply.isEmpty());
    }

    /**
     * Removes a trim from the carousel, re-syncs selected flags and rebuilds every trim group,
     * which collapses any expanded ones.
     */
    private void removeCarouselTrim(View v, int position, RefineSuboptionModel currentItem) {
        currentTrimsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
        SearchFilterMultiSelectCarouselAdapter adapter = new SearchFilterMultiSelectCarouselAdapter(currentTrimsToApply);
        srpModalSearchFilterTrimsBinding.selectedTrimsCarousel.setAdapter(adapter);
        adapter.setOnItemClickListener(this::removeCarouselTrim);

        for (RefineSuboptionModel refineSuboptionModel : currentAvailableTrimOptions) {
            if(!refineSuboptionModel.isHeader()) {
                if (refineSuboptionModel.getId().equals(currentItem.getId())) {
                    refineSuboptionModel.setSelected(false);
                }
                for (RefineSuboptionModel trimToApply : currentTrimsToApply) {
                    if (refineSuboptionModel.getId().equals(trimToApply.getId())) {
                        refineSuboptionModel.setSelected(true);
                    }
                }
            }
        }
        hiddenElementWithCondition(srpModalSearchFilterTrimsBinding.selectedTrimsCarousel, currentTrimsToApply.isEmpty());
        createMultiviewSublistsForTrims();
    }

    /**
     * Builds trim rows with a header whenever a new parent model name appears. parentName and
     * parentId are declared outside the loop, so a trim without parent data takes the values of
     * the last trim that had them. [T1 under M1, T2 without parent] gives T2 the parent M1, which
     * removeModelRelatedTrims then matches.
     */
    private ArrayList<RefineSuboptionModel> getTrimOptionsFromFilterCounts(FilterCount counts) {
        ArrayList<RefineSuboptionModel> trimOptions = new ArrayList<>();
        String previousParentName = null;
        if (null != counts && null != counts.getTrims()) {
            List<Trim> input = counts.getTrims();
            String parentName = "";
            String parentId = "";
            for (int i = 0; i < input.size(); i++) {
                Trim trim = input.get(i);
                String name = trim.getName().trim();
                String id = trim.getId();
                int count = trim.getCount();

                // A header is added only when the trim has both a parent id and a parent name.
                if (null != trim.getParentId() && null != trim.getParentName()) {
                    parentName = trim.getParentName().trim();
                    parentId = trim.getParentId().trim();
                    if (!parentName.equals(previousParentName) && !parentName.isEmpty()) {
                        // Add a header item for the new parent group
                        RefineSuboptionModel trimHeader = new RefineSuboptionModel(null, null, trim.getParentName(), 0, 0, null, false, true);
                        trimOptions.add(trimHeader);
                        previousParentName = parentName;
                    }
                }
                // A trim starts selected when its id is in the query.
                boolean isSelected = !searchQuery.getTrims().isEmpty() && searchQuery.getTrims().contains(id);
                // Add the trim item
                RefineSuboptionModel trimItem = new RefineSuboptionModel(id, name, parentName, parentId, count, 0, null, isSelected, false);
                trimOptions.add(trimItem);
            }
        }
        return trimOptions;
    }

    /**
     * Replaces only the trim key with the pending trims, updates the label and closes the panel
     * once the count succeeds; no listener is notified.
     */
    private void applyTrimFilter() {
        TextView trimsLink = srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsLink);
        searchQuery.remove(GeneralFilterType.TRIM.getId());
        if (!currentTrimsToApply.isEmpty()) {
            List<String> trimIds = new ArrayList<>();
            List<String> trimNames = new ArrayList<>();
            for (RefineSuboptionModel trim: currentTrimsToApply) {
                trimIds.add(trim.getId());
                trimNames.add(trim.getName());
            }
            VehicleSearchQuery.Builder searchBuilder = new VehicleSearchQuery.Builder(searchQuery);
            searchQuery = searchBuilder.trims(trimIds).build();
            searchQuery.setTrimNames(TextUtils.join(", ", trimNames));
            trimsLink.setText(currentTrimsToApply.size() + " selected");
        } else {
            trimsLink.setText(context.getResources().getString(R.string.trimsLinkText));
        }
        getSearchCounts("closeTrims");
    }

    private void initYearRange() {
        View yearRange = new YearRangeFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(yearRange);
        yearRange.setTag(TagFilterType.YEAR_RANGE);
        defaultUIYearRange(yearRange);
    }

    /**
     * Builds the year lists, wires both spinners and selects the query's years. The selected-value
     * fields are set before the first asynchronous callbacks arrive, so those callbacks compare
     * equal and apply nothing.
     */
    private void defaultUIYearRange(View menuSlider) {
        /*initial setup*/
        yearMinSpinner = menuSlider.findViewById(R.id.yearRangeMinValueSpinner);
        yearMaxSpinner = menuSlider.findViewById(R.id.yearRangeMaxValueSpinner);
        int minYear = 1930;
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        maxYear = maxYear + 1;

        String yearPattern = context.getResources().getString(R.string.refineYear_rangeDisplayPattern);
        spinnerRangeValues.clear();
        DecimalFormat decimalFormat = new DecimalFormat(yearPattern);
        // For years Y0 to Y1 the list is ["Any", Y0 … Y1, "Any"], each year formatted with
        // refineYear_rangeDisplayPattern. The range ends one year after the current year.
        for (int yearValue = minYear; yearValue <= maxYear; yearValue++) {
            if (yearValue == minYear) {
                spinnerRangeValues.add("Any");
            }
            String year = decimalFormat.format(yearValue);
            spinnerRangeValues.add(year);
            if (yearValue == maxYear) {
                spinnerRangeValues.add("Any");
            }
        }

        // The min list drops the trailing "Any" and the max list the leading one, so position i in
        // the min list is position i in the full list.
        spinnerOneRangeValues = new ArrayList<>(spinnerRangeValues);
        spinnerOneRangeValues.remove(spinnerOneRangeValues.size() - 1);
        spinnerTwoRangeValues = new ArrayList<>(spinnerRangeValues);
        spinnerTwoRangeValues.remove(0);

        /*min*/
        yearMinSpinner.setAdapter(resetSpinner(spinnerOneRangeValues));

        yearMinSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new min narrows the max list to the years from the chosen one onward, then
                // reselects the previous max. If that value is gone, the spinner stays on the
                // first entry of the new list.
                if (!spinnerOneSelectedValue.equals(spinnerOneRangeValues.get(position))) {
                    spinnerOneSelectedValue = spinnerOneRangeValues.get(position);
                    spinnerTwoRangeConfiguration(position);
                    yearMaxSpinner.setAdapter(resetSpinner(spinnerTwoRangeValues));
                    selectSpinnerValue(yearMaxSpinner, spinnerTwoSelectedValue);
                    applyYearFilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*max*/
        yearMaxSpinner.setAdapter(resetSpinner(spinnerTwoRangeValues));
        // The max spinner starts on its last entry, "Any".
        yearMaxSpinner.setSelection(spinnerTwoRangeValues.size() - 1);
        yearMaxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is capped at the full list's last index.
                if (position > spinnerRangeValues.size() - 1) {
                    position = spinnerRangeValues.size() - 1;
                }
                if (!spinnerTwoSelectedValue.equals(spinnerTwoRangeValues.get(position))) {
                    spinnerTwoSelectedValue = spinnerTwoRangeValues.get(position);
                    // A concrete max, meaning anything except the last entry "Any", resets the min
                    // list to the full list, which keeps both "Any" ends, and reselects the
                    // previous min.
                    if (position != (spinnerTwoRangeValues.size() - 1)) {
                        spinnerOneRangeValues = new ArrayList<>();
                        spinnerOneRangeValues.addAll(spinnerRangeValues);
                        yearMinSpinner.setAdapter(resetSpinner(spinnerOneRangeValues));
                        selectSpinnerValue(yearMinSpinner, spinnerOneSelectedValue);
                    }
                    applyYearFilter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The query's min year must match a list entry exactly; otherwise indexOf gives -1, which
        // spinnerTwoRangeConfiguration cannot index.
        if (searchQuery.getMinYear() != null) {
            int minYearListPosition = spinnerOneRangeValues.indexOf(searchQuery.getMinYear());
            spinnerTwoRangeConfiguration(minYearListPosition);
            yearMaxSpinner.setAdapter(resetSpinner(spinnerTwoRangeValues));
            spinnerOneSelectedValue = searchQuery.getMinYear();
            selectSpinnerValue(yearMinSpinner, searchQuery.getMinYear());
        } else {
            spinnerOneSelectedValue = spinnerOneRangeValues.get(0);
        }

        // Without a max year in the query, the max spinner shows its last entry, "Any".
        if (searchQuery.getMaxYear() != null) {
            spinnerTwoSelectedValue = searchQuery.getMaxYear();
            selectSpinnerValue(yearMaxSpinner, searchQuery.getMaxYear());
        } else {
            spinnerTwoSelectedValue = spinnerTwoRangeValues.get(spinnerTwoRangeValues.size() - 1);
            selectSpinnerValue(yearMaxSpinner, spinnerTwoSelectedValue);
        }
    }

    /**
     * Sets the max list from a min position. "Any" as the min gives the full list. A year at index
     * 2 gives the full list from index 2 onward, [Y0+1 … Y1, "Any"]; that tail already ends in
     * "Any", so the append only matters if it did not.
     */
    private void spinnerTwoRangeConfiguration(int minYearListPosition) {
        if ("Any".equals(spinnerOneRangeValues.get(minYearListPosition))) {
            spinnerTwoRangeValues = new ArrayList<>(spinnerRangeValues);
        }else {
            List<String> tail = spinnerRangeValues.subList(minYearListPosition, spinnerRangeValues.size());
            spinnerTwoRangeValues = new ArrayList<>();
            spinnerTwoRangeValues.addAll(tail);
            if (!spinnerTwoRangeValues.contains("Any")) {
                spinnerTwoRangeValues.add("Any");
            }
        }
    }

    /**
     * Selects the first entry whose text equals value; no match leaves the selection unchanged.
     */
    private void selectSpinnerValue(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)){
                spinner.setSelection(i);
                break;
            }
        }
    }

    private ArrayAdapter resetSpinner(ArrayList<String> arrayList) {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(context, R.layout.spinner_vdp_item, arrayList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_vdp_dropdown_item);
        return spinnerAdapter;
    }

    /**
     * Two "Any" values remove the year key. Otherwise the display name keeps the words, e.g. "2010
     * - Any", and an open end is sent as 0, so that example becomes yearRange(2010, 0). Entries
     * must parse as plain integers.
     */
    private void applyYearFilter() {
        String minYear = yearMinSpinner.getSelectedItem().toString();
        String maxYear = yearMaxSpinner.getSelectedItem().toString();

        if (minYear.equals("Any") && maxYear.equals("Any")) {
            searchQuery.remove(GeneralFilterType.YEAR.getId());
        } else {
            searchQuery.setYearName(minYear + " - " + maxYear);
            minYear = minYear.equals("Any") ? "0" : minYear;
            maxYear = maxYear.equals("Any") ? "0" : maxYear;
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .yearRange(Integer.parseInt(minYear), Integer.parseInt(maxYear)).build();
        }
        getSearchCounts();
    }

    private void initLengthRangeSlider() {
        View lengthRangeSliderComponent = new LengthRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(lengthRangeSliderComponent);
        lengthRangeSliderComponent.setTag(TagFilterType.LENGTH);

        // Trucks show the sub-label and, when classes are set, keep the length filter only for
        // trailer searches.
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

        // "Any" or a missing query value reads as 0, which setupSlider treats as unset.
        setupSlider(GeneralFilterType.LENGTH,lengthRangeSliderComponent.findViewById(R.id.lengthRangeSlider),
                lengthRangeSliderComponent.findViewById(R.id.lengthRangeMinValue),
                lengthRangeSliderComponent.findViewById(R.id.lengthRangeMaxValue),
                Integer.parseInt(context.getResources().getString(R.string.length_slider_min)),
                Integer.parseInt(context.getResources().getString(R.string.length_slider_max)),
                context.getResources().getString(R.string.length_text_max),
                (searchQuery.getMinLength() == null || searchQuery.getMinLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMinLength()),
                (searchQuery.getMaxLength() == null || searchQuery.getMaxLength().equals("Any")) ? 0 : Integer.parseInt(searchQuery.getMaxLength()));
    }

    /**
     * Offers buttons labelled 1 up to number_of_slideout_options, the same count resource the
     * slide-out filter uses, with the query's minimum preselected.
     */
    private void initSleepCapacityFilter() {
        View sleepCapacityFilterComponent = new SleepCapacityFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(sleepCapacityFilterComponent);

        RecyclerView sleepingCapacityRecyclerView = sleepCapacityFilterComponent.findViewById(R.id.sleepCapacityRecyclerView);
        ArrayList<Integer> slideoutsFilterLabels = new ArrayList<>();
        int numberOfSlideouts = ResUtil.getInstance().getInteger(R.integer.number_of_slideout_options);
        for (int i = 1; i <= numberOfSlideouts; i++) {
            slideoutsFilterLabels.add(i);
        }
        Integer selectedSleepCapacity = null;
        if (searchQuery.getMinSleepingCapacity() != null) {
            selectedSleepCapacity = Integer.parseInt(searchQuery.getMinSleepingCapacity());
        }
        sleepingCapacityFilterAdapter = new SearchFilterSlidingButtonAdapter(slideoutsFilterLabels, selectedSleepCapacity);
        sleepingCapacityRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sleepingCapacityRecyclerView.setAdapter(sleepingCapacityFilterAdapter);

        sleepingCapacityFilterAdapter.setOnItemClickListener((view, position, data) -> {
            applySleepingCapacityFilter(view, data, sleepingCapacityRecyclerView);
        });
    }

    /**
     * Labels start at 1, so value v sits at adapter position v-1, and the previously selected
     * button is unhighlighted if it is on screen. Tapping the selected value removes the filter.
     * Another value is highlighted, sent as the range minimum with 0 as the max, and named "v+".
     */
    private void applySleepingCapacityFilter(View view, Object data, RecyclerView sleepingCapacityRecyclerView) {
        if (searchQuery.getMinSleepingCapacity() != null) {
            RecyclerView.ViewHolder viewHolderForAdapterPosition = sleepingCapacityRecyclerView.findViewHolderForAdapterPosition(Integer.parseInt(searchQuery.getMinSleepingCapacity()) - 1);

            if (viewHolderForAdapterPosition != null) {
                RelativeLayout wrapper = viewHolderForAdapterPosition.itemView.findViewById(R.id.wrapper);
                TextView textView = viewHolderForAdapterPosition.itemView.findViewById(R.id.itemText);
                wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_unselected);
                textView.setTextColor(ContextCompat.getColor(context, R.color.on_surface));
            }
        }

        if (String.valueOf(data).equals(String.valueOf(searchQuery.getMinSleepingCapacity()))) {
            searchQuery.remove(GeneralFilterType.SLEEPING_CAPACITY.getId());
        } else {
            RelativeLayout wrapper = view.findViewById(R.id.wrapper);
            TextView textView = view.findViewById(R.id.itemText);
            wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_selected);
            textView.setTextColor(ContextCompat.getColor(context, R.color.on_secondary));
            searchQuery.remove(GeneralFilterType.SLEEPING_CAPACITY.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery).sleepingCapacityRange((int) data, 0).build();
            searchQuery.setSleepingCapacityName(data + "+");
        }
        getSearchCounts();
    }

    private void initWeightRangeSlider() {
        View weightRangeSliderComponent = new WeightRangeSliderComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(weightRangeSliderComponent);
        weightRangeSliderComponent.setTag(TagFilterType.WEIGHT);

        // Trucks keep the weight filter only for trailer searches when classes are set.
        if (BuildConfigUtils.isTruckRealm() && (searchQuery.getClasses() != null)) {
            if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                weightRangeSliderComponent.setVisibility(View.VISIBLE);
            } else {
                weightRangeSliderComponent.setVisibility(View.GONE);
            }
        }

        // The type passed is GROSS_VEHICLE_WEIGHT, so the step resource name comes from that
        // type's id, while the limits come from the weight_slider resources.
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

        // Trucks hide mileage for trailer searches when classes are set.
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
        // Seeded from the query's engine size; a missing or "Any" value reads as 0.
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
        // The hour slider is seeded from the query's mileage fields, which
        // configureSearchCountsByClass also treats as hours in the PWC realm.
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
        // Same wiring for engine hours, using the enginehours_* resources.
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
        // Same wiring for boat length, using the boatlength_* resources.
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

        // Trucks swap the section label and border for the sub-label, and keep width only for
        // trailer searches when classes are set.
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

        // The group is cleared and Any checked before the query's fuel is checked. "Flexfuel" and
        // "Flex Fuel" map to one button, and "Hybrid" and "Hyper Electric" to another.
        fuelGroup.clearCheck();
        fuelAny.setChecked(true);

        if (searchQuery.getFuelTypeName() != null) {
            switch (searchQuery.getFuelTypeName()) {
                case "Gasoline" -> fuelGas.setChecked(true);
                case "Diesel" -> fuelDiesel.setChecked(true);
                case "Flexfuel", "Flex Fuel" -> fuelFlexFuel.setChecked(true);
                case "Hybrid", "Hyper Electric" -> fuelHybrid.setChecked(true);
                default -> { }
            }
        }

        // The listener is attached after seeding, so the seeding does not call
        // applyFuelTypeFilter. While the group carries a tag, changes are ignored.
        fuelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // while the group carries a tag, check changes do not update the filter
            if (group.getTag() != null) {
                return;
            }

            // Unmatched ids, including Any, keep "Any", which removes the filter.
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

    /**
     * Names map to enum constants by upper-casing and dropping spaces: "Flex Fuel" gives FLEXFUEL
     * and "Hyper Electric" gives HYPERELECTRIC. The key is removed first, so Any leaves it unset.
     */
    private void applyFuelTypeFilter(String fuelType) {
            searchQuery.remove(GeneralFilterType.FUEL_TYPE.getId());
            if (!Objects.equals(fuelType, "Any")) {
                searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                        .fuelType(VehicleSearchQuery.FuelType.valueOf(fuelType.toUpperCase().replace(" ", ""))).build();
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
        // Offers buttons 0 up to number_of_slideout_options, one more button than the sleep
        // capacity filter. The query's minimum is preselected; without one, its display name
        // parsed as a number is used.
        for (int i = 0; i <= numberOfSlideouts; i++) {
            slideoutsFilterLabels.add(i);
        }
        Integer selectedSlideouts = null;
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

  /**
   * <---------------------------------SLIDE OUT SETUP--------------------------------->
   **/

  private void applySlideoutFilter(View v, Object finalI, RecyclerView slideoutView) {
    // Labels start at 0, so value v sits at adapter position v. The previous button is
    // unhighlighted only when a display name exists, using the query's minimum, or 0 if that is
    // missing or unparsable. Tapping the selected value removes the filter; another value becomes
    // an open-ended minimum named "v+", or "0" for zero.
    if (searchQuery.getSlideoutsName() != null) {
      int index;
      if (searchQuery.getMinSlideouts() != null) {
        try {
          index = Integer.parseInt(searchQuery.getMinSlideouts());
        } catch (Exception e) {
          index = 0;
        }
      } else {
        index = 0;
      }
      RecyclerView.ViewHolder viewHolder = slideoutView.findViewHolderForAdapterPosition(index);
      if (viewHolder != null) {
        RelativeLayout secondWrapper = viewHolder.itemView.findViewById(R.id.wrapper);
        TextView secondNumber = viewHolder.itemView.findViewById(R.id.itemText);

        secondWrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_unselected);
        secondNumber.setTextColor(ContextCompat.getColor(context, R.color.on_surface));
      }
    }
    if (String.valueOf(finalI).equals(String.valueOf(searchQuery.getMinSlideouts()))) {
      searchQuery.remove(GeneralFilterType.SLIDE_OUTS.getId());
    } else {
      RelativeLayout wrapper = v.findViewById(R.id.wrapper);
      TextView number = v.findViewById(R.id.itemText);

      wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_selected);
      number.setTextColor(ContextCompat.getColor(context, R.color.on_secondary));
      searchQuery.remove(GeneralFilterType.SLIDE_OUTS.getId());
      int slideUouts = (int) finalI;
      searchQuery = new VehicleSearchQuery.Builder(searchQuery).slideoutsRange(slideUouts, 0).build();
      String name = slideUouts == 0? "0" : slideUouts + "+";
      searchQuery.setSlideoutsName(name);
    }
    getSearchCounts();
  }

  /**
   * <---------------------------------FILTER COMPONENTS--------------------------------->
   **/

  private void initSellerTypeFilter() {
    View sellerType = new SellerTypeFilterComponent(context, searchQuery);
    srpModalSearchFilterBinding.filterComponents.addView(sellerType);

    Button anyButton = sellerType.findViewById(R.id.anySellerType);
    Button privateButton = sellerType.findViewById(R.id.privateSellerType);
    Button dealerButton = sellerType.findViewById(R.id.dealerSellerType);


    ArrayList<Button> sellerTypeButtons = new ArrayList<>(Arrays.asList(anyButton, privateButton, dealerButton));
    resetFilterButtons(sellerTypeButtons);

    // The buttons act as one choice: "private" and "dealer" select their buttons, and anything
    // else, or null, selects Any.
    if (searchQuery.getSellerType() != null) {
      switch (searchQuery.getSellerType()) {
        case ("private"):
          settFilterButtonOn(privateButton);
          break;
        case ("dealer"):
          settFilterButtonOn(dealerButton);
          break;
        default:
          settFilterButtonOn(anyButton);
      }
    } else {
      settFilterButtonOn(anyButton);
    }
    setSellerTypeListener(anyButton, sellerTypeButtons, "any");
    setSellerTypeListener(privateButton, sellerTypeButtons, "private");
    setSellerTypeListener(dealerButton, sellerTypeButtons, "dealer");
  }

  private void setSellerTypeListener(Button button, ArrayList<Button> buttons, String sellerType) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resetFilterButtons(buttons);
        settFilterButtonOn(button);

        // Any removes the key; "private" and "dealer" become PRIVATE and DEALER. No display name
        // is stored for seller type.
        if (sellerType.equals("any")) {
          searchQuery.remove(GeneralFilterType.SELLER_TYPE.getId());
        } else {
          VehicleSearchQuery.SellerType type = VehicleSearchQuery.SellerType.valueOf(sellerType.toUpperCase().replace(" ", ""));
          searchQuery = new VehicleSearchQuery.Builder(searchQuery).sellerType(type).build();
        }
        getSearchCounts();
      }
    });
  }

  private void initFloorPlanFilter() {
    View floorPlan = new FloorPlanFilterComponent(context, searchQuery);
    srpModalSearchFilterBinding.filterComponents.addView(floorPlan);

    Button anyButton = floorPlan.findViewById(R.id.anyFloorPlan);
    Button yesButton = floorPlan.findViewById(R.id.yesFloorPlan);
    Button noButton = floorPlan.findViewById(R.id.noFloorPlan);

    ArrayList<Button> floorPlanButtons = new ArrayList<>(Arrays.asList(anyButton, yesButton, noButton));
    resetFilterButtons(floorPlanButtons);

    // "true" selects Yes, "false" selects No, and anything else selects Any.
    if (searchQuery.getHasFloorplan() != null) {
      switch (searchQuery.getHasFloorplan()) {
        case ("true"):
          settFilterButtonOn(yesButton);
          break;
        case ("false"):
          settFilterButtonOn(noButton);
          break;
        default:
          settFilterButtonOn(anyButton);
      }
    } else {
      settFilterButtonOn(anyButton);
    }
    setFloorPlanListener(anyButton, floorPlanButtons, "any");
    setFloorPlanListener(yesButton, floorPlanButtons, "true");
    setFloorPlanListener(noButton, floorPlanButtons, "false");
  }

  private void setFloorPlanListener(Button button, ArrayList<Button> buttons, String floorPlan) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resetFilterButtons(buttons);
        settFilterButtonOn(button);

        // "true" and "false" map to TRUE and FALSE, and the same word is stored as the display
        // name.
        if (floorPlan.equals("any")) {
          searchQuery.remove(GeneralFilterType.HAS_FLOOR_PLAN.getId());
        } else {
          VehicleSearchQuery.HasFloorplan type = VehicleSearchQuery.HasFloorplan.valueOf(floorPlan.toUpperCase().replace(" ", ""));
          searchQuery = new VehicleSearchQuery.Builder(searchQuery).hasFloorplan(type).build();
          searchQuery.setHasFloorplanName(floorPlan);
        }
        getSearchCounts();
      }
    });
  }

  private void initBunkhouseFloorPlanFilter() {
    View bunkhouseFloorPlan = new BunkFloorPlanFilterComponent(context, searchQuery);
    srpModalSearchFilterBinding.filterComponents.addView(bunkhouseFloorPlan);

    Button anyButton = bunkhouseFloorPlan.findViewById(R.id.anyBunkhouseFloorPlan);
    Button yesButton = bunkhouseFloorPlan.findViewById(R.id.yesBunkhouseFloorPlan);
    Button noButton = bunkhouseFloorPlan.findViewById(R.id.noBunkhouseFloorPlan);

    ArrayList<Button> bunkhouseFloorPlanButtons = new ArrayList<>(Arrays.asList(anyButton, yesButton, noButton));
    resetFilterButtons(bunkhouseFloorPlanButtons);

    // Same three-way choice for bunkhouse: "true" selects Yes, "false" selects No, anything else
    // selects Any.
    if (searchQuery.getIsBunkhouse() != null) {
      switch (searchQuery.getIsBunkhouse()) {
        case ("true"):
          settFilterButtonOn(yesButton);
          break;
        case ("false"):
          settFilterButtonOn(noButton);
          break;
        default:
          settFilterButtonOn(anyButton);
      }
    } else {
      settFilterButtonOn(anyButton);
    }
    setBunkhouseFloorPlanListener(anyButton, bunkhouseFloorPlanButtons, "any");
    setBunkhouseFloorPlanListener(yesButton, bunkhouseFloorPlanButtons, "true");
    setBunkhouseFloorPlanListener(noButton, bunkhouseFloorPlanButtons, "false");
  }

  private void setBunkhouseFloorPlanListener(Button button, ArrayList<Button> buttons, String bunkhouseFloorPlan) {
    button.setOnClickListener(view -> {
      resetFilterButtons(buttons);
      settFilterButtonOn(button);

      // Same mapping as the floor plan: TRUE or FALSE, with the word kept as the display name.
      if (bunkhouseFloorPlan.equals("any")) {
        searchQuery.remove(GeneralFilterType.IS_BUNKHOUSE.getId());
      } else {
        VehicleSearchQuery.IsBunkhouse type = VehicleSearchQuery.IsBunkhouse.valueOf(bunkhouseFloorPlan.toUpperCase().replace(" ", ""));
        searchQuery = new VehicleSearchQuery.Builder(searchQuery).isBunkhouse(type).build();
        searchQuery.setIsBunkhouseName(bunkhouseFloorPlan);
      }
      getSearchCounts();
    });
  }

  /**
   * <---------------------------------HELPER METHODS--------------------------------->
   **/

  private void setSliderValues(RangeSlider slider, int minYear, int maxYear) {
    // The tag marks a code change; the slider's change listener mirrors values into the fields
    // only while the tag is null.
    slider.setTag("changed by code");
    slider.setValues((float) minYear, (float) maxYear);
    slider.setTag(null);
  }

  private void setRangeInputValue(TextInputEditText textInput, String value) {
    // Same marking for a text field while its text is set in code.
    textInput.setTag("changed by code");
    textInput.setText(value);
    textInput.setTag(null);
  }

  private void resetFilterButtons(ArrayList<Button> buttons) {
    for (Button button : buttons) {
      // The buttons' selected state drives their look; callers clear all of them, then set one.
      button.setSelected(false);
    }
  }

  private void settFilterButtonOn(Button button) {
    button.setSelected(true);
  }

  /**
   * <---------------------------------HANDLERS--------------------------------->
   **/

  private void applyFilters() {
    // The sort is written into the query before the search runs. Without a listener, only the sort
    // is applied and the sheet stays open.
    resetSort();
    if (this.searchFilterMethodsListener != null) {
      this.searchFilterMethodsListener.runSearch(searchQuery);
      this.searchFilterMethodsListener.closeSlideInModal(srpModalSearchFilterBinding.getRoot());
    }
  }

  private void resetSort() {
    // Reads the chosen sort label back into the query and saves its value as the preferred sort.
    // The defaults cover an unset spinner; a failure part-way keeps what was parsed and forces
    // descending.
    String sort = "featured";
    String order = "descending";
    String sortOption = "featured-descending";

    try {
      String selectedText = sortSpinner.getSelectedItem().toString();
      sortOption = sortOptionsChoices.get(selectedText);
      String[] splitOption = sortOption.split("-", 2);
      sort = splitOption[0];
      order = splitOption[1];
    } catch (Exception e) {
      order = "descending";
    }

    VehicleSearchQuery.SortParam sortParam = VehicleSearchQuery.SortParam.fromValue(sort);
    // Distance sorting gets the geopoint when coordinates exist. Without both coordinates and
    // without a zip code, it becomes creation date descending.
    if (sortParam.equals(VehicleSearchQuery.SortParam.DISTANCE)) {
      if (searchQuery.getLatitude() != null && searchQuery.getLongitude() != null) {
        searchQuery = new VehicleSearchQuery.Builder(searchQuery)
          .geopoint(Double.parseDouble(searchQuery.getLatitude()), Double.parseDouble(searchQuery.getLongitude()))
          .build();
      } else if (searchQuery.getZipcode() == null) {
        // Without a location, distance sorting falls back to newest first
        sortParam = VehicleSearchQuery.SortParam.CREATE_DATE;
        order = "descending";
      }
    }

    if (order.equals("ascending")) {
      searchQuery = new VehicleSearchQuery.Builder(searchQuery).orderByAscending(sortParam).build();
    } else {
      searchQuery = new VehicleSearchQuery.Builder(searchQuery).orderByDescending(sortParam).build();
    }

    // The saved value is the "param-order" string from the map, which getSortType reads when a
    // query has no options.
    OSUtilities.setUserPreferredSort(sortOption);
  }

  private void clearAll() {
    // Closes any visible sub-panel, and each close recounts. It then selects the sort entry mapped
    // to "featured-descending" and applies it, resets the year values the listeners compare
    // against, and replaces the query with a fresh one.
    if (srpModalSearchFilterTypesBinding != null && srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes.getVisibility() == View.VISIBLE) {
      closeFilterModal(srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes);
    }

    if (srpModalSearchFilterMakesBinding != null && srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes.getVisibility() == View.VISIBLE) {
      closeFilterModal(srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes);
    }

    if (srpModalSearchFilterModelsBinding != null && srpModalSearchFilterModelsBinding.srpModalSearchFilterModels.getVisibility() == View.VISIBLE) {
      closeFilterModal(srpModalSearchFilterModelsBinding.srpModalSearchFilterModels);
    }

    if (srpModalSearchFilterTrimsBinding != null && srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims.getVisibility() == View.VISIBLE) {
      closeFilterModal(srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims);
    }

    // Looked up again from the root; the condition below skips the sort reset when the spinner,
    // the map or the entries are missing.
    sortSpinner = srpModalSearchFilterBinding.getRoot().findViewById(R.id.sortSpinner);

    if (sortSpinner != null && sortOptionsChoices != null && sortSpinner.getCount() > 0) {
      int selectedPosition = -1;

      for (int i = 0; i < sortSpinner.getCount(); i++) {
        Object item = sortSpinner.getItemAtPosition(i);

        if (item != null) {
          String text = item.toString();

          if ("featured-descending".equals(sortOptionsChoices.get(text))) {
            selectedPosition = i;
            break;
          }
        }
      }

      // If this changes the selection, the sort listener also fires later, sets the same order and
      // recounts.
      if (selectedPosition >= 0) {
        sortSpinner.setSelection(selectedPosition);
        resetSort();
      }
    }
    // Only the remembered year values are reset; the year spinners themselves are not moved here.
    if (spinnerOneRangeValues != null && !spinnerOneRangeValues.isEmpty()) {
      spinnerOneSelectedValue = spinnerOneRangeValues.get(0);
    }
    if (spinnerTwoRangeValues != null && !spinnerTwoRangeValues.isEmpty()) {
      spinnerTwoSelectedValue = spinnerTwoRangeValues.get(spinnerTwoRangeValues.size() - 1);
    }
    // Passing false recounts without running the search.
    runLocationBasedSearch(false);
  }

  /**
   * <---------------------------------MISCELLANEOUS--------------------------------->
   **/

  private void updateRangeFilter(GeneralFilterType filterType, int min, int max) {
    // The Kotlin helper returns the query with the range for filterType set from min and max; the
    // recount follows.
    searchQuery = RangeFilterKt.updateRangeFilterInVehicleSearchQuery(searchQuery, filterType, min, max);
    getSearchCounts();
  }

  public void getSearchCounts() {
    getSearchCounts(null);
  }

  /** The categories picked build CategoryFilterManager's own query, which the sheet takes before counting. */
  private void getSearchCountsOfCategoryChoice() {
    searchQuery = categoryFilterManager.getSearchQuery();
    getSearchCounts();
  }

  /**
   * Strips and restores class-dependent ranges in the snow and PWC realms. true saves engine size
   * and mileage, or hours held in the mileage fields for PWC, and removes them from the query. A
   * save happens only while its slot is null, so repeated calls keep the first values. false
   * writes the saved values back and clears the slots. Other realms, including cycle, are
   * unaffected.
   */
  public void configureSearchCountsByClass(Boolean type) {
    if (BuildConfigUtils.isSnowRealm()) {
      if (type) {
        if (originalMinEngineSize == null) {
          originalMinEngineSize = searchQuery.getMinEngineSize();
        }
        if (originalMaxEngineSize == null) {
          originalMaxEngineSize = searchQuery.getMaxEngineSize();
        }
        if (originalMinMileage == null) {
          originalMinMileage = searchQuery.getMinMileage();
        }
        if (originalMaxMileage == null) {
          originalMaxMileage = searchQuery.getMaxMileage();
        }

        searchQuery.remove(GeneralFilterType.MILEAGE.getId());
        searchQuery.remove(GeneralFilterType.ENGINE_SIZE.getId());
      } else {
        if (originalMinEngineSize != null) {
          searchQuery.setMinEngineSize(originalMinEngineSize);
        }
        if (originalMaxEngineSize != null) {
          searchQuery.setMaxEngineSize(originalMaxEngineSize);
        }
        if (originalMinMileage != null) {
          searchQuery.setMinMileage(originalMinMileage);
        }
        if (originalMaxMileage != null) {
          searchQuery.setMaxMileage(originalMaxMileage);
        }

        // Clearing the slots lets the next true call save fresh values.
        originalMinEngineSize = null;
        originalMaxEngineSize = null;
        originalMinMileage = null;
        originalMaxMileage = null;
      }

    }

    if (BuildConfigUtils.isPwcRealm()) {
      if (type) {
        if (originalMinEngineSize == null) {
          originalMinEngineSize = searchQuery.getMinEngineSize();
        }
        if (originalMaxEngineSize == null) {
          originalMaxEngineSize = searchQuery.getMaxEngineSize();
        }
        if (originalMinHour == null) {
          // In the PWC realm hours are kept in the mileage fields, so those are the values saved.
          originalMinHour = searchQuery.getMinMileage();
        }
        if (originalMaxHour == null) {
          originalMaxHour = searchQuery.getMaxMileage();
        }

        searchQuery.remove(GeneralFilterType.MILEAGE.getId());
        searchQuery.remove(GeneralFilterType.ENGINE_SIZE.getId());
      } else {
        if (originalMinEngineSize != null) {
          searchQuery.setMinEngineSize(originalMinEngineSize);
        }
        if (originalMaxEngineSize != null) {
          searchQuery.setMaxEngineSize(originalMaxEngineSize);
        }
        if (originalMinHour != null) {
          searchQuery.setMinMileage(originalMinHour);
        }
        if (originalMaxHour != null) {
          searchQuery.setMaxMileage(originalMaxHour);
        }

        originalMinEngineSize = null;
        originalMaxEngineSize = null;
        originalMinHour = null;
        originalMaxHour = null;
      }

    }
  }

  /**
   * Runs after each count completion in the snow, cycle and PWC realms; the matching component
   * views must exist.
   */
  private void configurationFiltersByClass() {
    if (BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm()) {
      configurationFiltersBySnowAndCycle();
    }

    if (BuildConfigUtils.isPwcRealm()) {
      configurationFiltersByPwc();
    }
  }

  private void configurationFiltersBySnowAndCycle() {
    // Only a trailers-only selection hides engine size and mileage and strips their values.
    // Vehicles alone, both together, or neither show them and restore the saved values.
    boolean isVehicleSelected = isTypeSelected(ResUtil.getInstance().getString(R.string.vehicle_plural));
    boolean isTrailersSelected = isTypeSelected("Trailers");
    if (isVehicleSelected && isTrailersSelected) {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      mileageComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    } else if (isVehicleSelected) {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      mileageComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    } else if (isTrailersSelected) {
      configureSearchCountsByClass(true);
      engineSizeComponentView.setVisibility(View.GONE);
      mileageComponentView.setVisibility(View.GONE);
    } else {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      mileageComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    }
  }

  private void configurationFiltersByPwc() {
    // Same rule with the "PWC" and "Trailer" tiles and the hour slider.
    boolean isPwcSelected = isTypeSelected("PWC");
    boolean isTrailerSelected = isTypeSelected("Trailer");
    if (isPwcSelected && isTrailerSelected) {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      hourComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    } else if (isPwcSelected) {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      hourComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    } else if (isTrailerSelected) {
      configureSearchCountsByClass(true);
      engineSizeComponentView.setVisibility(View.GONE);
      hourComponentView.setVisibility(View.GONE);
    } else {
      engineSizeComponentView.setVisibility(View.VISIBLE);
      hourComponentView.setVisibility(View.VISIBLE);
      configureSearchCountsByClass(false);
    }
  }

    /**
     * Recounts for the working query. Any pending request is disposed first; doFinally also runs
     * on dispose, so the old request's cleanup runs before the new one shows the loader. Results
     * arrive on the main thread.
     */
    public void getSearchCounts(String action) {
        // The flag is set on the working query object itself.
        this.searchQuery.setIsFilterCounts(true);
        cleanDisposable();
        disposable = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(this.searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> {
                    showLoader();
                    srpModalSearchFilterBinding.applyFiltersButton.setEnabled(false);
                })
                .doFinally(() -> {
                    hideLoader();
                    srpModalSearchFilterBinding.bottomToolbar.setVisibility(View.VISIBLE);
                    srpModalSearchFilterBinding.fragmentContainer.setVisibility(View.GONE);
                    srpModalSearchFilterBinding.applyFiltersButton.setEnabled(true);
                    configurationFiltersByClass();
                    updateUI();
                    updateColorFilter();
                    getCategoryChoices();
                    checkMakeModelTrimSection();
                })
                .subscribe(result -> {
                    try {
                        this.pagination = result.getPagination();
                        this.filterCounts = result.getFilterCounts();
                        this.setTotalResultsCount(this.pagination);
                        // The category manager receives the query these counts belong to.
                        this.categoryFilterManager.updateSearchQuery(this.searchQuery);
                        // The post action runs only on success, so a failed count leaves the panel
                        // open.
                        if(action != null){
                            performPostSearchCountAction(action);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure clears the pagination, so the label reads "Show results (0)"
                        // and the make/model/trim block hides.
                        this.pagination = null;
                        setTotalResultsCount(null);
                        hideLoader();
                    }
                }, e -> {
                    e.printStackTrace();
                    this.pagination = null;
                    setTotalResultsCount(null);
                    hideLoader();
                });
    }

    private void showLoader() {
        srpModalSearchFilterBinding.fragmentContainer.setVisibility(View.VISIBLE);
        srpModalSearchFilterBinding.spinner.setVisibility(View.VISIBLE);
    }


    private void hideLoader() {
        srpModalSearchFilterBinding.fragmentContainer.setVisibility(View.GONE);
        srpModalSearchFilterBinding.spinner.setVisibility(View.GONE);
    }

    /**
     * Component refreshes run only when the query has a class list.
     */
    private void updateUI() {
        if (this.searchQuery.getClasses() != null) {
            this.showComponent();
        }
    }

    /**
     * Lets every BaseSearchFilterComponent child refresh from the query and the counts. A failure
     * is logged per child, so the rest still refresh. The full type grid updates only while its
     * panel is visible, which happens only after openTypesFilterModal has set its binding.
     */
    private void showComponent() {
        for (int i = 0; i < srpModalSearchFilterBinding.filterComponents.getChildCount(); i++) {
            var mChildView = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            try {
                if( mChildView instanceof BaseSearchFilterComponent){
                    ((BaseSearchFilterComponent) mChildView).resetUIComponent(this.searchQuery, this.filterCounts);
                }
            }catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
        //If the types grid is visible, update it with new count
        if (isViewVisible(srpModalSearchFilterBinding.srpModalSearchFilterTypesLayout.srpModalSearchFilterTypes) && srpModalSearchFilterTypesBinding.allTypesGrid.getAdapter() != null) {
            SearchFilterGridAdapter adapter = (SearchFilterGridAdapter) srpModalSearchFilterTypesBinding.allTypesGrid.getAdapter();
            adapter.updateData(this.searchQuery, this.filterCounts);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Counts for a default-ordered query with no filters and keeps the result in cleanFilterCounts
     * for the equipment type list. If the type panel is built before this returns, that list
     * starts empty.
     */
    public void getSearchCountsWithCleanQuery() {
        VehicleSearchQuery query = new VehicleSearchQuery.Builder().orderByDefault().build();
        query.setIsFilterCounts(true);

        clearDisposable();
        disposableClean = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    try {
                        this.cleanFilterCounts = result.getFilterCounts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Callback version for callers. It shares the main disposable, so it cancels, and can be
     * cancelled by, getSearchCounts.
     */
    public void getSearchCountsWithCleanQuery(Consumer<FilterCount> success, Runnable failure) {
        VehicleSearchQuery query = new VehicleSearchQuery.Builder().orderByDefault().build();
        query.setIsFilterCounts(true);

        cleanDisposable();
        disposable = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    try {
                        success.accept(result.getFilterCounts());
                    } catch (Exception e) {
                        e.printStackTrace();
                        failure.run();
                    }
                }, e -> {
                    e.printStackTrace();
                    failure.run();
                });
    }

    /**
     * Counts for the caller's query and reports the counts together with the total. It sets the
     * count flag on the caller's query object and shares the main disposable.
     */
    public void getSearchCountsWithQuery(VehicleSearchQuery query, Consumer<Pair<FilterCount, Integer>> success, Runnable failure) {
        query.setIsFilterCounts(true);

        cleanDisposable();
        disposable = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    try {
                        FilterCount counts = result.getFilterCounts();
                        int total = result.getPagination().getTotal();
                        success.accept(new Pair<>(counts, total));
                    } catch (Exception e) {
                        e.printStackTrace();
                        failure.run();
                    }
                }, e -> {
                    e.printStackTrace();
                    failure.run();
                });
    }

    /**
     * Shows the make/model/trim block only when the last count found results.
     */
    private void checkMakeModelTrimSection() {
        if(pagination != null){
            if(pagination.getTotal() > 0) {
                makeModelTrimInfo.setVisibility(View.VISIBLE);
            }else{
                makeModelTrimInfo.setVisibility(View.GONE);
            }
        }
        else{
            makeModelTrimInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Each action names the panel to close; that panel's binding was set when it opened. Unknown
     * actions do nothing.
     */
    private void performPostSearchCountAction(String action) {

        switch (action) {
            case "closeMakes":
                closeFilterModal(srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes);
                break;
            case "closeModels":
                closeFilterModal(srpModalSearchFilterModelsBinding.srpModalSearchFilterModels);
                break;
            case "closeTrims":
                closeFilterModal(srpModalSearchFilterTrimsBinding.srpModalSearchFilterTrims);
                break;
            default:
                break;
        }
    }

    /**
     * A null or non-positive total shows 0. NumberFormat uses the default locale, so 12345 reads
     * "Show results (12,345)" in an English locale.
     */
    public void setTotalResultsCount(Pagination pagination) {
        int total = (pagination == null || pagination.getTotal() <= 0) ? 0 : pagination.getTotal();
        String result = "Show results (" + NumberFormat.getInstance().format(total) + ")";
        srpModalSearchFilterBinding.applyFiltersButton.setText(result);
    }

    /**
     * Disposes a live request and clears the slot either way.
     */
    private void cleanDisposable() {
        if (disposable == null) {
            return;
        }
        if (disposable.isDisposed()) {
            disposable = null;
        }else{
            disposable.dispose();
            disposable = null;
        }
    }
    /**
     * Does the same for the clean-count slot.
     */
    private void clearDisposable() {
        if (disposableClean == null) {
            return;
        }
        if (disposableClean.isDisposed()) {
            disposableClean = null;
        }else{
            disposableClean.dispose();
            disposableClean = null;
        }
    }

    /**
     * Replaces the whole working query. With a stored location, the query holds the geopoint and
     * the old radius, or "any"; without one, runNationWideSearch sets a default query. It then
     * recounts and, when flag is true, applies.
     */
    private void runLocationBasedSearch(boolean flag) {
            VehicleSearchQuery query = new VehicleSearchQuery.Builder().orderByDefault().build();
            Location userLocation = OSUtilities.getUserLocation();
            if (userLocation != null) {
                query = new VehicleSearchQuery.Builder(query).geopoint(userLocation.getLatitude(), userLocation.getLongitude()).build();
                String radius = (this.searchQuery.getRadius() != null)? this.searchQuery.getRadius() : "any";
                this.searchQuery = new VehicleSearchQuery.Builder(query).radius(radius).build();
            } else {
                runNationWideSearch(query);
            }
        getSearchCounts();
        if(flag){
            applyFilters();
        }
    }

    /**
     * Snow searches start unfiltered. Elsewhere an optional default_type string resource of the
     * form "name|id" sets the class id from its second part and the class name from its first.
     * getIdentifier returns 0 when that resource does not exist, which gives an unfiltered query.
     */
    void runNationWideSearch(VehicleSearchQuery query) {
        if (BuildConfigUtils.isSnowRealm()) {
            this.searchQuery = new VehicleSearchQuery.Builder(query).build();
        } else {
            int identifier = context.getResources().getIdentifier("default_type", "string", context.getPackageName());
            if (identifier != 0) {
                String defaultSearchFilter = ResUtil.getInstance().getString(identifier);
                String[] parameters = defaultSearchFilter.split("\\|");
                this.searchQuery = new VehicleSearchQuery.Builder(query).classId(parameters[1]).build();
                this.searchQuery.setClassNames(parameters[0]);
            } else {
                this.searchQuery = new VehicleSearchQuery.Builder(query).build();
            }
        }
    }
    /**
     * Counts a copy of the query without the filter being edited, so a panel lists every option
     * the other filters allow. Make also drops model and trim, and Model drops trim. A query with
     * make A and model X opens the make panel with neither.
     */
    public void getFilterCountsForMultiOptionsListView(String filterName) {
        VehicleSearchQuery query = searchQuery.copy();
        // filterName is also the query key that is removed.
        query.remove(filterName);
        if (filterName.equals("Make")) {
            query.remove(GeneralFilterType.MODEL.getId());
            query.remove(GeneralFilterType.TRIM.getId());
        }
        if (filterName.equals("Model")) {
            query.remove(GeneralFilterType.TRIM.getId());
        }
        getFilterCountsForMultiOptions(query, filterName);
    }

    /**
     * Shows the spinner, counts, then opens the panel for filterName. An unknown name or an error
     * only hides the spinner.
     */
    public void getFilterCountsForMultiOptions(VehicleSearchQuery query, String filterName) {
        query.setIsFilterCounts(true);
        srpModalSearchFilterBinding.spinner.setVisibility(View.VISIBLE);
        disposable = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(query)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    srpModalSearchFilterBinding.spinner.setVisibility(View.GONE);
                    switch (filterName) {
                        case "Make":
                            openMakesFilterModal(result.getFilterCounts());
                            break;
                        case "Trim":
                            openTrimsFilterModal(result.getFilterCounts());
                            break;
                        case "Model":
                            openModelsFilterModal(result.getFilterCounts());
                            break;
                    }
                }, e -> {
                    e.printStackTrace();
                    srpModalSearchFilterBinding.spinner.setVisibility(View.GONE);
                });
    }

    /**
     * Adds the rental section. In equipment it starts hidden unless the query is for lease. The
     * radio matching the rental type is checked before the listener is attached.
     * initRentalPriceRange runs last because it finds this view by its tag.
     */
    public void initRentalFilter() {
        View rentalFilterComponents = new RentalFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(rentalFilterComponents);
        rentalFilterComponents.setTag(TagFilterType.RENTAL_PRICE);
        if(BuildConfigUtils.isEquipmentRealm()){
            //hide rental filter when no lease option is set
            if(searchQuery.getForLease() == null){
                rentalFilterComponents.setVisibility(View.GONE);
            }
        }
        if (searchQuery.getRentalType() != null) {
            switch (searchQuery.getRentalType()) {
                case "all":
                    ((RadioButton) rentalFilterComponents.findViewById(R.id.radioButtonAll)).setChecked(true);
                    break;
                case "weekly":
                    ((RadioButton) rentalFilterComponents.findViewById(R.id.radioButtonWeekly)).setChecked(true);
                    break;
                case "daily":
                    ((RadioButton) rentalFilterComponents.findViewById(R.id.radioButtonDaily)).setChecked(true);
                    break;
                case "monthly":
                    ((RadioButton) rentalFilterComponents.findViewById(R.id.radioButtonMonthly)).setChecked(true);
                    break;
            }
        }
        ((RadioGroup) rentalFilterComponents.findViewById(R.id.radioGroupRental)).setOnCheckedChangeListener((group, checkedId) -> {
            // While the group carries a tag, check changes are ignored, as with the fuel group.
            if (group.getTag() != null) {
                return;
            }
            RadioButton checkedRadioButton_ = rentalFilterComponents.findViewById(checkedId);
            // The rental type comes from the checked button's text in lower case, so labels other
            // than all, weekly, daily or monthly fall back to ALL in setRentalType.
            setRentalType(checkedRadioButton_.getText().toString().toLowerCase());
            getSearchCounts();
        });
        initRentalPriceRange();
    }

    /**
     * Maps a lower-case word to the rental type enum, sending anything unmatched to ALL, and
     * rebuilds the query without recounting.
     */
    private void setRentalType(String type) {
        VehicleSearchQuery.RentalType rentalType;
        switch (type) {
            case "weekly":
                rentalType = VehicleSearchQuery.RentalType.WEEKLY;
                break;
            case "daily":
                rentalType = VehicleSearchQuery.RentalType.DAILY;
                break;
            case "monthly":
                rentalType = VehicleSearchQuery.RentalType.MONTHLY;
                break;
            default:
                rentalType = VehicleSearchQuery.RentalType.ALL;
                break;
        }
        searchQuery = new VehicleSearchQuery.Builder(searchQuery).rentalType(rentalType).build();
    }

    /**
     * Finds the first component tagged RENTAL_PRICE, as the enum or its name, and wires its min
     * and max fields like the purchase price; without such a component it does nothing.
     */
    private void initRentalPriceRange() {
        View rentalPriceRangeComponent = null;
        int childCount = srpModalSearchFilterBinding.filterComponents.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            Object tag = childView.getTag();
            if (tag == TagFilterType.RENTAL_PRICE ||
                    (tag != null && tag.equals(TagFilterType.RENTAL_PRICE.toString()))) {
                rentalPriceRangeComponent = childView;
                break;
            }
        }
        if (rentalPriceRangeComponent == null) {
            return;
        }
        GeneralFilterType rentalPriceRangeFilterType = GeneralFilterType.RENTAL_PRICE;
        TextInputEditText rangeMinValue = rentalPriceRangeComponent.findViewById(R.id.rentalPriceRangeMinValue);
        TextInputEditText rangeMaxValue = rentalPriceRangeComponent.findViewById(R.id.rentalPriceRangeMaxValue);
        // The rental fields are seeded from the same min/max price values as the purchase price.
        if (searchQuery.getMinPrice() != null && !searchQuery.getMinPrice().equals("Any")) {
            rangeMinValue.setText(searchQuery.getMinPrice());
        }
        if (searchQuery.getMaxPrice() != null && !searchQuery.getMaxPrice().equals("Any")) {
            rangeMaxValue.setText(searchQuery.getMaxPrice());
        }
        TextInputEditText finalRangeMinValue = rangeMinValue;
        TextInputEditText finalRangeMaxValue = rangeMaxValue;
        View finalRentalPriceRangeComponent = rentalPriceRangeComponent;
        rangeMinValue.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                adjustRentalPriceRangeValues("min", rentalPriceRangeFilterType, finalRangeMinValue, finalRangeMaxValue);
            }
        });
        // Done on the min field asks the component to move focus to the max on its next reset, and
        // returns true to mark the action handled.
        rangeMinValue.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (finalRentalPriceRangeComponent instanceof RentalFilterComponent) {
                    ((RentalFilterComponent) finalRentalPriceRangeComponent).focusMaxOnNextReset();
                }
                adjustRentalPriceRangeValues("min", rentalPriceRangeFilterType, finalRangeMinValue, finalRangeMaxValue);
                return true;
            }
            // Return false if we didn't process the event here.
            return false;
        });
        rangeMaxValue.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                adjustRentalPriceRangeValues("max", rentalPriceRangeFilterType, finalRangeMinValue, finalRangeMaxValue);
            }
        });
        // Done on the max field commits, then clears focus, which runs the focus-loss commit
        // again.
        rangeMaxValue.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                adjustRentalPriceRangeValues("max", rentalPriceRangeFilterType, finalRangeMinValue, finalRangeMaxValue);
                rangeMaxValue.clearFocus();
            }
            return false;
        });

    }


    /**
     * Same reconciliation as adjustPriceRangeValues, with rental_price_slider_min as the floor. An
     * empty max is sent as -1 and leaves the fields untouched.
     */
    private void adjustRentalPriceRangeValues(String minOrMax, GeneralFilterType rentalPriceRangeFilterType, TextInputEditText rangeMinValue, TextInputEditText rangeMaxValue) {
        if (rangeMinValue == null || rangeMaxValue == null) {
            return;
        }
        try {
            Editable minText = rangeMinValue.getText();
            String rangeMinValueStr = minText != null ? rangeMinValue.getText().toString() : "";
            String rangeMaxValueStr = rangeMaxValue.getText() != null ? rangeMaxValue.getText().toString() : "";

            int rangeMin = !rangeMinValueStr.isEmpty() ? Integer.parseInt(rangeMinValueStr) : 0;
            int rangeMax = !rangeMaxValueStr.isEmpty() ? Integer.parseInt(rangeMaxValueStr) : -1;

            if (rangeMax != -1) {
                int lowerBound = Integer.parseInt(context.getResources().getString(R.string.rental_price_slider_min));
                rangeMin = Math.max(rangeMin, lowerBound);
                rangeMax = Math.max(rangeMax, lowerBound);

                if (rangeMin > rangeMax) {
                    if (minOrMax.equals("min")) {
                        rangeMin = rangeMax;
                    } else {
                        rangeMax = rangeMin;
                    }
                }

                rangeMinValue.setText(String.valueOf(rangeMin));
                rangeMaxValue.setText(String.valueOf(rangeMax));
            }
            updateRangeFilter(rentalPriceRangeFilterType, rangeMin, rangeMax);
        } catch (Exception e) {

        }
    }

    /**
     * Adds a row for the given section. The advanced filter row is hidden in truck and equipment
     * searches whose classes include body only or truck, and it forwards taps to the advanced
     * listener. The trailers row gets a title and click handling only in equipment; elsewhere it
     * is added without either.
     */
    private void newSectionFilter(NewSectionType section){
        View newSectionComponent = new NewSectionFilterComponent(context, searchQuery, section.name());
        srpModalSearchFilterBinding.filterComponents.addView(newSectionComponent);

        TextView sectionTitle = newSectionComponent.findViewById(R.id.newSectionTitle);


        if(section == NewSectionType.ADVANCE_FILTER){
            newSectionComponent.setTag(TagFilterType.ADVANCED_FILTER);
            // the advanced section is hidden when body-only or truck classes are selected
            if ((BuildConfigUtils.isTruckRealm() || BuildConfigUtils.isEquipmentRealm()) && this.searchQuery.getClasses() != null) {
                if (this.searchQuery.getClasses().contains(TruckTrailerFilterValue.BODY_ONLY.getId()) ||
                        this.searchQuery.getClasses().contains(TruckTrailerFilterValue.TRUCK.getId())) {
                    newSectionComponent.setVisibility(View.GONE);
                } else {
                    newSectionComponent.setVisibility(View.VISIBLE);
                }
            }
            sectionTitle.setText(ResUtil.getInstance().getString(R.string.advanced_filter_title));
            newSectionComponent.setOnClickListener(v -> {
                if (advancedFilterClickListener != null) {
                    advancedFilterClickListener.onClick();
                }
            });
        }
        if(BuildConfigUtils.isEquipmentRealm() && section == NewSectionType.TRAILERS){
            newSectionComponent.setVisibility(View.VISIBLE);
            sectionTitle.setText(ResUtil.getInstance().getString(R.string.trailer_filter_title));
            newSectionComponent.setOnClickListener(v -> {
                if (trailerFilterClickListener != null) {
                    trailerFilterClickListener.onClick();
                }
            });
        }
    }

    public void setOnAdvancedFilterClickListener(OnAdvancedFilterClickListener listener) {
        advancedFilterClickListener = listener;
    }
    public void setOnTrailerFilterClickListener(OnTrailerFilterClickListener listener) {
        trailerFilterClickListener = listener;
    }
    /**
     * Returns the live working query, not a copy.
     */
    public VehicleSearchQuery getSearchQuery() {
        return this.searchQuery;
    }

    public FilterCount getFilterCount() {
        return this.filterCounts;
    }

    /**
     * Builds a checkbox list for one filter type. Pull types and axles go into the main
     * components, tagged, with options from their enums. Truck types and equipment types replace
     * the contents of the type panel's checkbox area, so they need that panel's binding. Checked
     * state comes from validateChecked or, for equipment, from the query's categories.
     */
    public void initCheckboxFilter(CheckboxFilterType filterType) {
        TrailerCheckboxFilterComponent trailerCheckboxFilterComponent = new TrailerCheckboxFilterComponent(context, searchQuery, filterType);
        TextView filterCheckboxSectionLabel = trailerCheckboxFilterComponent.findViewById(R.id.filterCheckboxSectionLabel);
        View borderCheckbox = trailerCheckboxFilterComponent.findViewById(R.id.borderCheckbox);
        RecyclerView checkboxList = trailerCheckboxFilterComponent.findViewById(R.id.checkboxList);
        TextView showMoreButton = trailerCheckboxFilterComponent.findViewById(R.id.showMoreButton);

        // Trucks with classes always show truck types, and show the other lists only for trailer
        // searches.
        if (BuildConfigUtils.isTruckRealm() && searchQuery.getClasses() != null) {
            if (CheckboxFilterType.TRUCK_TYPE == filterType) {
                trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);
            } else if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);
            } else {
                trailerCheckboxFilterComponent.setVisibility(View.GONE);
            }
        }

        // Equipment shows only the equipment type list; filterCounts must be set.
        if (BuildConfigUtils.isEquipmentRealm() && filterCounts.getCategories() != null) {
            if (CheckboxFilterType.EQUIPMENT_TYPE == filterType) {
                trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);
            } else {
                trailerCheckboxFilterComponent.setVisibility(View.GONE);
            }
        }

        List<MyCurrentCheckbox> checkboxes = new ArrayList<>();

        if (CheckboxFilterType.PULL_TYPE == filterType) {
            srpModalSearchFilterBinding.filterComponents.addView(trailerCheckboxFilterComponent);
            filterCheckboxSectionLabel.setText(R.string.pull_type_filter_title);
            trailerCheckboxFilterComponent.setTag(TagFilterType.PULL_TYPE);
            // Each pull type is checked when its id, as a string, is in the query's pull types.
            for (TrailerPullType pullType : TrailerPullType.getEntries()) {
                checkboxes.add(new MyCurrentCheckbox(pullType.getId(), pullType.getValue(), validateChecked(filterType, String.valueOf(pullType.getId()))));
            }
            if (BuildConfigUtils.isTruckRealm()) {
                showMoreButton.setVisibility(View.GONE);
            }
        } else if (CheckboxFilterType.AXLES == filterType) {
            srpModalSearchFilterBinding.filterComponents.addView(trailerCheckboxFilterComponent);
            filterCheckboxSectionLabel.setText(R.string.axles_filter_title);
            trailerCheckboxFilterComponent.setTag(TagFilterType.AXLES);
            for (TrailerAxles axles : TrailerAxles.getEntries()) {
                checkboxes.add(new MyCurrentCheckbox(axles.getId(), axles.getValue(), validateChecked(filterType, String.valueOf(axles.getId()))));
            }
            if (BuildConfigUtils.isTruckRealm()) {
                showMoreButton.setVisibility(View.GONE);
            }
        } else if (CheckboxFilterType.TRUCK_TYPE == filterType) {
            // Existing content in the panel's checkbox area is removed first, so reopening the
            // panel does not stack lists.
            srpModalSearchFilterTypesBinding.allTypesCheckbox.removeAllViews();
            srpModalSearchFilterTypesBinding.allTypesCheckbox.addView(trailerCheckboxFilterComponent);
            borderCheckbox.setVisibility(View.GONE);
            filterCheckboxSectionLabel.setText(R.string.truck_type_filter_title);
            showMoreButton.setVisibility(View.GONE);
            PopularItemsProperties.Companion companion = PopularItemsProperties.Companion;
            // Truck type options come from the guided-search entries that PopularItemsProperties
            // lists as unpopular, labelled with their names.
            for (PopularItemsProperties camperProperties : companion.getUnpopularGuidedSearch()) {
                checkboxes.add(new MyCurrentCheckbox(String.valueOf(camperProperties.getItemId()), camperProperties.getBrandName(), validateChecked(filterType, String.valueOf(camperProperties.getItemId()))));
            }
        } else if (CheckboxFilterType.EQUIPMENT_TYPE == filterType) {
            srpModalSearchFilterTypesBinding.allTypesCheckbox.removeAllViews();
            srpModalSearchFilterTypesBinding.allTypesCheckbox.addView(trailerCheckboxFilterComponent);
            borderCheckbox.setVisibility(View.GONE);
            filterCheckboxSectionLabel.setText(R.string.equipment_type_filter_title);
            trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);

            // Query ids are trimmed before they are matched against category ids.
            Set<String> preselected = new HashSet<>();
            if (searchQuery.getCategories() != null) {
                for (String id : searchQuery.getCategories()) {
                    if (id != null) {
                        preselected.add(id.trim());
                    }
                }
            }

            List<MyCurrentCheckbox> all = new ArrayList<>();
            // The options come from the unfiltered counts, so every category is listed whatever
            // the other filters are; without those counts the list is empty.
            List<Category> sourceCategories = cleanFilterCounts != null
                    && cleanFilterCounts.getCategories() != null
                    && !cleanFilterCounts.getCategories().isEmpty()
                    ? cleanFilterCounts.getCategories()
                    : Collections.emptyList();
            for (Category category : sourceCategories) {
                if (category == null || category.getId() == null) {
                    continue;
                }
                // Ids are compared as strings.
                String id = String.valueOf(category.getId());
                String name = category.getName();
                all.add(new MyCurrentCheckbox(id, name, preselected.contains(id)));
            }

            // The first 150 types are shown; the rest are added by the show-more button.
            int visibleCount = Math.min(all.size(), 150);
            // With 180 categories the adapter starts with 150 and 30 wait in overflow; 120
            // categories give no overflow and no button.
            ArrayList<MyCurrentCheckbox> initial = new ArrayList<>(all.size() > 150
                    ? all.subList(0, visibleCount)
                    : all);
            List<MyCurrentCheckbox> overflow = all.size() > 150
                    ? new ArrayList<>(all.subList(150, all.size()))
                    : Collections.emptyList();

            checkboxList.setLayoutManager(new LinearLayoutManager(context));
            // setHasFixedSize tells the RecyclerView that adapter changes do not change its size,
            // and with no item animator changes appear without animation.
            checkboxList.setHasFixedSize(true);
            checkboxList.setItemAnimator(null);
            // Let the parent scroll view handle scrolling of the list.
            checkboxList.setNestedScrollingEnabled(false);
            // Check changes go to checkCurrentTrailerCheckbox, and the adapter is kept in
            // equipmentAdapter so its checks can be synced.
            equipmentAdapter = new SearchFilterTrailerCheckboxAdapter(
                    initial,
                    (item, isChecked) -> checkCurrentTrailerCheckbox(filterType, item, isChecked));
            checkboxList.setAdapter(equipmentAdapter);
            if (overflow.isEmpty()) {
                showMoreButton.setVisibility(View.GONE);
            } else {
                showMoreButton.setVisibility(View.VISIBLE);
                // Show more appends the rest once and hides itself; the refresh and the scroll to
                // the last row are posted to run after the append.
                showMoreButton.setOnClickListener(v -> {
                    equipmentAdapter.appendAll(overflow);
                    // Refresh and scroll to the end once the list has been extended.
                    checkboxList.post(() -> {
                        equipmentAdapter.notifyDataSetChanged();
                        checkboxList.scrollToPosition(equipmentAdapter.getItemCount() - 1);
                    });
                    showMoreButton.setVisibility(View.GONE);
                });
            }
            // The equipment branch ends here, with its own adapter already set.
            return;
        }

        SearchFilterTrailerCheckboxAdapter trailerCheckboxAdapter = new SearchFilterTrailerCheckboxAdapter(checkboxes, (item, isChecked) -> checkCurrentTrailerCheckbox(filterType, item, isChecked));
        checkboxList.setLayoutManager(new LinearLayoutManager(context));
        checkboxList.setAdapter(trailerCheckboxAdapter);
    }

    /**
     * True when the query's list for the type contains value exactly; a missing or empty list
     * gives false.
     */
    private boolean validateChecked(CheckboxFilterType checkboxType, String value) {
        switch (checkboxType) {
            case PULL_TYPE: {
                if (searchQuery.getPullTypes() != null && !searchQuery.getPullTypes().isEmpty()) {
                    for (String el : searchQuery.getPullTypes()) {
                        if (el.equals(value)) {
                            return true;
                        }
                    }
                }
                break;
            }
            case AXLES: {
                if (searchQuery.getAxles() != null && !searchQuery.getAxles().isEmpty()) {
                    for (String el : searchQuery.getAxles()) {
                        if (el.equals(value)) {
                            return true;
                        }
                    }
                }
                break;
            }
            case TRUCK_TYPE: {
                if (searchQuery.getGuidedSearch() != null && !searchQuery.getGuidedSearch().isEmpty()) {
                    for (String el : searchQuery.getGuidedSearch()) {
                        if (el.equals(value)) {
                            return true;
                        }
                    }
                }
                break;
            }
            case EQUIPMENT_TYPE: {
                if (searchQuery.getCategories() != null && !searchQuery.getCategories().isEmpty()) {
                    for (String el : searchQuery.getCategories()) {
                        if (el.equals(value)) {
                            return true;
                        }
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Applies one checkbox change to the query list for its type, then recounts. Pull types and
     * axles keep comma-separated names beside the ids, and truck types keep ids only. Equipment
     * categories go through a LinkedHashSet, so duplicates collapse and order is kept.
     */
    private void checkCurrentTrailerCheckbox(CheckboxFilterType checkboxType, MyCurrentCheckbox item, boolean isChecked) {
        if (checkboxType == CheckboxFilterType.PULL_TYPE) {
            List<String> pullTypes = new ArrayList<>(searchQuery.getPullTypes());
            // An empty or null name string starts an empty list instead of a list with one empty
            // name.
            List<String> pullTypesNamesList = TextUtils.isEmpty(searchQuery.getPullTypesNames()) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(searchQuery.getPullTypesNames().split(",")));
            if (isChecked) {
                pullTypes.add(item.getId());
                pullTypesNamesList.add(item.getName());
            } else {
                // List.remove(Object) removes only the first match, both for the id and for the
                // name.
                pullTypes.remove(item.getId());
                pullTypesNamesList.remove(item.getName());
            }
            // The key is removed before rebuilding, so the builder sets a fresh list.
            searchQuery.remove(GeneralFilterType.PULL_TYPES.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .pullTypes(pullTypes)
                    .build();
            searchQuery.setPullTypesNames(String.join(",", pullTypesNamesList));
        } else if (checkboxType == CheckboxFilterType.AXLES) {
            List<String> axles = new ArrayList<>(searchQuery.getAxles());
            List<String> axlesNamesList = TextUtils.isEmpty(searchQuery.getAxlesNames()) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(searchQuery.getAxlesNames().split(",")));
            if (isChecked) {
                axles.add(item.getId());
                axlesNamesList.add(item.getName());
            } else {
                axles.remove(item.getId());
                axlesNamesList.remove(item.getName());
            }
            searchQuery.remove(GeneralFilterType.AXLES.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .axles(axles)
                    .build();
            searchQuery.setAxlesNames(String.join(",", axlesNamesList));
        } else if (checkboxType == CheckboxFilterType.TRUCK_TYPE) {
            List<String> guidedSearch = new ArrayList<>(searchQuery.getGuidedSearch());
            if (isChecked) {
                guidedSearch.add(item.getId());
            } else {
                guidedSearch.remove(item.getId());
            }
            searchQuery.remove(GeneralFilterType.GUIDED_SEARCH.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .guidedSearch(guidedSearch)
                    .build();
        } else if (checkboxType == CheckboxFilterType.EQUIPMENT_TYPE) {
            // setCategoriesByFilterCounts rewrites the query's categories and names, and the set
            // computed here is then written as the categories.
            Set<String> categories = new LinkedHashSet<>(searchQuery.getCategories() != null ? searchQuery.getCategories() : Collections.emptyList());
            if (isChecked) {
                categories.add(item.getId());
                setCategoriesByFilterCounts(item.getId(), true);
            } else {
                categories.remove(item.getId());
                setCategoriesByFilterCounts(item.getId(), false);
            }

            searchQuery.remove(GeneralFilterType.CATEGORY.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .categories(new ArrayList<>(categories))
                    .build();
            // Keep the adapter's check state in line with the query's categories.
            Set<String> checkedIds = searchQuery.getCategories() != null
                    ? new HashSet<>(searchQuery.getCategories())
                    : Collections.emptySet();
            if (equipmentAdapter != null) {
                equipmentAdapter.syncSelected(checkedIds);
            }
        }

        getSearchCounts();
    }

    /**
     * Adds or removes one category id and rewrites the query's categories and display names; a
     * null or empty id does nothing. With ids left, names come from resolveCategoryNames and
     * become null when none resolve. With no ids left, an empty list and null names are set.
     */
    private void setCategoriesByFilterCounts(String id, boolean add) {
        if (id == null || id.isEmpty()) {
            return;
        }
        Set<String> ids = new LinkedHashSet<>();
        if (searchQuery.getCategories() != null) {
            ids.addAll(searchQuery.getCategories());
        }
        if (add) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        searchQuery.remove(GeneralFilterType.CATEGORY.getId());
        if (!ids.isEmpty()) {
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .categories(new ArrayList<>(ids))
                    .build();
            List<String> names = resolveCategoryNames(ids);
            searchQuery.setCategoryNames(names.isEmpty() ? null : String.join(",", names));
        } else {
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .categories(Collections.emptyList())
                    .build();
            searchQuery.setCategoryNames(null);
        }
    }

    /**
     * Looks up the names of the given category ids in {@code filterCounts}.
     */
    private List<String> resolveCategoryNames(Collection<String> ids) {
        // Ids without a non-empty name in the counts are skipped, so there can be fewer names than
        // ids; ids [A, B] with only A named give [name of A]. Order follows the ids.
        Map<Object, String> idToName = new HashMap<>();
        if (filterCounts != null && filterCounts.getCategories() != null) {
            for (Category cat : filterCounts.getCategories()) {
                if (cat != null && cat.getId() != null) {
                    idToName.put(cat.getId(), cat.getName());
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            String name = idToName.get(id);
            if (name != null && !name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Replaces the make carousel's items with a copy of value. Before the make panel has opened
     * there is no adapter, and nothing happens.
     */
    public void setMakes(List<RefineSuboptionModel> value) {
        if (makesCarouselAdapter != null) {
            List<RefineSuboptionModel> makesSubOptionList = new ArrayList<>(value);
            makesCarouselAdapter.setItems(makesSubOptionList);
            makesCarouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same for the model carousel; nothing happens before the model panel has opened.
     */
    public void setModels(List<RefineSuboptionModel> value) {
        if (modelsCarouselAdapter != null) {
            List<RefineSuboptionModel> modelsSubOptionList = new ArrayList<>(value);
            modelsCarouselAdapter.setItems(modelsSubOptionList);
            modelsCarouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * GONE when condition holds, VISIBLE otherwise.
     */
    private void hiddenElementWithCondition(View element, boolean condition) {
        if (condition) {
            element.setVisibility(View.GONE);
        } else {
            element.setVisibility(View.VISIBLE);
        }
    }
}
