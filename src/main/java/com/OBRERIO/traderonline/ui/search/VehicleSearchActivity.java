/*
 * Shows vehicle search results for one query and lets the user reshape that query. createPresenter
 * settles the starting query from a shared link, the launch extra, the newest recent search or a
 * default, and onCreate checks the tracking zip and radius preferences. setSearchLayout then
 * builds the adapter, layout manager and endless scroll, requests the first page and saves the
 * query to recent searches; rows arrive through setData and addItem, which inserts ad rows between
 * listings. The searchQuery field is shared state that many methods read, rebuild or mutate, and
 * user changes such as popular-item taps, sorting, location and clearing relaunch this activity
 * with the new query.
 */
package com.OBRERIO.traderonline.ui.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.BreadcrumbList;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.RefineListOptionModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticLatLongForZipResult;
import com.OBRERIO.traderonline.data.model.elastic.ElasticZipModel;
import com.OBRERIO.traderonline.data.model.elastic.VehicleSearchConversion;
import com.OBRERIO.traderonline.data.model.search.DFPModel;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.recents.RecentSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.data.search.SharedVehicleSearch;
import com.OBRERIO.traderonline.databinding.ActivityVehicleSearchBinding;
import com.OBRERIO.traderonline.databinding.ComponentSaveSearchPanelBinding;
import com.OBRERIO.traderonline.databinding.ComponentSortOptionsListBinding;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.base.EndlessRecyclerViewScrollListener;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptions;
import com.OBRERIO.traderonline.ui.components.sort_options.SortOptionsAdapter;
import com.OBRERIO.traderonline.ui.refinesearch.RefineSearchActivity;
import com.OBRERIO.traderonline.ui.refinesearch.RefineSearchMethods;
import com.OBRERIO.traderonline.ui.search.adapter.SearchResultsViewType;
import com.OBRERIO.traderonline.ui.search.adapter.VehicleSearchAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.factory.CardSearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.factory.GridSearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.factory.ListSearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.factory.SearchResultsTypeFactory;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.CardRegularSearchViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.PopularItemType;
import com.OBRERIO.traderonline.ui.search.adapter.viewholders.VehicleSearchHeaderViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.DFPViewModel;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.ui.vehicledetail.swipeablecards.VehicleDetailsCardsListActivity;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.IntentHelper;
import com.OBRERIO.traderonline.util.LocationUtils;
import com.OBRERIO.traderonline.util.NumberUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.SharedPreferencesUtil;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.adobe.marketing.mobile.MobileCore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Shows list of vehicles based on a search parameters
 */
@Deprecated
public class VehicleSearchActivity extends Hilt_VehicleSearchActivity<FrameLayout, List<SearchResultsViewType>, VehicleSearchMvpView, VehicleSearchPresenter>
        implements VehicleSearchMvpView, SortOptions, RefineSearchMethods, SearchFilterMethods,
        VehicleSearchHeaderViewHolder.PopTypesMethods, CardRegularSearchViewHolder.OnListingClickedListener {
    // Delimiter for the summary label
    private static final String DELIMITER = " • ";

    // Suffix used to pluralize a section label
    private static final String PLURAL_SUFFIX = "s";

    // Query parameter labels used in summary label building
    private static final String TYPE_LABEL = "type";

    /**
     * Section names fed to processSection; when more than one id is selected the name is
     * pluralized, so three selected makes read "3 makes".
     */
    private static final String MAKE_LABEL = "make";

    /**
     * Models get the same treatment, so two selected model ids render as "2 models" in the keyword
     * summary.
     */
    private static final String MODEL_LABEL = "model";

    // Pagination constants
    public static final int SEARCH_RESULT_PAGE_SIZE = 10;

    public static final int FILTER_COUNT_PAGE_SIZE = 0;

    // Layout types
    public static final String CARD                     = "card";

    /**
     * The layout constants pick the loading placeholder in setLoadingView, the type factory in
     * setSearchLayout and the layout manager cast in trackActionLastPage, all keyed by the value
     * getLayout returns.
     */
    public static final String LIST                     = "list";

    public static final String GRID                     = "grid";

    public static final String LAYOUT_TYPE              = "LayoutType";

    public static final String FRAGMENT_TO_LOAD         = "FragmentToLoad";

    public static final String FILTER_COUNTS            = "FilterCounts";

    public static final String RECENT_SEARCHES          = "RecentSearches";

    public static final String EXTRA_PAGINATION         = "Pagination";

    /**
     * Key for the query wrapped with Parcels; written by the query-based launch helpers,
     * refreshView and clearToDefaults, and read back in onCreate, createPresenter, getSortType and
     * saveRecentSearch.
     */
    public static final String EXTRA_SEARCH_QUERY       = "SearchQuery";

    /**
     * When this extra equals SOURCE_HOME, onCreate saves the query's radius as the user's
     * preferred radius; for any other source a stored preference replaces the query's radius
     * instead.
     */
    public static final String EXTRA_SOURCE_VIEW        = "source_view";

    /**
     * Presence of this extra makes createPresenter rebuild the query from a shared link instead of
     * reading EXTRA_SEARCH_QUERY.
     */
    public static final String EXTRA_URI                = "ExtraUri";

    public static final String MAKE                     = "Make";

    public static final String SOURCE_HOME              = "home";

    public static final String CATEGORY                 = "Category";

    public static final String CLASS                    = "Class";

    public static final String GUIDED_SEARCH            = "GuidedSearch";

    /**
     * Used as the page name for every generic data track sent here and for the impression action
     * and page state in trackActionLastPage.
     */
    public static final String PAGE_NAME                = "search/results";

    public static final String CHANNEL                  = "find";

    /**
     * Labels sent by the popular-item tap handlers just before each popular search runs.
     */
    public static final String POPULAR_MAKES_DATA_TRACK = "popular makes";

    public static final String POPULAR_TYPES_DATA_TRACK = "popular types";

    public static final String POPULAR_CATEGORIES_DATA_TRACK = "popular categories";

    /**
     * Extra added by the launch helpers that take a checkForNearest argument.
     */
    public static final String CHECK_FOR_NEAREST        = "CheckForNearest";

    /**
     * Presence of this extra tells onCreate to copy the query's zip and radius into the user's
     * stored location settings.
     */
    public static final String SAVED_SEARCH             = "saved_search";

    /**
     * Sort keys compared with the display keys loaded from the sort_mapping array; a Nearest sort
     * without a geopoint is switched to Premium in getSortType.
     */
    public static final String SORT_BY_NEAREST_TERM     = "Nearest";

    public static final String SORT_BY_PREMIUM_TERM     = "Premium";

    /**
     * Fragment-manager tags for the three bottom sheets this screen shows.
     */
    public static final String TAG_SAVE_SEARCH_BOTTOM_SHEET = "SaveSearchBottomSheetFragment";

    public static final String TAG_LOCATION_FILTER_BOTTOM_SHEET = "LocationFilterBottomSheetFragment";

    public static final String TAG_SEARCH_FILTER_BOTTOM_SHEET = "SearchFilterBottomSheetFragment";

    /**
     * Also sent as the data-track label when the location sheet opens.
     */
    public static final String TAG_LOCATION = "location";

    /**
     * Placeholder that getSearchName may leave in a title; saveRecentSearch and
     * showSavedSearchBottomFragment replace it with the text from
     * OSUtilities.getPostalCodeFromQueryLatAndLong when that text is non-null.
     */
    public static final String ZIPCODE = "zipcode";

    /**
     * Popular items carrying this id are skipped when marking selections; the check compares
     * string forms, so it matches the id "-1".
     */
    private static final Long NOT_VALID_ITEM_ID = -1L;

    /**
     * Popular items already selected in the query, handed to the adapter so their chips render as
     * selected; filled in onCreate and emptied by clearToDefaults.
     */
    private final ArrayList<BrowseByViewModel> selectedPopularItems = new ArrayList<>();

    /**
     * Upper bound for the persisted recent-search list; entries past this count are dropped,
     * oldest first.
     */
    private static final int  MAX_RECENT_SEARCHES = 10;

    /**
     * Null until setSearchLayout runs; addItem and onResume guard against that window.
     */
    private VehicleSearchAdapter adapter;

    /**
     * Built by the type factory; code that needs a visible-position lookup casts it to
     * GridLayoutManager or LinearLayoutManager according to getLayout.
     */
    private RecyclerView.LayoutManager layoutManager;

    private EndlessRecyclerViewScrollListener endlessScrollListener;

    /**
     * Current query, shared by many methods: some replace it with builder copies, others mutate it
     * through setters, and the relaunch helpers pass it on as the next screen's query.
     */
    private VehicleSearchQuery searchQuery;

    /**
     * Paging totals supplied through setPagination; onLoadMore and the last-page tracking read it
     * without a null check, so it must be set before scrolling or tracking.
     */
    private Pagination pagination;

    /**
     * Loaded from shared preferences by loadRecentSearches, which guarantees a non-null list
     * afterwards.
     */
    private ArrayList<RecentSearchModel> recentSearches;

    /**
     * Holds the latest zip-to-geopoint subscription so onDestroy can dispose it; each new lookup
     * replaces the reference.
     */
    private Disposable disposable;

    // Ad position
    private String currentAdPosition;

    // Advertising
    private int srp_position = 0;

    /**
     * After an ad is inserted this holds one less than the item count at that moment; addItem
     * places the next ad once the count reaches this value plus the interval.
     */
    private int last_ad_position = 0;

    /**
     * Start and interval are read from integer resources in onCreate; addItem uses them to space
     * ad rows and isAdPosition uses them to widen grid ad cells.
     */
    private int ad_pos_start;

    private int ad_pos_interval;

    /**
     * Resolved from a boolean resource looked up by name in onCreate; when false no ad rows are
     * added and ad positions are not widened in the grid.
     */
    private boolean allowAdvertising;

    /**
     * Counts received via setFilterCounts; only the filter sheet reads them.
     */
    private FilterCount filterCounts;

    private PhoneNavigation phoneNavigation;

    private ActivityVehicleSearchBinding binding;

    private ComponentSortOptionsListBinding sortOptionsListBinding;

    private ComponentSaveSearchPanelBinding saveSearchPanelBinding;

    private SortOptionsAdapter sortOptionsAdapter;

    /**
     * Display key to "name-direction" sort value, in the order of the sort_mapping array; rebuilt
     * by getSortType and read by createSortOptionsList and resetSort.
     */
    private LinkedHashMap<String, String> sortOptionsChoices;

    /**
     * Kept so the sheet's callback can dismiss it in updateLocationData.
     */
    private LocationFilterBottomSheetFragment locationFilterBottomSheetFragment;

    /**
     * Factory chosen in setSearchLayout; it supplies the layout manager and is handed to the
     * adapter.
     */
    private SearchResultsTypeFactory typeFactory;

    // Layout
    private FirebaseConfig firebaseRemoteConfig;

    /**
     * Used by onClickCloseSaveSearch to hide the keyboard of the save panel's title field.
     */
    private InputMethodManager imm;

    /**
     * Both injected fields are filled by Hilt through the generated base class.
     */
    @Inject
    SignificantEventManager significantEventManager;
    @Inject
    ManagerFeatureToggle featureToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // if the user has a zipcode, continue as usual. Otherwise, ask for zip code first
        String zip = OSUtilities.getSearchTrackingZip();
        // Without a tracking zip the query is forwarded to CaptureInitialZipcodeActivity and this
        // screen finishes; finish() does not stop execution, so the rest of onCreate still runs on
        // this instance.
        if(zip == null) {
            searchQuery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SEARCH_QUERY));
            Intent intent = new Intent(this, CaptureInitialZipcodeActivity.class);
            if(searchQuery != null) {
                intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery));
            }
            startActivity(intent);
            finish();
        }
        else {
            // For a saved search, the zipcode and possibly the radius are available. Retrieve them and set them.
            if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(SAVED_SEARCH)){
                // Saved searches carry their own location: a non-empty zip becomes the tracking
                // zip and a radius, if present, becomes the preferred radius.
                searchQuery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SEARCH_QUERY));
                if(searchQuery != null && searchQuery.getZipcode() != null && !searchQuery.getZipcode().isEmpty()) {
                    OSUtilities.setSearchTrackingZip(searchQuery.getZipcode(), this);
                    if(searchQuery != null && searchQuery.getRadius() != null && !searchQuery.getRadius().isEmpty()) {
                        // A numeric radius such as "25" is stored as is; any non-numeric text is
                        // stored as "any".
                        String radius = NumberUtils.isNumeric(searchQuery.getRadius()) ? searchQuery.getRadius() : "any";
                        OSUtilities.setUserPreferredRadius(radius);
                    }
                } else {
                    // no zipcode available...lazy up to geopoint
                    convertZipToLatLong(zip);
                }
            }
            else {
                // no zipcode available...lazy up to geopoint
                convertZipToLatLong(zip);
            }

            //update OS with zip
            zip = OSUtilities.getSearchTrackingZip();
            // The zip is re-read because the saved-search branch may have changed it; the geopoint
            // lookup started above completes later on the main thread, where addLatLongToQuery
            // writes latitude and longitude into the query's options.
            if(zip != null && searchQuery != null) {
                searchQuery.setZipcode(zip);
            }
        }

        String sourceView = getIntent().getStringExtra(EXTRA_SOURCE_VIEW);

        String preferredRadius = OSUtilities.getUserPreferredRadius();

        // A launch from home pushes the query's radius into the preference, while other launches
        // let a stored preference override the query's radius; with no query neither happens.
        if (searchQuery != null) {
            if (SOURCE_HOME.equals(sourceView)) {
                String radius = searchQuery.getRadius();

                if (radius != null && !radius.isEmpty()) {
                    OSUtilities.setUserPreferredRadius(radius);
                }
            } else if (preferredRadius != null && !preferredRadius.isEmpty()) {
                searchQuery.setRadius(preferredRadius);
            }
        }

        // The binding must exist before the toolbar, loading stub and click handlers are wired,
        // since each reaches its views through it.
        binding = ActivityVehicleSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sortOptionsListBinding = binding.sortOptionsLayout;
        saveSearchPanelBinding = binding.saveSearchPanelLayout;
        // Remote config wrapper kept for the swipe-card experiment check in onItemClick.
        firebaseRemoteConfig = new FirebaseConfig();

        setupSearchToolbar();

        // The flag is found by resource name at run time, so a missing allow_advertising bool
        // makes getBoolean throw.
        int did = getResources().getIdentifier("allow_advertising", "bool", this.getPackageName());
        allowAdvertising = getResources().getBoolean(did);

        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // The loading placeholder comes from a ViewStub, which inflates only once, so this runs
        // once per instance.
        setLoadingView();
        setOnClicks();

        // Set DFP ad positions
        Resources res = getResources();
        int id = R.integer.srp_ad_start;
        ad_pos_start = res.getInteger(id);

        id = R.integer.srp_ad_interval;
        ad_pos_interval = res.getInteger(id);

        // Only a known query gets filter counts and selected popular items;
        // searchSelectedPopularItems reads the query's lists without a null check.
        if(searchQuery != null){
            presenter.getSearchCounts(false);
            searchSelectedPopularItems();
        }

    }

    /**
     * Screen name for the base class is the activity's class name relative to the application
     * package.
     */
    @Override
    protected String currentScreenName() {
        return getLocalClassName();
    }

    /**
     * Marks popular items that the current query already contains and appends them to
     * selectedPopularItems rather than replacing its contents; needs a non-null searchQuery whose
     * compared list is non-null.
     */
    private void searchSelectedPopularItems() {
        List<PopularItemsProperties> popularItems;
        List<String> queryItems;
        List<BrowseByViewModel> shownPopularItems = new ArrayList<>();
        // Make-based realms compare makes, truck and equipment realms compare guided-search ids,
        // and every other realm compares class ids.
        if (BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm() || BuildConfigUtils.isBoatRealm()) {
            popularItems = PopularItemsProperties.Companion.getPopularMakes();
            queryItems = searchQuery.getMakes();

        } else if (BuildConfigUtils.isTruckRealm() || BuildConfigUtils.isEquipmentRealm()) {
            popularItems = PopularItemsProperties.Companion.getPopularGuidedSearch();
            queryItems = searchQuery.getGuidedSearch();
        } else {
            popularItems = PopularItemsProperties.Companion.getPopularTypes();
            queryItems = searchQuery.getClasses();
        }

        for (PopularItemsProperties popularItemsProperties : popularItems) {
            for (String queryItem : queryItems) {
                String currentItemId = String.valueOf(popularItemsProperties.getItemId());

                // Ids are compared as strings, so a popular item with id 12 matches the query
                // value "12"; a query holding the same id twice adds two entries.
                if (!currentItemId.equals(String.valueOf(NOT_VALID_ITEM_ID)) && queryItem.equals(currentItemId)) {
                    shownPopularItems.add(new BrowseByViewModel(currentItemId, popularItemsProperties.getBrandName(),
                            popularItemsProperties.getIconResId(), true));
                }
            }
        }

        selectedPopularItems.addAll(shownPopularItems);
    }

    /**
     * Only the sort panel's close button is wired here; toolbar buttons are wired in
     * setupSearchToolbar.
     */
    private void setOnClicks() {
        sortOptionsListBinding.closeSortOptions.setOnClickListener(view -> VehicleSearchActivity.this.onClickCloseSortOptions());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks the shimmer placeholder that matches the result layout, with the list placeholder as
     * fallback for unknown values.
     */
    private void setLoadingView() {
        int layout;
        switch (getLayout()) {
            case CARD:
                layout = R.layout.loading_vehicle_search_card;
                break;
            case GRID:
                layout = R.layout.loading_vehicle_search_grid;
                break;
            case LIST:
            default:
                layout = R.layout.loading_vehicle_search_list;
        }

        // set loading placeholder content based on currently set layout format
        ViewStub loadingStub = (ViewStub) findViewById(R.id.loading_stub);
        // ViewStub.inflate replaces the stub in the hierarchy, so a second call would find no stub
        // under this id.
        loadingStub.setLayoutResource(layout);
        loadingStub.inflate();
    }

    @Override
    public void setSearchQuery(VehicleSearchQuery query){
        // Replaces the query outright; the keyword box is updated only when the derived text is
        // non-empty, so an empty result leaves the placeholder showing.
        this.searchQuery = query;
        String input = getKeywordTextFromSearchQuery(query);
        if(!input.isEmpty()){
            // show value in keyword search edittext
            binding.keywordSearchPlaceholderText.setVisibility(View.GONE);
            binding.keywordSearchText.setText(input.trim());
            // Once populated, tapping the text opens the same keyword or drill-down flow as the
            // search button.
            binding.keywordSearchText.setOnClickListener(v -> VehicleSearchActivity.this.onClickKeywordSearchButton());
            binding.keywordSearchDesriptionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here: the factory must exist before the adapter and layout manager,
     * getSortType may rebuild searchQuery before the header, adapter and first load read it, and
     * the first page is requested before the query is saved to recent searches.
     */
    @Override
    public void setSearchLayout(int numResults) {
        switch (getLayout()) {
            case CARD:
                // card view
                typeFactory = new CardSearchResultsTypeFactory(this);
                break;
            case GRID:
                // grid view
                typeFactory = new GridSearchResultsTypeFactory();
                break;
            case LIST:
            default:
                typeFactory = new ListSearchResultsTypeFactory();
        }
        // Setup for sort options
        this.createSortOptionsList(getSortType());
        updateHeader();
        // The header variant with popular chips is used only when showTypeChooser allows it; the
        // other constructor gets no query or click listener.
        if(showTypeChooser()) {
            adapter = new VehicleSearchAdapter(typeFactory, VehicleSearchAdapter.HeaderType.VEHICLE_SEARCH, selectedPopularItems, numResults, searchQuery, this);
        }
        else {
            adapter = new VehicleSearchAdapter(typeFactory, selectedPopularItems, numResults);
        }
        // Runs asynchronously and later switches the save icon to its saved or unsaved state.
        checkSavedSearches();

        layoutManager = typeFactory.createLayoutManager(this);
        endlessScrollListener = new EndlessRecyclerViewScrollListener((layoutManager)) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests another page only while results remain beyond it: with 35 total, page 2
                // loads because 30 is below 35, page 3 stops because 40 is not.
                if(pagination.getTotal() > ((page+1) * SEARCH_RESULT_PAGE_SIZE)) {
                    presenter.loadMore(page, totalItemsCount);
                }
            }
        };

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
        binding.recyclerView.setAdapter(adapter);
        // Helps scrolling
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView,false);

        // In grid mode ad slots and the header span the full row while listings take one cell.
        if(getLayout().equals(GRID)) {
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    if(allowAdvertising && isAdPosition(position)) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    } else if (adapter.isPositionHeader(position)){
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
        // Load first page
        loadData();
        // Stored after the first load is requested, using whatever query getSortType left in the
        // field.
        saveRecentSearch();
    }

    /**
     * Refreshes the filter badge and location text; any exception, for instance from a null query,
     * is logged and leaves the header as it was.
     */
    private void updateHeader(){
        try {
            // update the filter indicator with number of search parameters
            int numberOfFilters = VehicleSearchConversion.getNumberOfFilters(searchQuery);
            // Zero filters hides the badge; a query with three filters shows "3".
            if(numberOfFilters>0) {
                binding.filterIndicator.setText(String.valueOf(numberOfFilters));
                binding.filterIndicatorWrapper.setVisibility(View.VISIBLE);
            } else {
                binding.filterIndicatorWrapper.setVisibility(View.GONE);
            }

            binding.locationText.setText(getUserSearchLocationText());

        } catch(Exception e) {
            DWSLog.v("DBG", "ERROR: "+e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a query with only the default order; when the device location is known it keeps that
     * location and the current radius or "any", which needs searchQuery to be non-null. Without a
     * location the result carries no geopoint or radius.
     */
    private void resetSearchQueryToDefaults(){
        VehicleSearchQuery defaultQuery = new VehicleSearchQuery.Builder()
                .orderByDefault()
                .build();

        // preserve user current location
        Location location = OSUtilities.getUserLocation();
        if(location != null) {
            defaultQuery = new VehicleSearchQuery.Builder(defaultQuery)
                    .geopoint(location.getLatitude(), location.getLongitude())
                    .build();

            // Set radius, keeping the one of the current search
            String radius = searchQuery.getRadius() != null ? searchQuery.getRadius() : "any";

            defaultQuery = new VehicleSearchQuery.Builder(defaultQuery).radius(radius).build();
        }
        searchQuery = defaultQuery;
    }

    /**
     * Matches by id only, so two view models with the same id but different names count as the
     * same selection.
     */
    private boolean isPopularItemAlreadySelected(BrowseByViewModel selectedItem) {
        return selectedPopularItems.stream().anyMatch(item -> item.getId().equals(selectedItem.getId()));
    }

    /**
     * Removes only the first item with the same id; nothing happens when none matches.
     */
    private void removeSelectedPopularItem(BrowseByViewModel selectedItem) {
        Optional<BrowseByViewModel> itemToBeRemoved = selectedPopularItems
                .stream()
                .filter(current -> current.getId().equals(selectedItem.getId()))
                .findFirst();

        itemToBeRemoved.ifPresent(selectedPopularItems::remove);
    }

    /**
     * Each popular-item handler sends its data-track label and then hands the tap to
     * runPopularItemSearch with the matching type.
     */
    @Override
    public void runTypeSearch(View view, BrowseByViewModel item) {
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, POPULAR_TYPES_DATA_TRACK);
        runPopularItemSearch(item, PopularItemType.TYPE);
    }

    @Override
    public void runMakeSearch(View view, BrowseByViewModel item) {
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, POPULAR_MAKES_DATA_TRACK);
        runPopularItemSearch(item, PopularItemType.MAKE);
    }

    @Override
    public void runCategorySearch(View view, BrowseByViewModel item) {
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, POPULAR_CATEGORIES_DATA_TRACK);
        runPopularItemSearch(item, PopularItemType.CATEGORY);
    }

    @Override
    public void runGuidedSearch(View view, BrowseByViewModel item) {
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, POPULAR_CATEGORIES_DATA_TRACK);
        runPopularItemSearch(item, PopularItemType.GUIDED_SEARCH);
    }

    /**
     * Toggles the tapped item's id in the relevant query list and relaunches with the rebuilt
     * query. The builder is copied from searchQuery before any change, each list is copied so the
     * old query's list is not edited, and a null list counts as empty.
     */
    private void runPopularItemSearch(BrowseByViewModel item, PopularItemType type) {
        // get current searchQuery values list
        VehicleSearchQuery.Builder searchQueryBuilder = new VehicleSearchQuery.Builder(searchQuery);
        List<String> updatedValueList;
        String id = item.getId();

        // Items without an id are ignored and no search runs.
        if(id == null){
            return;
        }

        switch (type) {
            case MAKE:
                // For example makes ["3","8"] with a tap on "8" become ["3"], and a tap on "5"
                // gives ["3","8","5"]; display names are updated alongside through the helper
                // calls.
                updatedValueList = new ArrayList<>(searchQuery.getMakes() != null ? searchQuery.getMakes() : new ArrayList<>());

                if(updatedValueList.contains(id)) {
                    updatedValueList.remove(id);
                    removeInParameterValue(item, PopularItemType.MAKE);
                }
                else {
                    updatedValueList.add(id);
                    addInParameterValue(item, PopularItemType.MAKE);
                }
                searchQueryBuilder.popularMakes(updatedValueList);
                break;
            case TYPE:
                updatedValueList = new ArrayList<>(searchQuery.getClasses() != null ? searchQuery.getClasses() : new ArrayList<>());

                if(updatedValueList.contains(id)) {
                    updatedValueList.remove(id);
                    removeInParameterValue(item, PopularItemType.TYPE);
                }
                else {
                    updatedValueList.add(id);
                    addInParameterValue(item, PopularItemType.TYPE);
                }
                searchQueryBuilder.popularClasses(updatedValueList);
                break;
            case CATEGORY:
                // Categories and guided-search ids are toggled the same way but carry no display
                // names.
                updatedValueList = new ArrayList<>(searchQuery.getCategories() != null ? searchQuery.getCategories() : new ArrayList<>());

                if(updatedValueList.contains(id)) {
                    updatedValueList.remove(id);
                }
                else {
                    updatedValueList.add(id);
                }
                searchQueryBuilder.popularCategories(updatedValueList);
                break;
            case GUIDED_SEARCH:
                updatedValueList = new ArrayList<>(searchQuery.getGuidedSearch() != null ? searchQuery.getGuidedSearch() : new ArrayList<>());

                if(updatedValueList.contains(id)) {
                    updatedValueList.remove(id);
                }
                else {
                    updatedValueList.add(id);
                }
                searchQueryBuilder.popularGuidedSearch(updatedValueList);
                break;
        }

        // runSearch starts a new instance through getLaunchIntent instead of reloading this one.
        searchQuery = searchQueryBuilder.build();
        runSearch(searchQuery);
    }

    /**
     * Appends the item's name to the comma-separated display names, so "Honda" plus "Yamaha" gives
     * "Honda,Yamaha"; a null or empty value starts fresh. Only MAKE and TYPE are handled, other
     * types change nothing, and the setters act on the current query object.
     */
    private void addInParameterValue(BrowseByViewModel item, PopularItemType type) {
        switch (type) {
            case MAKE:
                if(searchQuery.getMakeNames() != null && !searchQuery.getMakeNames().isEmpty()) {
                    searchQuery.setMakeNames(String.join(",", searchQuery.getMakeNames(), item.getName()));
                }
                else {
                    searchQuery.setMakeNames(item.getName());
                }
                break;
            case TYPE:
                if (searchQuery.getClassNames() != null && !searchQuery.getClassNames().isEmpty()) {
                    searchQuery.setClassNames(String.join(",", searchQuery.getClassNames(), item.getName()));
                } else {
                    searchQuery.setClassNames(item.getName());
                }
                break;
        }
    }

    /**
     * Splits the comma-separated names, removes the first exact match and rejoins, so
     * "Honda,Yamaha" minus "Honda" gives "Yamaha" and removing the last name leaves an empty
     * string; a name not present changes nothing.
     */
    private void removeInParameterValue(BrowseByViewModel item, PopularItemType type) {
        List<String> updatedValueList;

        switch (type) {
            case MAKE:
                String makeNames = searchQuery.getMakeNames();
                if(makeNames != null && !makeNames.isEmpty()) {
                    updatedValueList = new ArrayList<>(Arrays.asList(makeNames.split(",")));

                    if(updatedValueList.contains(item.getName())) {
                        updatedValueList.remove(item.getName());
                        searchQuery.setMakeNames(String.join(",", updatedValueList));
                    }
                }
                break;
            case TYPE:
                String typeNames = searchQuery.getClassNames();
                if(typeNames != null && !typeNames.isEmpty()) {
                    updatedValueList = new ArrayList<>(Arrays.asList(typeNames.split(",")));

                    if(updatedValueList.contains(item.getName())) {
                        updatedValueList.remove(item.getName());
                        searchQuery.setClassNames(String.join(",", updatedValueList));
                    }
                }
                break;
        }
    }

    /**
     * Boat builds always show the popular-items header; snow, PWC and cycle builds show it with no
     * filters or with one filter while makes are non-null; other builds test classes the same way,
     * so a count of 1 with a non-null class list shows it.
     */
    private boolean showTypeChooser(){
        int count = VehicleSearchConversion.getNumberOfFilters(searchQuery);
        if(BuildConfigUtils.isBoatRealm()) {
            return true;
        }
        else if(BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isCycleRealm()) {
            return (count == 0 || (count == 1 && searchQuery.getMakes() != null ));
        }
        else {
            return (count == 0 || (count == 1 && searchQuery.getClasses() != null ));
        }
    }

    /**
     * Explicit keywords win; otherwise the year and the type/make/model summary are joined with
     * the delimiter. Year "2021", one class named "sport bike" and two named make ids give "2021 •
     * Sport Bike • 2 makes"; with no year only the summary returns, with no summary only the year.
     */
    private String getKeywordTextFromSearchQuery(VehicleSearchQuery query) {
        // Check for explicit keywords first
        String keywords = query.getKeywords();
        if (keywords != null && !keywords.trim().isEmpty()) {
            return keywords.trim();
        }

        // Get display text - prefer names over IDs for better readability
        List<String> displayCategories = !query.getClasses().isEmpty() ? query.getClasses() : query.getCategories();
        // Ids fall back from classes to categories, and names do the same independently: class
        // names when non-empty, otherwise category names.
        String categoriesNames = (query.getClassNames() != null && !query.getClassNames().isEmpty()) ? query.getClassNames() : query.getCategoryNames();

        String summary = buildLabel(
                displayCategories,
                categoriesNames,
                query.getMakes(), query.getMakeNames(),
                query.getModels(), query.getModelNames()
        );

        // Lower-casing uses Locale.ROOT so the result does not depend on the device language.
        String year = (query.getYearName() != null)
                ? query.getYearName().toLowerCase(Locale.ROOT)
                : null;

        if (year == null || year.trim().isEmpty()) {
            return summary;
        }

        if (summary.isEmpty()) {
            return year.trim();
        }

        return year.trim() + DELIMITER + summary;
    }

    /**
     * Joins the non-null sections in type, make, model order with the delimiter; when all three
     * are null the result is an empty string.
     */
    private String buildSummaryLabel(List<String> categoryIds, String categoryNames,
                                   List<String> makeIds, String makeNames,
                                   List<String> modelIds, String modelNames) {

        List<String> parts = new ArrayList<>();
        String typeSection = processSection(categoryIds, categoryNames, TYPE_LABEL);
        if (typeSection != null) {
            parts.add(typeSection);
        }
        String makeSection = processSection(makeIds, makeNames, MAKE_LABEL);
        if (makeSection != null) {
            parts.add(makeSection);
        }
        String modelSection = processSection(modelIds, modelNames, MODEL_LABEL);
        if (modelSection != null) {
            parts.add(modelSection);
        }
        return parts.isEmpty() ? "" : String.join(DELIMITER, parts);
    }

    /**
     * Returns null when there are no ids or the names are blank. One id with one name yields the
     * name itself, capitalized for types only; any other mix yields the id count with a plural
     * label, so three ids give "3 makes". The count comes from ids, not names.
     */
    private String processSection(List<String> ids, String namesCsv, String itemType) {
        if (ids == null || ids.isEmpty() || namesCsv == null || namesCsv.isBlank()) {
            return null;
        }

        // Names are trimmed and empty pieces dropped, so "Honda, ,Yamaha" becomes [Honda, Yamaha].
        List<String> namesList = Arrays.stream(namesCsv.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toList());

        if (ids.size() == 1 && namesList.size() == 1) {
            String rawName = namesList.get(0);
            return (TYPE_LABEL.equals(itemType)) ? capitalizeEachWord(rawName) : rawName;
        } else {
            // A label already ending in "s" is not pluralized again.
            String label = itemType.endsWith(PLURAL_SUFFIX)
                    ? itemType
                    : itemType + PLURAL_SUFFIX;
            return ids.size() + " " + label;
        }
    }


    /**
     * Splits on runs of whitespace, upper-cases the first letter of each word and lower-cases the
     * rest, so "sport  BIKE" becomes "Sport Bike".
     */
    private String capitalizeEachWord(String text) {
        return Arrays.stream(text.trim().split("\\s+"))
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase())
                .collect(Collectors.joining(" "));
    }

    /**
     * Thin wrapper that passes its arguments straight to buildSummaryLabel.
     */
    private String buildLabel(List<String> categoryIds, String categoryNames,
                              List<String> makeIds, String makeNames,
                              List<String> modelIds, String modelNames) {
        return buildSummaryLabel(categoryIds, categoryNames, makeIds, makeNames, modelIds, modelNames);
    }

    /**
     * Returns no text; showError surfaces the failure through OSUtilities instead.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    // Helper function for open panels
    @Override
    public void openSelectorPanel (View view,
                                   RefineListOptionModel item,
                                   TextView selectorLabel,
                                   TextView selectorValue,
                                   String key,
                                   ProgressBar spinner){

    }

    @Override
    public void setFilterCounts(FilterCount filterCounts){
        this.filterCounts = filterCounts;
    }

    /**
     * Must arrive before scrolling loads more or tracking runs, since both read the total and
     * offset.
     */
    @Override
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Uses the toolbar as action bar without a title and wires the keyword, filter, save and
     * location buttons of the search header.
     */
    private void setupSearchToolbar() {
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.keywordSearchButton.setOnClickListener(v -> onClickKeywordSearchButton());

        binding.filterButton.setOnClickListener(v -> VehicleSearchActivity.this.onClickFilterButton());

        binding.saveSearchLink.setOnClickListener(v -> VehicleSearchActivity.this.onClickSaveSearchButton());

        binding.locationLink.setOnClickListener(v -> VehicleSearchActivity.this.showLocationFilter());
    }

    /**
     * RV, boat and cycle builds always use drill-down search; ATV, snow and PWC builds use it only
     * when the drill-down feature flag is on; the rest open keyword search. Both intents carry
     * NO_HISTORY, so the opened screen is not kept on the back stack once the user leaves it.
     */
    private void onClickKeywordSearchButton() {
        // these realms use the drill down search instead of the keyword search
        if (BuildConfigUtils.isRVRealm() || BuildConfigUtils.isBoatRealm() || BuildConfigUtils.isCycleRealm()
            || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isATVRealm())
            || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isSnowRealm())
            || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isPwcRealm())) {
            // Drill-down receives the current query; keyword search starts without it.
            Intent intent = DrillDownSearchActivity.getLaunchIntent(this, searchQuery);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Intent intent = new Intent(this, KeywordSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        }
    }

    /**
     * A radius of "any" shows "Nationwide"; otherwise the tracking zip is shown as is, which may
     * be null.
     */
    private String getUserSearchLocationText(){
        String distance = searchQuery.getRadius();
        if(distance != null && distance.equals("any")){
            return "Nationwide";
        }
        else{
            String zipcode = OSUtilities.getSearchTrackingZip();
            return zipcode;
        }
    }

    /**
     * Finds the display key of the query's sort and reloads sortOptionsChoices on the way. The
     * value is sort plus "-" plus sortOrder from the options map, or "featured-descending" when
     * there are no options, and is matched against the map's values; an empty string comes back
     * when nothing matches.
     */
    private String getSortType(){
        // Get the sortOptions list
        sortOptionsChoices = loadSortTypes();

        if(searchQuery == null){
            // Falls back to the launch extra when no query has been set yet.
            searchQuery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SEARCH_QUERY));
        }

        String sortKey = "";
        String sortValue = "featured-descending";

        if(searchQuery.getOptions() != null) {
            // set the shown text/label of the value in the adapter
            Map values = searchQuery.getOptions();
            String sortName = (String)values.get("sort");
            String sortOrder = (String)values.get("sortOrder");
            // Options with sort "price" and sortOrder "ascending" give "price-ascending".
            sortValue = sortName+"-"+sortOrder;
        }

        // use the query sort value as the key in the sortOptionsChoices map
        for(String el : sortOptionsChoices.keySet()) {
            // If several keys map to the same value, the last one in array order wins.
            if(sortOptionsChoices.get(el).equals(sortValue)) {
                sortKey = el;
            }
        }

        // a nearest sort needs a geopoint; without one the sort falls back to premium
        if(sortKey.equals(SORT_BY_NEAREST_TERM)) {
            // With a geopoint the query is rebuilt to sort by distance ascending, keeping its
            // radius; the latitude and longitude strings must parse as doubles.
            if(searchQuery.getLatitude() != null && searchQuery.getLongitude() != null) {
                String distance = searchQuery.getRadius();
                searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                        .geopoint(Double.parseDouble(searchQuery.getLatitude()), Double.parseDouble(searchQuery.getLongitude()))
                        .radius(distance)
                        .orderByAscending(VehicleSearchQuery.SortParam.DISTANCE) // change to distance from premium
                        .build();
            }  else {
                // set default / premium
                searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                        .orderByDescending(VehicleSearchQuery.SortParam.FEATURED) // change to featured
                        .build();
                // The returned key is changed too, so the sort list highlights Premium to match
                // the featured order.
                sortKey = SORT_BY_PREMIUM_TERM;
            }
        }

        return sortKey;

    }

    /**
     * Parses "Key|value" entries from the sort_mapping array; splitting at the first pipe keeps
     * later pipes inside the value, entries without a pipe are skipped, and a repeated key
     * overwrites the value while keeping its first position.
     */
    private LinkedHashMap<String, String> loadSortTypes(){

        String rawSortOptions[] = getResources().getStringArray(R.array.sort_mapping);
        LinkedHashMap<String, String> output = new LinkedHashMap<>();

        for(String element : rawSortOptions) {
            String components[] = element.split("\\|", 2);
            if(components.length >= 2) {
                output.put(components[0], components[1]);
            }
        }
        return output;
    }

    /**
     * Moves the current search to the front of the persisted recent list: the title is made
     * readable, an older entry with the same title is dropped, the list is capped at
     * MAX_RECENT_SEARCHES and written back as JSON.
     */
    private void saveRecentSearch(){
        // Load old recent searches
        loadRecentSearches();
        // Get today's date
        Date date = Calendar.getInstance().getTime();
        // Date text uses the full US month name, a two-digit day and a four-digit year.
        DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        String strDate = dateFormat.format(date);

        if(searchQuery == null){
            searchQuery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SEARCH_QUERY));
        }

        // Create the model object
        RecentSearchModel currentSearch = new RecentSearchModel(searchQuery, strDate);
        String recentSearchTitle = searchQuery.getSearchName(false);

        // The title is replaced only when place text is found; otherwise the model keeps its own
        // title.
        if(recentSearchTitle.contains(ZIPCODE)){
            String cityState = OSUtilities.getPostalCodeFromQueryLatAndLong(this, searchQuery);
            if(cityState != null) {
                recentSearchTitle = recentSearchTitle.replace(ZIPCODE, cityState);
                currentSearch.setTitle(recentSearchTitle);
            }
        }

        // Remove if search is already in the recent searches
        if(!this.recentSearches.isEmpty()) {
            // Duplicates are detected by title; only the last matching index is removed.
            Integer existingIndex = null;
            for (int i = 0; i <= this.recentSearches.size() - 1; i++) {
                if (this.recentSearches.get(i).getTitle().equals(currentSearch.getTitle())) {
                    existingIndex = i;
                }
            }
            if (existingIndex != null) {
                this.recentSearches.remove(this.recentSearches.get(existingIndex));
            }
        }

        this.recentSearches.add(0, currentSearch);

        // Save only last 10 searches
        if(this.recentSearches.size() > MAX_RECENT_SEARCHES) {
            // Cuts everything from index 10 on, so 11 entries lose the oldest one.
            this.recentSearches.subList(MAX_RECENT_SEARCHES,this.recentSearches.size()).clear();
        }

        // File name and key must match loadRecentSearches so both read and write the same list.
        SharedPreferences preferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();
        // apply() writes asynchronously and reports no failure.
        editor.putString(RECENT_SEARCHES, gson.toJson(this.recentSearches));
        editor.apply();
    }

    /**
     * Any parse error is swallowed. With no stored JSON or a failure the field keeps what it had,
     * and becomes an empty list if it was still null.
     */
    private void loadRecentSearches(){
        try {
            SharedPreferences preferences = getSharedPreferences("shared preferences", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = preferences.getString(RECENT_SEARCHES, null);

            if (json != null) {
                Type type = new TypeToken<ArrayList<RecentSearchModel>>() {
                }.getType();
                this.recentSearches = gson.fromJson(json, type);
            }
        } catch (Exception ex){ }

        if(this.recentSearches == null){
            this.recentSearches = new ArrayList<>();
        }
    }

    /**
     * Reads the result layout from remote config on each call: "srp_list_view" means LIST and any
     * other value means CARD.
     */
    private String getLayout(){
        String layout = new FirebaseConfig().fetchSearchCardView();
        return layout.equals("srp_list_view") ? LIST : CARD;
    }

    /**
     * Replaces the base class's animated transitions with plain visibility switches between
     * loading, content and error views; contentView and errorView come from the base class.
     */
    @Override
    protected void animateLoadingViewIn() {
        // show/hide the necessary views
        binding.loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void animateContentViewIn() {
        // show/hide the necessary views
        contentView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shimmer runs only while loading and is stopped when content or an error is shown.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        binding.loadingView.startShimmer();
    }

    @Override
    public void showContent() {
        super.showContent();
        binding.loadingView.stopShimmer();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        binding.loadingView.stopShimmer();
        // The error is also surfaced to the user through OSUtilities.
        OSUtilities.showSystemErrorMessage(e, this);
    }

    /**
     * Shortcut for a non-pull-to-refresh load through the presenter.
     */
    public void loadData() {
        loadData(false);
    }

    /**
     * When the first requested permission is granted the screen restarts itself with the same
     * intent and no transition; a denial or empty result does nothing, and any error is only
     * printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(getIntent());

                // Disable animation
                this.overridePendingTransition(0, 0);

                finish();
            }
        }
        catch(Throwable e) { e.printStackTrace(); }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up button simply closes this screen.
            case android.R.id.home:
                // Back button pressed
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Chooses the query the presenter starts with: a shared link, else the launch extra, else the
     * newest recent search, else a default ordered query. The chosen query is reset to page 1
     * before the presenter is built with the elastic API service.
     */
    @Override
    public VehicleSearchPresenter createPresenter() {
        if(getIntent().getExtras() != null && getIntent().hasExtra(EXTRA_URI)) {
            // this intent is a share deep link
            Uri uri = getIntent().getParcelableExtra(EXTRA_URI);
            // Link parameters are applied on top of a newest-first default, so a link that fails
            // to parse leaves that default query in place after the error is logged.
            searchQuery = new VehicleSearchQuery.Builder().orderByDescending(VehicleSearchQuery.SortParam.CREATE_DATE).build();
            try {
                searchQuery = SharedVehicleSearch.buildQueryFromShareUrl(searchQuery, uri);
            } catch(Exception e) {
                OSUtilities.logFirebaseNonfatalError("Problem with decoding shared search url", e);
                OSUtilities.logFirebaseNonfatalError("Invalid shared search url: " + getIntent().getData(), e);
            }
        }
        else {
            // this intent came from search button
            searchQuery = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SEARCH_QUERY));
        }

        if(searchQuery == null) {
            // search query is not in app, load the most recent one or create default
            loadRecentSearches();
            if(!this.recentSearches.isEmpty()) {
                searchQuery = this.recentSearches.get(0).getQuery();
                // A recent search with coordinates is moved to the device's current location with
                // radius "any" when a location is known.
                if(searchQuery.getLatitude() != null && searchQuery.getLongitude() != null) {
                    Location location = OSUtilities.getUserLocation();
                    if(location != null) {
                        searchQuery = new VehicleSearchQuery.Builder(searchQuery).geopoint(location.getLatitude(), location.getLongitude()).radius("any").build();
                    }
                }
            }
            else {
                // create default
                searchQuery = new VehicleSearchQuery.Builder()
                        .orderByDefault()
                        .build();
                // The default query gets the device location and radius "any" only when a location
                // is available.
                Location location = OSUtilities.getUserLocation();
                if(location != null) {
                    searchQuery = new VehicleSearchQuery.Builder(searchQuery).geopoint(location.getLatitude(), location.getLongitude()).radius("any").build();
                }
            }
        }

        // Make sure we start on first search result page and no data is loaded
        searchQuery.setPageNumber(1);

        return new VehicleSearchPresenter(TraderApp.get(this).getElasticApiService(), searchQuery);
    }

    /**
     * Replaces all rows and redraws the whole list.
     */
    @Override
    public void setData(List<SearchResultsViewType> searchResultsViewTypes) {
        adapter.setItems(searchResultsViewTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    /**
     * Appends one result row, preceded by an ad row when advertising is on and the item counter
     * reaches the next slot. With start and interval both 5, ads land before the 5th, 9th and 13th
     * items, labeled "incontent1", "incontent2", "incontent1".
     */
    @Override
    public void addItem(SearchResultsViewType item) {
        // first, check if it needs dfp view
        if(allowAdvertising) {
            srp_position++;
            // check if dfp is necessary on even or odd page
            if(srp_position == (last_ad_position +  ad_pos_interval)) {
                if(srp_position == ad_pos_start) {
                    currentAdPosition = "incontent1";
                }
                else {
                    currentAdPosition = (currentAdPosition.equals("incontent1"))?"incontent2":"incontent1";
                }

                // add dfp item
                adapter.addItem(new DFPViewModel(new DFPModel(searchQuery, currentAdPosition)));
                // Storing one less than the counter makes each later gap interval minus one items.
                last_ad_position = srp_position-1;
            }
        }
        // Listing rows are added only once the adapter exists.
        if (adapter != null) {
            adapter.addItem(item);
        }
    }

    /**
     * Build VehicleSearchActivity launch intent.
     */
    public static Intent getLaunchIntent(Context context, VehicleSearchQuery query){
        // CLEAR_TOP finishes the activities above an existing instance in the task, so relaunching
        // from here does not stack search screens.
        Intent vehicleSearchIntent = new Intent(context, VehicleSearchActivity.class);
        vehicleSearchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        vehicleSearchIntent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query));
        return vehicleSearchIntent;
    }

    /**
     * Unlike the first helper, this one adds CHECK_FOR_NEAREST and sets no CLEAR_TOP flag.
     */
    public static Intent getLaunchIntent(Context context, VehicleSearchQuery query, Boolean checkForNearest)
    {
        Intent vehicleSearchIntent = new Intent(context, VehicleSearchActivity.class);
        vehicleSearchIntent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query));
        vehicleSearchIntent.putExtra(CHECK_FOR_NEAREST, true);
        return vehicleSearchIntent;
    }

    /**
     * Adds SAVED_SEARCH too, so onCreate adopts the query's zip and radius as the user's location
     * settings.
     */
    public static Intent getLaunchIntentFromSaveSearch(Context context, VehicleSearchQuery query, Boolean checkForNearest)
    {
        Intent vehicleSearchIntent = new Intent(context, VehicleSearchActivity.class);
        vehicleSearchIntent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(query));
        vehicleSearchIntent.putExtra(CHECK_FOR_NEAREST, true);
        vehicleSearchIntent.putExtra(SAVED_SEARCH, true);
        return vehicleSearchIntent;
    }

    /**
     * Carries a shared-search link; createPresenter turns it into a query.
     */
    public static Intent getLaunchIntent(Context context, Uri uri) {
        Intent vehicleSearchIntent = new Intent(context, VehicleSearchActivity.class);
        vehicleSearchIntent.putExtra(EXTRA_URI, uri);
        return vehicleSearchIntent;
    }

    /**
     * The tap is tracked even without a query, but the sheet opens only when one exists.
     */
    public void onClickFilterButton() {
        DWSTracker.trackFirebaseEvent(this, "sr_filter_click");
        if (searchQuery != null) {
            showSearchFilters();
        }
    }

    /**
     * Tracks the tap both as a remote event and as a data track, then opens the save sheet.
     */
    public void onClickSaveSearchButton() {
        DWSTracker.trackFirebaseEvent(this, "sr_save_search_click");
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, "save search");
        showSavedSearchBottomFragment();
    }

    /**
     * The panel is set to GONE right after the slide-down animation starts.
     */
    public void onClickCloseSortOptions() {
        final Animation sliderPushIn = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        sortOptionsListBinding.sortOptions.startAnimation(sliderPushIn);
        sortOptionsListBinding.sortOptions.setVisibility(View.GONE);
    }

    /**
     * Needs sortOptionsChoices filled by getSortType; keys appear in array order with the selected
     * key marked.
     */
    private void createSortOptionsList(String selected) {
        // Load the sort options
        List<String> sortKeys = new ArrayList<>(sortOptionsChoices.keySet());
        sortOptionsAdapter = new SortOptionsAdapter(this, this, sortKeys, selected);
        sortOptionsListBinding.sortOptionsList.setAdapter(sortOptionsAdapter);
    }

    // Reruns search with the chosen sort option
    @Override
    public void resetSort(String choice){
        // Closes the panel, turns the chosen key's value into a sort field and direction, stores
        // it as the preferred sort and relaunches with the rebuilt query.
        onClickCloseSortOptions();
        // Split the string name and direction
        String[] parts = sortOptionsChoices.get(choice).split("-", 2);
        // Splitting at the first dash only, "price-ascending" gives name "price" and direction
        // "ascending".
        String name = parts[0];
        String direction = parts[1];

        // Names not listed below keep FEATURED.
        VehicleSearchQuery.SortParam sortName = VehicleSearchQuery.SortParam.FEATURED;


        // Find the name
        switch (name) {
            case "featured":
                sortName = VehicleSearchQuery.SortParam.FEATURED;
                break;
            case "createDate":
                sortName = VehicleSearchQuery.SortParam.CREATE_DATE;
                break;
            case "price":
                sortName = VehicleSearchQuery.SortParam.PRICE;
                break;
            case "year":
                sortName = VehicleSearchQuery.SortParam.YEAR;
                break;
            case "relevant":
                sortName = VehicleSearchQuery.SortParam.RELEVANT;
                break;
            // Distance sort is kept when the query has a zip or the device location is known; the
            // location case also sets the geopoint and radius. With neither it falls back to
            // newest first.
            case "distance":
                Location location = OSUtilities.getUserLocation();
                if(searchQuery.getZipcode() != null){
                    sortName = VehicleSearchQuery.SortParam.DISTANCE;
                }
                else if (location != null){
                    sortName = VehicleSearchQuery.SortParam.DISTANCE;
                    // Set radius
                    String radius = searchQuery.getRadius() != null ? searchQuery.getRadius() : "any";
                    searchQuery = new VehicleSearchQuery.Builder(searchQuery).geopoint(location.getLatitude(), location.getLongitude()).radius(radius).build();
                }
                else{
                    sortName = VehicleSearchQuery.SortParam.CREATE_DATE;
                    direction = "descending";
                }
                break;
        }

        // Any direction other than "ascending" sorts descending.
        if(direction.equals("ascending")) {
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .orderByAscending(sortName)
                    .build();
        } else {
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .orderByDescending(sortName)
                    .build();
        }

        // The preference stores the raw value string, such as "price-ascending".
        OSUtilities.setUserPreferredSort(sortOptionsChoices.get(choice));
        Intent intent = getLaunchIntent(this, searchQuery);
        startActivity(intent);
    }

    /**
     * Breadcrumb labels come from BreadcrumbList for the current query.
     */
    private ArrayList<String> buildBreadcrumbList(){
        BreadcrumbList list = new BreadcrumbList();
        return list.build(searchQuery);
    }

    /**
     * Hides the keyboard bound to the title field, then slides the save panel out.
     */
    public void onClickCloseSaveSearch() {
        imm.hideSoftInputFromWindow(saveSearchPanelBinding.editSearchTitle.getWindowToken(), 0);
        final Animation sliderPushIn = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        saveSearchPanelBinding.saveSearchPanel.startAnimation(sliderPushIn);
        saveSearchPanelBinding.saveSearchPanel.setVisibility(View.GONE);
    }

    /**
     * A blank or whitespace-only title is ignored and leaves the panel open; otherwise the search
     * is saved with the notify checkbox value and the panel closes.
     */
    public void onClickSaveSearch() {
        // Get the text input for the search title
        String searchTitle = saveSearchPanelBinding.editSearchTitle.getText().toString();

        // Check that the search title has text
        if (searchTitle.trim().isEmpty()) {
            // Do nothing
            return;
        }

        View rootView = findViewById(android.R.id.content);
        MyTraderUser.saveSearch(getApplicationContext(), rootView, searchQuery, searchTitle, saveSearchPanelBinding.notify.isChecked(), null);
        onClickCloseSaveSearch();
    }

    // Tracking for action last page
    @Override
    public void checkActionLastPageTracking() {
        // Counts one listing per call and fires impression tracking when the count reaches a full
        // page of 10 or the total number of results, so with 4 results in all it fires on the
        // fourth call.
        searchQuery.incrementListingsCountForTracking();

        // First check if the currently seen items is equal to SEARCH_RESULT_PAGE_SIZE or is equal to the total
        int seenListings = searchQuery.getListingsCountForTracking();

        if(seenListings == SEARCH_RESULT_PAGE_SIZE || seenListings == pagination.getTotal()) {
            trackActionLastPage();
        }
    }

    /**
     * Fires only when results are on screen; the last visible position decides whether a new page
     * has been scrolled into view past the pagination offset.
     */
    public void trackActionLastPage() {
        // Now confirm from the visible items and fire tracking
        if(adapter != null && binding.recyclerView.getVisibility() == View.VISIBLE) {
            int lastVisibleItem;
            final String pageName = PAGE_NAME;
            // The cast must match the manager the type factory created for the current layout.
            if(getLayout().equals(GRID)) {
                lastVisibleItem = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
            }
            else {
                lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            }

            // when at least a page is visible past the offset, compare against the offset plus 9,
            // otherwise against a single page
            int totalLoadedResults = lastVisibleItem - pagination.getOffset();
            // Offset 10 with last visible 22 gives 12, so the bound becomes 19 and tracking fires
            // since 10 is below 19; with last visible 15 the bound is 10 and nothing fires.
            if(totalLoadedResults >= SEARCH_RESULT_PAGE_SIZE) {
                totalLoadedResults = pagination.getOffset() + 9;
            } else {
                totalLoadedResults = SEARCH_RESULT_PAGE_SIZE;
            }
            final int lastVisibleItem2 = totalLoadedResults;

            if(pagination.getOffset() < lastVisibleItem2) {
                // The context data is built and the listing counter reset on the main thread;
                // sending runs off it. The action carries per-page product data, then the page
                // state is sent without numberonpage, &&products and &&events.
                final Map<String, String> contextData = DWSTracker.vehicleSearchActionData(VehicleSearchActivity.this, pageName, CHANNEL, searchQuery, presenter.getListingsFromSearch());
                //Reset counter
                searchQuery.setTotalListingsForTracking(0);
                // Inside the thread the order matters: the action is sent with the full map before
                // the page-specific keys are removed for the state call and the DWSTracker event.
                new Thread(() -> {
                    MobileCore.trackAction("Vehicle Search Impression", contextData);

                    contextData.remove("numberonpage");
                    contextData.remove("&&products");
                    contextData.remove("&&events");
                    MobileCore.trackState(pageName, contextData);
                    DWSTracker.trackFullStoryEvent(pageName, contextData);
                }).start();
            }
        }
    }

    /**
     * Detaching the adapter releases the row views, and disposing stops a pending zip lookup from
     * reaching this screen after it is gone.
     */
    @Override
    protected void onDestroy() {
        binding.recyclerView.setAdapter(null);
        if(disposable != null){
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Opens the system share flow with the link's text.
     */
    private void handleShareLink(Uri link){
        Intent intent = IntentHelper.createShareTextIntent(link.toString());
        startActivity(intent);
    }

    /**
     *  Display a message when there are 0 results in a search
     */
    @Override
    public void showZeroResultsDialog(){
        // The header is refreshed and content shown so the empty-results section is visible; the
        // word "vehicle" in the message template is swapped for the build's singular noun.
        updateHeader();
        showContent();
        // Keep all the search filters and show a message that says 0 results found
        String vehicle = getResources().getString(R.string.vehicle_singular_lowercase);
        String noResultsSearchText = getResources().getString(R.string.no_results_search_text);
        noResultsSearchText = noResultsSearchText.replace("vehicle", vehicle);
        binding.noResultsDescription.setText(noResultsSearchText);
        binding.noResultsSection.setVisibility(View.VISIBLE);
        // Clearing resets the query to defaults and restarts this screen.
        binding.clearAllFiltersButton.setOnClickListener(view -> VehicleSearchActivity.this.clearToDefaults());
    }

    /**
     * Searches run in a new instance through getLaunchIntent with a fade transition.
     */
    @Override
    public void runSearch(VehicleSearchQuery vehicleSearchQuery) {
        DWSLog.v("DBG", "in runSearch");
        Intent intent = getLaunchIntent(this, vehicleSearchQuery);
        startActivity(intent);
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Restarts with a cleared default query: if the tracking zip resolves to coordinates the query
     * gets them with radius "any" and that radius is stored as the preference; if not, the query
     * has no location. Both paths reuse the current intent, so its other extras carry over, and
     * add the clear-search flag.
     */
    @Override
    public void refreshView(){
        String zip = OSUtilities.getSearchTrackingZip();
        LocationUtils.convertZipToLatLong(getApplicationContext(), zip, (latitude, longitude) -> { // onSuccess
            VehicleSearchQuery searchQuery = new VehicleSearchQuery.Builder()
                    .orderByDefault()
                    .geopoint(latitude, longitude)
                    .build();
            OSUtilities.setUserPreferredRadius("any");
            searchQuery = new VehicleSearchQuery.Builder(searchQuery).radius("any").build();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery));
            intent.putExtra(RefineSearchActivity.EXTRA_CLEAR_SEARCH, "yes");
            startActivity(intent);
            finish();

            VehicleSearchActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, () -> { //onFailure
            VehicleSearchQuery searchQuery = new VehicleSearchQuery.Builder()
                    .orderByDefault()
                    .build();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery));
            intent.putExtra(RefineSearchActivity.EXTRA_CLEAR_SEARCH, "yes");
            startActivity(intent);
            finish();

            VehicleSearchActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }

    /**
     * Empties the popular selections, rebuilds a default query and restarts with the same intent;
     * the current instance finishes before the new one starts.
     */
    private void clearToDefaults(){
        selectedPopularItems.clear();
        resetSearchQueryToDefaults();
        Intent intent = getIntent();
        intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery));
        finish();
        startActivity(intent);

        VehicleSearchActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * With the swipe experiment on, the current page number and loaded listings are saved so the
     * card screen can open at the tapped position; otherwise the detail screen opens for that
     * vehicle's id.
     */
    @Override
    public void onItemClick(RegularSearchViewModel item) {
        if (firebaseRemoteConfig.isSwipingVDPCardsExperimentEnabled()) {
            searchQuery.setPageNumber(presenter.getSearchQueryPageNumber());
            SharedPreferencesUtil.saveObject("listings_from_search_tag", presenter.getListingsFromSearch(), new TypeToken<List<VehicleModel>>() { }.getType());
            Intent intent = VehicleDetailsCardsListActivity.getLaunchIntent(VehicleSearchActivity.this, item.getSearchResultModel().getPosition(), searchQuery);
            startActivity(intent);
        }
        else {
            Intent intent = VehicleDetailsActivity.getIntent(this, item.getSearchResultModel().getVehicleObject().getId());
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume for Adobe lifecycle metrics.
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Rebinds every row when the screen comes back to the foreground.
            adapter.notifyDataSetChanged();
        }
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Highlights the search tab only when a navigation helper is present.
        if (phoneNavigation != null) {
            phoneNavigation.highlightNavItem("search");
        }
    }

    // check is search saved
    private void checkSavedSearches(){
        // Reads locally saved searches on an IO thread and handles the result on the main thread;
        // errors are ignored and leave the save icon unchanged.
        SavedSearchesRepo repo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(TraderApp.get(this).getRealmConfiguration()));
        repo.getSavedSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::isSearchSaved, (e) -> {});
    }

    /**
     * Stops at the first saved search that matches the current query; a null or empty list counts
     * as not saved.
     */
    private void isSearchSaved(List<LocalSavedSearchModel> savedSearches){
        if(savedSearches != null && !savedSearches.isEmpty()) {
            boolean isSearchSaved = false;
            for(LocalSavedSearchModel savedSearch : savedSearches) {
                isSearchSaved = searchQuery.checkForMatchedSearch(savedSearch);
                if(isSearchSaved){
                    break;
                }
            }
            displaySaveOption(isSearchSaved);
        }
        else {
            displaySaveOption(false);
        }
    }

    /**
     * A saved search gets the solid icon and an unclickable save link so it cannot be saved again
     * from here.
     */
    public void displaySaveOption(boolean isSearchSaved) {
        if(isSearchSaved){
            binding.saveSearchLink.setClickable(false);
            binding.saveSearchIcon.setImageResource(R.drawable.icon_favorite_solid_20);
        }
        else {
            binding.saveSearchLink.setClickable(true);
            binding.saveSearchIcon.setImageResource(R.drawable.icon_favorite_20);
        }
    }

    // returns true if given position is an ad placeholder
    private boolean isAdPosition(int position) {
        // position won't be adjusted for the header
        if(position == ad_pos_start || (position % ( ad_pos_interval + 1)) == ad_pos_start) {
            // With start 3 and interval 5 this matches 3, 9, 15 and so on, because each leaves 3
            // when divided by 6.
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * The sheet gets the current query, filter counts and pagination; counts or pagination may
     * still be null if they have not arrived.
     */
    private void showSearchFilters() {
        SearchFilterBottomSheetFragment fragment = SearchFilterBottomSheetFragment.Companion.newInstance(
                searchQuery,
                filterCounts,
                pagination,
                null
        );
        fragment.show(getSupportFragmentManager(), TAG_SEARCH_FILTER_BOTTOM_SHEET);
    }

    /**
     * The reference is kept so the callback can dismiss the sheet before running the new search.
     */
    private void showLocationFilter() {
        DWSTracker.trackGenericDataTrack(this, CHANNEL, PAGE_NAME, TAG_LOCATION);
        locationFilterBottomSheetFragment = LocationFilterBottomSheetFragment.Companion.newInstance(searchQuery,
                (zipcode, locationValue) -> updateLocationData(zipcode, locationValue));
        locationFilterBottomSheetFragment.show(getSupportFragmentManager(), TAG_LOCATION_FILTER_BOTTOM_SHEET);
    }

    /**
     * Closes the sheet, then resolves the zip to coordinates off the main thread. The first
     * result's "lat,long" text is split and parsed; a location value like "25 miles" gives radius
     * "25", non-numeric text gives "any", then zip and radius are stored and the search reruns. An
     * empty zip, empty coordinates or a null location value change nothing; parse or index errors
     * are only printed.
     */
    private void updateLocationData(String zipcode, String locationValue){
        locationFilterBottomSheetFragment.dismiss();
        if(zipcode != null && !zipcode.isEmpty()){
            ElasticLatLongForZipDataSource dataSource = new ElasticLatLongForZipDataSource(TraderApp.get(this).getElasticApiService());
            disposable = dataSource.getData(zipcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            ElasticZipModel geopoint = (ElasticZipModel) response.getResults().get(0);
                            String latLong = geopoint.getLatLong();

                            if (latLong != null && !latLong.isEmpty()) {
                                String geopointValue[] = latLong.split(",");
                                double latitude = Double.parseDouble(geopointValue[0]);
                                double longitude = Double.parseDouble(geopointValue[1]);

                                if(locationValue != null){
                                    String radius = locationValue.replace(" miles","");

                                    if(!NumberUtils.isNumeric(radius)){
                                        radius = "any";
                                    }

                                    OSUtilities.setSearchTrackingZip(zipcode,this);
                                    OSUtilities.setUserPreferredRadius(radius);
                                    searchQuery = new VehicleSearchQuery.Builder(searchQuery).geopoint(latitude, longitude).radius(NumberUtils.isNumeric(radius)? radius : "any").build();
                                    runSearch(searchQuery);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * The title is built like a recent-search title, with the zip placeholder replaced when place
     * text exists.
     */
    private void showSavedSearchBottomFragment() {
        String title = searchQuery.getSearchName(false);
        if(title.contains(ZIPCODE)){
            String cityState = OSUtilities.getPostalCodeFromQueryLatAndLong(this, searchQuery);
            if(cityState != null) {
                title = title.replace(ZIPCODE, cityState);
            }
        }

        MyTraderUser myTraderUser = MyTraderUser.getCurrentUser();
        boolean isLoggedIn = myTraderUser.isLoggedIn();

        // After saving, the link and icon switch to the saved state right away without waiting for
        // a local check.
        SaveSearchBottomSheetFragment saveSearchBottomSheetFragment = SaveSearchBottomSheetFragment.Companion.newInstance(title, isLoggedIn, (searchTitle, isNotify) -> {
            View rootView = findViewById(android.R.id.content);

            MyTraderUser.saveSearch(getApplicationContext(), rootView, searchQuery, searchTitle, isNotify, null);

            if(binding.saveSearchLink != null){
                binding.saveSearchLink.setClickable(false);
            }

            if(binding.saveSearchIcon != null){
                binding.saveSearchIcon.setImageResource(R.drawable.icon_favorite_solid_20);
            }
        });

        saveSearchBottomSheetFragment.show(getSupportFragmentManager(), TAG_SAVE_SEARCH_BOTTOM_SHEET);
    }

    /**
     * Hides the keyboard of the focused view, slides the modal out and hides both it and the modal
     * container only when the animation ends.
     */
    @Override
    public void closeSlideInModal(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = this.getCurrentFocus();
        if(currentView != null) {
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        final Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        view.startAnimation(slideOut);

        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                binding.slideInModalView.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Starts an asynchronous zip lookup whose result goes to addLatLongToQuery; the subscription
     * replaces disposable, and errors are printed.
     */
    private void convertZipToLatLong(String zipcode){
        ElasticLatLongForZipDataSource dataSource = new ElasticLatLongForZipDataSource(TraderApp.get(this).getElasticApiService());
        disposable = dataSource.getData(zipcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addLatLongToQuery, e -> e.printStackTrace());
    }

    /**
     * Writes the first result's latitude and longitude strings into the current query's options
     * map; no results, a null query or other errors are silently ignored, so searchQuery must be
     * set by the time the response arrives.
     */
    private void addLatLongToQuery(ElasticLatLongForZipResult response) {
        try {
            ElasticZipModel geopoint = (ElasticZipModel) response.getResults().get(0);
            String latLong = geopoint.getLatLong();

            if (latLong != null && !latLong.isEmpty()) {
                String geopointValue[] = latLong.split(",");
                // The options map is changed in place, so only the query object the field holds
                // when the response lands is affected.
                searchQuery.getOptions().put("latitude", geopointValue[0]);
                searchQuery.getOptions().put("longitude", geopointValue[1]);
            }
        } catch (Exception ex) {}
    }
}
