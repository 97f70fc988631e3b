/*
 * Builds the home screen: after the layout is inflated it sets a seasonal hero image and sets up a
 * column of sections (recent searches, recently viewed listings, browse by type, top brands,
 * nearby listings, a find-your-vehicle grid and dealers). Each section is shown or hidden
 * depending on the build realm, the drill-down feature toggle and whether data arrives. Taps on
 * tiles, grid items and search controls either build a VehicleSearchQuery and hand it to the
 * injected VehicleSearchNavigation, or start another activity or fragment directly. The view
 * binding is shared by every setup method, and the recently viewed subscription is kept so it can
 * be disposed with the view. The two grid adapters are shared with the show-more toggle.
 */
package com.OBRERIO.traderonline.ui.explore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.analytics.DWSTracker;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery;
import com.OBRERIO.traderonline.data.model.elastic.ElasticDealerQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleQuerySearchDataSource;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.recents.RecentListingsDataSource;
import com.OBRERIO.traderonline.data.recents.RecentSearchModel;
import com.OBRERIO.traderonline.data.seasonal.SeasonalAssets;
import com.OBRERIO.traderonline.databinding.FragmentExploreBinding;
import com.OBRERIO.traderonline.databinding.SearchTriggerLayoutBinding;
import com.OBRERIO.traderonline.ui.MainActivity;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByMakeAdapter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByPresenter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByTopBrandAdapter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByTypeAdapter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypeListBuilder;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseTypesAdapter;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.ui.components.browse_by_section.TopBrandListener;
import com.OBRERIO.traderonline.ui.components.horizontal_dealers_section.HorizontalDealersPresenter;
import com.OBRERIO.traderonline.ui.components.horizontal_vehicles_section.HorizontalVehiclesPresenter;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity;
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity;
import com.OBRERIO.traderonline.ui.deliverytrucks.DeliveryTruckActivity;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchActivity;
import com.OBRERIO.traderonline.ui.recentsearches.RecentSearchHomePresenter;
import com.OBRERIO.traderonline.ui.refinesearch.RefineSearchActivity;
import com.OBRERIO.traderonline.ui.saved.recents.RecentListingsPresenter;
import com.OBRERIO.traderonline.ui.search.CaptureInitialZipcodeActivity;
import com.OBRERIO.traderonline.ui.search.GuidedSearchVocations;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.ui.search.drilldown.DrillDownSearchActivity;
import com.OBRERIO.traderonline.util.AnimationUtilsKt;
import com.OBRERIO.traderonline.util.AppResUtil;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.CustomFirebaseLogger;
import com.OBRERIO.traderonline.util.FirebaseConfig;
import com.OBRERIO.traderonline.util.LocationUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.AndroidEntryPoint;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Hilt-injected fragment that is both the MVP view driven by ExplorePresenter and the
 * TopBrandListener handed to BrowseByTopBrandAdapter, so brand taps come back through onClickItem.
 */
@AndroidEntryPoint
public class ExploreFragment extends Hilt_ExploreFragment<ExploreMvpView, ExplorePresenter> implements ExploreMvpView, TopBrandListener {

    /**
     * Channel argument sent with every event from trackHomePageGenericEvent.
     */
    public static final String CHANNEL = "home";
    /**
     * Assigned in onCreateView and read by every setup and click method, so those must run only
     * while the fragment's view exists.
     */
    private FragmentExploreBinding binding;
    /**
     * Keywords compared against the text after the "|" in each find-your-vehicle item in
     * runCustomSearch; a string switch is exact and case-sensitive, so these must match the
     * resource text character for character.
     */
    private static final String AGRICULTURE = "Agriculture";
    private static final String CONSTRUCTION = "Construction";
    private static final String ELECTRICIAN = "Electrician";
    private static final String LANDSCAPING = "Landscaping";
    private static final String PLUMBING = "Plumbing";
    private static final String CONTRACTOR = "Contractor";
    private static final String CONCRETE = "Concrete";
    private static final String FORESTRY_LOGGING = "Forestry/Logging";
    private static final String MECHANIC = "Mechanic";
    private static final String HVAC = "HVAC";
    private static final String FOOD_AND_BEVERAGE = "Food and beverage";
    private static final String GOVERNMENT_MUNICIPALITY = "Government/Municipality";

    /**
     * Not a switch label: it is the tracking value sent when the Pre-loved item is tapped, so
     * analytics report "used" rather than "pre-loved".
     */
    private static final String USED = "used";
    private static final String ADVENTUROUS = "Adventurous";
    private static final String DELIVERY_MOVING = "Delivery/Moving";

    /**
     * More runCustomSearch keywords; TRAILER, LIFTING, SALVAGE and INDUSTRIAL send no tracking
     * event and only change the query in the equipment realm.
     */
    private static final String CONVENIENT = "Convenient";
    private static final String LIFTING = "Lifting";
    private static final String NEW = "New";
    private static final String DRIVEABLE = "Driveable";
    private static final String SALVAGE = "Salvage";
    private static final String TRAILER = "Trailer";
    private static final String LIGHTWEIGHT = "Lightweight";
    private static final String AFFORDABLE = "Affordable";
    private static final String TOWABLE = "Towable";
    private static final String INDUSTRIAL = "Industrial";
    private static final String PRE_LOVED = "Pre-loved";
    private static final String FAMILY_FRIENDLY = "Family friendly";
    private static final String RECENT = "Recent";

    /**
     * Compared as the string "-1" against each browse model id in setBrowseSection to drop that
     * tile.
     */
    private static final Long NOT_VALID_ID = -1L;

    /**
     * Adapters are kept as fields because setBrowseToTypes and setBrowseToMakes attach them again
     * each time the toggle switches.
     */
    private BrowseByMakeAdapter browseByMakeAdapter;
    private BrowseByTypeAdapter browseByTypeAdapter;
    private BrowseTypesAdapter browseTypesAdapter;
    private BrowseByTopBrandAdapter browseByTopBrandAdapter;
    private SearchTriggerLayoutBinding searchTriggerLayoutBinding;

    /**
     * Holds only the recently viewed subscription; it is disposed in onDestroyView so the result
     * callback cannot reach a binding whose view is gone.
     */
    private Disposable disposable;
    /**
     * Source list for the make tiles passed to BrowseByMakeAdapter in setBrowseSection.
     */
    private List<BrowseByViewModel> topMakeList;
    /**
     * Size of the last recently viewed result; zero hides that section.
     */
    private Integer recentListingsCount;
    /**
     * Filled by loadRecentSearches, which replaces a null value with an empty list, so it is
     * non-null after that call.
     */
    private ArrayList<RecentSearchModel> recentSearches;
    /**
     * Created in onCreate; setBrowseSection reads its make/category default to choose which browse
     * tab starts checked.
     */
    private FirebaseConfig mFirebaseRemoteConfig;

    /**
     * The first adapter shows at most the first four grid items; the second shows the whole list
     * and exists only when there are more than four items.
     */
    private FindYourVehicleGridAdapter findYourVehicleGridAdapter;
    private FindYourVehicleGridAdapter findYourVehicleGridTwoAdapter;

    /**
     * Filled by Hilt before the view lifecycle callbacks run; used for every search launch.
     */
    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    /**
     * Gates the drill-down search flow in setupCarousels and onClickKeywordSearchButton.
     */
    @Inject
    ManagerFeatureToggle featureToggle;

    @Inject
    AppResUtil appResUtil;

    /**
     * Empty constructor marked for injection; all setup happens in the lifecycle callbacks.
     */
    @Inject
    public ExploreFragment() {
    }

    /**
     * Returns the fully qualified class name, e.g. the package name followed by
     * ".ExploreFragment".
     */
    @Override
    protected String currentFragmentName() {
        return getClass().getName();
    }

    /**
     * Shows the what's-new dialog at most while the user flag allows it, then creates the remote
     * config holder that setBrowseSection reads later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Determine if we should display the "What's New" dialog
        int showNewsPopupIdentifier = ResUtil.getInstance().getIdentifier("show_whats_new_popup", "bool", ResUtil.getInstance().getPackageName());
        // The flag is looked up by name at runtime, so each build supplies its own
        // show_whats_new_popup value; both the resource flag and the user flag must be true.
        if (getResources().getBoolean(showNewsPopupIdentifier)
                && MyTraderUser.getCurrentUser().shouldShowWhatsNewPopup()) {
            // Constructing WhatsNewDialog already shows it, so the local is not used again; the
            // user flag is cleared right after.
            WhatsNewDialog dialog = new WhatsNewDialog(getContext());
            MyTraderUser.getCurrentUser().disableShowWhatsNewPopup();
        }
        // Must exist before setBrowseSection runs, since that method calls it without a null
        // check.
        mFirebaseRemoteConfig = new FirebaseConfig();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentExploreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Null when setupRecentlyViewedSection never ran; disposing before super stops a pending
        // emission from touching the view being torn down.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public ExplorePresenter createPresenter() {
        // Each fragment instance gets its own presenter; the click lambdas below call it through
        // the inherited presenter field.
        return new ExplorePresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the search trigger binding is taken before setOnClicks, which
        // dereferences it.
        super.onViewCreated(view, savedInstanceState);

        // home background
        int resId = SeasonalAssets.INSTANCE.homeBackgroundResId(requireContext());
        // SeasonalAssets picks the drawable for the current context, so the hero image can change
        // without layout edits.
        binding.heroImageView.setImageResource(resId);

        // Set base view for search toggle section.
        searchTriggerLayoutBinding = binding.searchTriggerLayout;

        // Sections are built first, then the search bar listeners, then the sell and keyword
        // buttons.
        setupCarousels();
        setOnClicks();

        // Sell button
        binding.sellButton.setOnClickListener(view1 -> goToSellScreen());

        // Clickable search bar
        binding.keywordSearchButton.setOnClickListener(view1 -> onClickKeywordSearchButton());
    }

    /**
     * Builds the home sections in top-to-bottom order; recent searches exist only in the
     * drill-down realms (RV, boat and cycle always; ATV, snow and PWC only when the drill-down
     * toggle is on), and dealers are skipped in the boat realm.
     */
    private void setupCarousels() {
        // The same realm test appears in onClickKeywordSearchButton, so both places must change
        // together to keep the section and the search entry point consistent.
        if (BuildConfigUtils.isRVRealm()
                || BuildConfigUtils.isBoatRealm()
                || BuildConfigUtils.isCycleRealm()
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isATVRealm())
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isSnowRealm())
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isPwcRealm())) {
            // Recent searches section
            setupRecentSearchesSection();
        }

        // Recently Viewed section
        setupRecentlyViewedSection();

        // Browse by type section & browse by make section
        setupBrowseSection();

        // Top brands are set up after the browse section; in the boat realm both sections can be
        // visible.
        setupTopBrandsSection();

        // Near You section
        setupNearbyListingsSection();

        setupFindVehicleSection();

        // Dealer section
        if (!BuildConfigUtils.isBoatRealm()) {
            setupDealerSection();
        }
    }

    /**
     * Sends the tracking event before starting the sell screen.
     */
    private void goToSellScreen() {
        trackHomePageGenericEvent("goToSellScreen");
        startActivity(MainActivity.getSellIntent(getActivity()));
    }

    /**
     * Hides the browse section in PWC, snow and cycle builds; otherwise shows the type list
     * without the first entry whose name contains "All".
     */
    private void setupBrowseSection() {
        if (BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm()) {
            binding.browseSection.setVisibility(View.GONE);
        } else {
            binding.browseLayout.setPresenter(new BrowseByPresenter());
            List<BrowseByViewModel> models = BrowseTypeListBuilder.buildBrowseTypeList();
            for (BrowseByViewModel model : models) {
                // Case-sensitive substring test: a name such as "All Types" matches, while "Small"
                // does not because its "all" is lower case.
                if (model.getName().contains("All")) {
                    // The loop breaks right after the removal, so only the first match is removed
                    // and iteration never resumes over the changed list.
                    models.remove(model);
                    break;
                }
            }
            browseTypesAdapter = new BrowseTypesAdapter(models);
            // Type taps go to presenter.onBrowseByTypeClicked, not the onBrowseIconClicked used by
            // setBrowseSection.
            browseTypesAdapter.setOnItemClickListener((view, position, browseByViewModel) -> presenter.onBrowseByTypeClicked(view, browseByViewModel));
            binding.browseLayout.setAdapter(browseTypesAdapter);
        }
    }
    /**
     * Top brands show only in PWC, snow, cycle and boat builds, using the fixed popular makes
     * list; other realms hide the section.
     */
    private void setupTopBrandsSection() {
        if (BuildConfigUtils.isPwcRealm() || BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm()
                || BuildConfigUtils.isBoatRealm()) {
            List<PopularItemsProperties> popularMakes =  PopularItemsProperties.Companion.getPopularMakes();
            // Passing this registers the fragment as the TopBrandListener, so a tap lands in
            // onClickItem.
            browseByTopBrandAdapter = new BrowseByTopBrandAdapter(popularMakes, this);
            binding.topBrandLayout.setAdapter(browseByTopBrandAdapter);
        } else {
            binding.topBrandSection.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a default-ordered search for one make: the id goes into the makes filter and the name
     * into the display names, then openSearch adds location and launches it.
     */
    @Override
    public void onClickItem(String id, String name) {
        ArrayList<String> ids = new ArrayList<>(Collections.singleton(id));
        ArrayList<String> names = new ArrayList<>(Collections.singleton(name));

        VehicleSearchQuery vehicleSearchQuery = new VehicleSearchQuery.Builder().orderByDefault().makes(ids).build();
        // With one element the join yields just the name, e.g. ["Honda"] becomes "Honda".
        vehicleSearchQuery.setMakeNames(TextUtils.join(", ", names));
        openSearch(vehicleSearchQuery);
    }


    /**
     * Reads saved searches synchronously from preferences, then shows the section only when at
     * least one search exists; otherwise it is hidden.
     */
    private void setupRecentSearchesSection() {
        loadRecentSearches();
        if (recentSearches != null && !recentSearches.isEmpty()) {
            showRecentSearches(recentSearches);
        } else if (binding.recentSearchesSection != null) {
            binding.recentSearchesSection.setVisibility(View.GONE);
        }
    }

    private void showRecentSearches(List<RecentSearchModel> recentSearches) {
        // A new RecentSearchHomePresenter is built on each call around the same list that is
        // passed to setData.
        if (binding.recentSearchesHomeRecycler != null) {
            RecentSearchHomePresenter presenter = new RecentSearchHomePresenter(recentSearches);
            binding.recentSearchesHomeRecycler.setPresenter(presenter, null);
            binding.recentSearchesHomeRecycler.setData(recentSearches);
            binding.recentSearchesHomeRecycler.setTitle(null);
        }

        if (binding.recentSearchesSection != null) {
            binding.recentSearchesSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the list saved as JSON under "RecentSearches" in the private preferences file
     * "shared preferences".
     */
    private void loadRecentSearches() {
        try {
            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
            Gson gson = new Gson();

            // A missing key gives null, which skips parsing and leaves recentSearches as it was.
            String json = sharedPreferences.getString("RecentSearches", null);
            if (json != null) {
                // The anonymous TypeToken subclass keeps the ArrayList<RecentSearchModel> generic
                // type so Gson builds model objects instead of generic maps.
                Type type = new TypeToken<ArrayList<RecentSearchModel>>() {
                }.getType();
                recentSearches = gson.fromJson(json, type);
            }
        } catch (Exception ignored) {
        }

        // Malformed JSON or any other failure is swallowed above, so the screen falls back to an
        // empty list instead of crashing.
        if (recentSearches == null) {
            recentSearches = new ArrayList<>();
        }
    }

    /**
     * Loads recently viewed listings from the local Realm store on the io scheduler and handles
     * them on the main thread.
     */
    private void setupRecentlyViewedSection() {
        RecentListingsDataSource recentListingsDS = new RecentListingsDataSource(TraderApp.get(getContext()).getRealmConfiguration());
        disposable = recentListingsDS.getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty result hides the section; an error is only printed, leaving the
                    // section's visibility as the layout set it.
                    recentListingsCount = result.getResult().size();
                    if (recentListingsCount > 0) {
                        showRecentListings(result.getResult());
                    } else {
                        binding.recentlyViewedSection.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void showRecentListings(List<VehicleModel> recentListingList) {
        // The presenter and setData both receive the same list, and the section becomes visible
        // only after the data is set.
        binding.recentListingsRecycler.setPresenter(new RecentListingsPresenter(recentListingList), null);
        binding.recentListingsRecycler.setData(recentListingList);
        binding.recentListingsRecycler.setTitle(null);
        binding.recentlyViewedSection.setVisibility(View.VISIBLE);
    }

    /**
     * Shows listings near the saved search zip: a null or blank zip hides the section at once;
     * otherwise the zip is converted to coordinates asynchronously.
     */
    private void setupNearbyListingsSection() {
        String locationStr = OSUtilities.getSearchTrackingZip();
        if (locationStr == null || locationStr.trim().isEmpty()) {
            binding.nearbyListingsSection.setVisibility(View.GONE);
            return;
        }
        LocationUtils.convertZipToLatLong(getContext(), locationStr, (lat, lon) -> {
            // Nearest first with radius "any", so distance orders the results without limiting
            // them; page 1 and no filter counts keep the request small.
            VehicleSearchQuery query = new VehicleSearchQuery.Builder().geopoint(lat, lon)
                    .radius("any").orderByAscending(VehicleSearchQuery.SortParam.DISTANCE).build();
            query.setPageNumber(1);
            query.setIsFilterCounts(false);
            // Intent for the full results screen of the same query, handed to the presenter as the
            // section's click action.
            Intent clickActionIntent = vehicleSearchNavigation.getLaunchIntent(requireContext(), query);
            HorizontalVehiclesPresenter presenter = new HorizontalVehiclesPresenter(new ElasticVehicleQuerySearchDataSource(TraderApp.get(getContext()).getElasticApiService(), query), clickActionIntent, true);
            binding.nearbyListingsRecycler.setPresenter(presenter, null);
            binding.nearbyListingsRecycler.loadData(false);
            binding.nearbyListingsSection.setVisibility(View.VISIBLE);
        }, () -> binding.nearbyListingsSection.setVisibility(View.GONE));
    }

    /**
     * Builds one dealer query for both the horizontal row and the show-all link.
     */
    private void setupDealerSection() {
        Map<String, String> map = new HashMap<String, String>();
        Location userLocation = OSUtilities.getUserLocation();
        // With a device location dealers are sorted nearest first within radius "100"; without one
        // they are sorted by name and no coordinates are set.
        if (userLocation != null) {
            map.put("sort", "distance");
            map.put("sortOrder", "ascending");
            map.put("radius", "100");
        } else {
            map.put("sort", "name");
            map.put("sortOrder", "ascending");
        }
        DealerSearchQuery dealerSearchQuery = new DealerSearchQuery(map);
        if (userLocation != null) {
            // Coordinates are stored as strings, e.g. a latitude of 41.5 becomes "41.5".
            dealerSearchQuery.setLatitude(String.valueOf(userLocation.getLatitude()));
            dealerSearchQuery.setLongitude(String.valueOf(userLocation.getLongitude()));
        }
        dealerSearchQuery.setPageNumber(1);
        // The row asks for the first page of ten dealers.
        dealerSearchQuery.setPageSize(10);

        binding.dealerSectionRecycler.setPresenter(new HorizontalDealersPresenter(new ElasticDealerQuerySearchDataSource(TraderApp.get(getContext()).getElasticApiService())));
        binding.dealerSectionShowAllLink.setOnClickListener(view -> launchDealerSearch(dealerSearchQuery));
        // Each dealer tap opens that dealer's detail screen.
        binding.dealerSectionRecycler.setListener(dealer -> startActivity(DealerDetailActivity.getLaunchIntent(getContext(), dealer)));
        binding.dealerSectionRecycler.loadData(false, dealerSearchQuery);
        // The section is invalidated and then made visible as soon as the request starts, before
        // any dealers return.
        binding.dealerSection.invalidate();
        binding.dealerSection.setVisibility(View.VISIBLE);
    }

    private void launchDealerSearch(DealerSearchQuery query) {
        startActivity(DealerSearchActivity.getLaunchIntent(getContext(), query));
    }

    /**
     * Both the keyword frame and the search button go to onClickKeywordSearch, and the filter
     * trigger goes to onClickFilterTrigger.
     */
    private void setOnClicks() {
        // Search bar
        searchTriggerLayoutBinding.keywordSearchFrame.setOnClickListener(view -> onClickKeywordSearch());
        searchTriggerLayoutBinding.searchButton.setOnClickListener(view -> onClickKeywordSearch());
        searchTriggerLayoutBinding.filterTrigger.setOnClickListener(view -> onClickFilterTrigger());
    }

    /**
     * Builds the make and type adapters, drops the tile whose id is "-1", wires both to
     * presenter.onBrowseIconClicked and picks the starting tab.
     */
    private void setBrowseSection() {
        browseByMakeAdapter = new BrowseByMakeAdapter(topMakeList);
        binding.browseByTypeSection.setPresenter(new BrowseByPresenter());
        binding.browseByMakeSection.setPresenter(new BrowseByPresenter());
        List<BrowseByViewModel> models = BrowseTypeListBuilder.buildBrowseTypeList();

        // Remove the tile with the invalid id
        models.removeIf(x -> Objects.equals(x.getId(), NOT_VALID_ID.toString()));

        browseByTypeAdapter = new BrowseByTypeAdapter(models);
        browseByTypeAdapter.setOnItemClickListener((view, position, browseByViewModel) -> presenter.onBrowseIconClicked(view, browseByViewModel));
        browseByMakeAdapter.setOnItemClickListener((view, position, browseByViewModel) -> presenter.onBrowseIconClicked(view, browseByViewModel));

        // Only the exact value "Make" starts on makes; any other value, such as "make" or "Type",
        // starts on types.
        if (mFirebaseRemoteConfig.fetchMakeCategoryDefault().equals("Make")) {
            setBrowseToMakes();
            binding.browseMakesButton.setChecked(true);
        } else {
            setBrowseToTypes();
            binding.browseTypesButton.setChecked(true);
        }
    }

    /**
     * The tracking label depends on whether the filter trigger is visible; both paths then log a
     * Firebase event and open recent searches.
     */
    public void onClickKeywordSearch() {
        if (searchTriggerLayoutBinding.filterTrigger.getVisibility() == View.VISIBLE) {
            trackHomePageGenericEvent("AB-home-SearchField");
        } else {
            trackHomePageGenericEvent("AB-home-KeywordField");
        }
        DWSTracker.trackFirebaseEvent(getContext(), "keyword_search");
        openRecentSearches();
    }

    /**
     * Tracks the filter tap twice (generic and Firebase) and opens refine search.
     */
    public void onClickFilterTrigger() {
        trackHomePageGenericEvent("AB-home-FilterClick");
        DWSTracker.trackFirebaseEvent(getContext(), "filter_home_search");
        openRefineSearch();
    }

    /**
     * When a device location exists, the query is rebuilt from a copy with those coordinates and
     * radius "any"; otherwise it is launched unchanged.
     */
    @Override
    public void openSearch(VehicleSearchQuery query) {
        Location location = OSUtilities.getUserLocation();
        if (location != null) {
            query = new VehicleSearchQuery.Builder(query).geopoint(location.getLatitude(), location.getLongitude()).radius("any").build();
        }
        // Passes true as the third argument, while runCustomSearch passes false for the same call.
        Intent clickActionIntent = vehicleSearchNavigation.getLaunchIntent(requireContext(), query, true);
        startActivity(clickActionIntent);
    }

    @Override
    public void openActivity(Class activityClass) {
        // Only the delivery truck screen sends a tracking event; every class is launched with a
        // plain intent.
        if (activityClass.equals(DeliveryTruckActivity.class)) {
            trackHomePageGenericEvent("Homepage - Popular Category Types - Delivery Trucks");
        }
        startActivity(new Intent(getContext(), activityClass));
    }

    @Override
    public void openRecentSearches() {
        startActivity(new Intent(getContext(), RecentSearchActivity.class));
    }

    @Override
    public void openRefineSearch() {
        startActivity(new Intent(getContext(), RefineSearchActivity.class));
        // Called right after startActivity so the left-slide animations replace the default
        // transition.
        getActivity().overridePendingTransition(R.animator.left_slide_in, R.animator.left_slide_out);
    }

    @Override
    public String getResourceFromId(int id) {
        // Lets the presenter resolve string resources through the fragment.
        return getString(id);

    }

    /**
     * Marks the types tab selected by color, attaches the type adapter and swaps visibility so
     * only one browse list shows.
     */
    private void setBrowseToTypes() {
        binding.browseMakesButton.setTextColor(ResUtil.getInstance().getColor(R.color.browse_toggle_text_unselected));
        binding.browseTypesButton.setTextColor(ResUtil.getInstance().getColor(R.color.browse_toggle_text_selected));
        binding.browseByTypeSection.setAdapter(browseByTypeAdapter);
        binding.browseByMakeSection.setVisibility(View.GONE);
        binding.browseByTypeSection.setVisibility(View.VISIBLE);
    }

    private void setBrowseToMakes() {
        binding.browseTypesButton.setTextColor(ResUtil.getInstance().getColor(R.color.browse_toggle_text_unselected));
        binding.browseMakesButton.setTextColor(ResUtil.getInstance().getColor(R.color.browse_toggle_text_selected));
        // The make adapter is attached at switch time, so browseByMakeAdapter must be built before
        // this runs.
        binding.browseByMakeSection.setAdapter(browseByMakeAdapter);
        binding.browseByTypeSection.setVisibility(View.GONE);
        binding.browseByMakeSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void trackHomePageGenericEvent(String value) {
        // Every event uses the "home" channel and the "home/index" page; only the value differs.
        DWSTracker.trackGenericDataTrack(getActivity(), CHANNEL, "home/index", value);
    }

    /**
     * Reads the grid item strings; the first two-column grid gets at most four items, e.g. 10
     * items show items 0 to 3, while 3 items show all three.
     */
    private void setupFindVehicleSection() {
        List<String> vdpList = Arrays.asList(ResUtil.getInstance().getStringArray(R.array.findyourVehicleItems));
        // subList is a view over the array-backed list, so the first adapter and the full list
        // share the same strings.
        List<String> vpdListOne = vdpList.subList(0, Math.min(vdpList.size(), 4));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.findYourVehicleGrid.setLayoutManager(layoutManager);
        findYourVehicleGridAdapter = new FindYourVehicleGridAdapter(getContext(), vpdListOne, layoutManager);
        binding.findYourVehicleGrid.setAdapter(findYourVehicleGridAdapter);
        findYourVehicleGridAdapter.setOnItemClickListener((view, position, item) -> runCustomSearch(item));

        // Only with more than four items are the full grid, its adapter and the show-more link set
        // up; with four or fewer the link keeps its layout visibility.
        if (vdpList.size() > 4) {
            GridLayoutManager layoutManagerTwo = new GridLayoutManager(getContext(), 2);
            binding.findYourVehicleGridFull.setLayoutManager(layoutManagerTwo);
            findYourVehicleGridTwoAdapter = new FindYourVehicleGridAdapter(getContext(), vdpList, layoutManagerTwo);
            binding.findYourVehicleGridFull.setAdapter(findYourVehicleGridTwoAdapter);
            findYourVehicleGridTwoAdapter.setOnItemClickListener((view, position, item) -> runCustomSearch(item));
            binding.showMoreItems.setOnClickListener(view -> openCloseAdditionalItems());
            binding.showMoreItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles between the short and full grid by checking whether the full grid is GONE, also
     * switching the link text and arrow; the listener exists only when the full grid adapter was
     * created.
     */
    private void openCloseAdditionalItems() {
        if (binding.findYourVehicleGridFull.getVisibility() == View.GONE) {
            binding.findYourVehicleGrid.setVisibility(View.GONE);
            // Copies the short grid's tallest row height to the full grid before it fades in, so
            // rows shared by both grids keep the same height.
            findYourVehicleGridTwoAdapter.updateRowMaxHeight(findYourVehicleGridAdapter.getRowMaxHeight());
            AnimationUtilsKt.fadeInAndShow(binding.findYourVehicleGridFull);
            binding.showMoreItems.setText(StringUtils.underLineString(getString(R.string.vdp_show_less_text)));
            binding.showMoreItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_24, 0);

        } else {
            binding.findYourVehicleGridFull.setVisibility(View.GONE);
            AnimationUtilsKt.fadeInAndShow(binding.findYourVehicleGrid);
            binding.showMoreItems.setText(StringUtils.underLineString(getString(R.string.vdp_show_more_text)));
            binding.showMoreItems.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_24, 0);
        }
    }

    /**
     * Turns a grid item into a search: the base query sorts featured listings first, and the
     * keyword after "|" picks extra filters.
     */
    private void runCustomSearch(String model) {
        VehicleSearchQuery vehicleSearchQuery = new VehicleSearchQuery.Builder().orderByDescending(VehicleSearchQuery.SortParam.FEATURED).build();
        // split takes a regex, so "|" is escaped; unescaped it would split between every
        // character. An item such as "Find|Recent" gives modelArray[1] = "Recent".
        String modelArray[] = model.split("\\|");
        // An item with no "|" or an unknown keyword keeps the base query; with several "|" only
        // the second segment is checked.
        if (modelArray.length > 1) {

            switch (modelArray[1]) {
                case PRE_LOVED:
                    trackHomePageGenericEvent(USED.toLowerCase());
                    // Most cases copy the current query through Builder(query), so the featured
                    // sort and other settings carry over and only the new filter is added.
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).condition(VehicleSearchQuery.Condition.USED).build();
                    break;

                case ADVENTUROUS:
                    trackHomePageGenericEvent(ADVENTUROUS.toLowerCase());
                    // One fixed category id is paired with a display name that is set on the query
                    // after build.
                    List<String> adventurousList = new ArrayList<>(List.of("2001475"));
                    List<String> adventurousNamesList = new ArrayList<>(List.of("Stand Up"));
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(adventurousList).build();
                    vehicleSearchQuery.setCategoryNames(String.join(",", adventurousNamesList));
                    break;

                case ELECTRICIAN:
                    trackHomePageGenericEvent(ELECTRICIAN.toLowerCase());
                    // Category ids come from the vocation table for the electrician vocation in
                    // every realm.
                    List<String> electricianIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.ELECTRICIAN.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(electricianIds).build();
                    break;
                case MECHANIC:
                    trackHomePageGenericEvent(MECHANIC.toLowerCase());
                    // Truck builds filter only by the vocation's categories; other realms also set
                    // guided search with the vocation id and store the category names for display.
                    if (BuildConfigUtils.isTruckRealm()) {
                        List<String> mechanicIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.MECHANIC.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(mechanicIds).build();
                    } else {
                        List<String> vocationsID = new ArrayList<>(List.of(GuidedSearchVocations.MECHANIC.getId())) ;
                        List<String> selectedCategories = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.MECHANIC.getId());
                        List<String> selectedCategoriesNames = GuidedSearchVocations.Companion.getListCategoriesNamesByCurrentVocation(GuidedSearchVocations.MECHANIC.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).guidedSearch(vocationsID).categories(selectedCategories).build();
                        vehicleSearchQuery.setCategoryNames(String.join(",", selectedCategoriesNames));
                    }
                    break;
                case RECENT:
                    trackHomePageGenericEvent(RECENT.toLowerCase());
                    // Overrides the featured sort with newest first.
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).orderByDescending(VehicleSearchQuery.SortParam.CREATE_DATE).build();
                    break;
                case AFFORDABLE:
                    // Price range runs from 0 to the realm's affordable_price_value integer
                    // resource; a Firestore record is written before the query is built.
                    int affordablePrice = ResUtil.getInstance().getInteger(R.integer.affordable_price_value);
                    trackHomePageGenericEvent(AFFORDABLE.toLowerCase());
                    CustomFirebaseLogger.writeFirestoreAffordableViewedCollection(getContext());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).priceRange(0, affordablePrice).build();
                    break;
                case CONSTRUCTION:
                    trackHomePageGenericEvent(CONSTRUCTION.toLowerCase());
                    // Construction has three variants: a fixed master class in equipment builds,
                    // vocation categories in truck builds, and guided search with names elsewhere.
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227317744"))).build();
                    } else if (BuildConfigUtils.isTruckRealm()) {
                        List<String> truckSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.CONSTRUCTION.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(truckSearchIds).build();
                    } else {
                        List<String> vocationsID = new ArrayList<>(List.of(GuidedSearchVocations.CONSTRUCTION.getId()));
                        List<String> selectedCategories = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.CONSTRUCTION.getId());
                        List<String> selectedCategoriesNames = GuidedSearchVocations.Companion.getListCategoriesNamesByCurrentVocation(GuidedSearchVocations.CONSTRUCTION.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).guidedSearch(vocationsID).categories(selectedCategories).build();
                        vehicleSearchQuery.setCategoryNames(String.join(",", selectedCategoriesNames));
                    }
                    break;
                case FAMILY_FRIENDLY:
                    // The minimum sleeping capacity comes from a resource and the upper argument
                    // is passed as 0.
                    int familyFriendlyMinSleep = ResUtil.getInstance().getInteger(R.integer.family_friendly_min_sleep_value);
                    trackHomePageGenericEvent(FAMILY_FRIENDLY.toLowerCase());
                    CustomFirebaseLogger.writeFirestoreFamilyFriendlyViewedCollection(getContext());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).sleepingCapacityRange(familyFriendlyMinSleep, 0).build();
                    break;
                case DRIVEABLE:
                    trackHomePageGenericEvent(DRIVEABLE.toLowerCase());
                    // Four fixed class ids make up the driveable filter.
                    List<String> driveableClassList = new ArrayList<>(Arrays.asList("198067", "198068", "198069", "198074"));
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).classes(driveableClassList).build();
                    break;
                case TRAILER:
                    // Outside the equipment realm this keyword leaves the base query unchanged and
                    // sends no tracking event.
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227379124"))).build();
                    }
                    break;
                case LIFTING:
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227318464"))).build();
                    }
                    break;
                case SALVAGE:
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227318466"))).build();
                    }
                    break;
                case AGRICULTURE:
                    trackHomePageGenericEvent(AGRICULTURE.toLowerCase());
                    // Agriculture follows the same three realm variants as construction.
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227317746"))).build();
                    } else if (BuildConfigUtils.isTruckRealm()) {
                        List<String> truckSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.AGRICULTURE.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(truckSearchIds).build();
                    } else {
                        List<String> vocationsID = new ArrayList<>(List.of(GuidedSearchVocations.AGRICULTURE.getId()));
                        List<String> selectedCategories = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.AGRICULTURE.getId());
                        List<String> selectedCategoriesNames = GuidedSearchVocations.Companion.getListCategoriesNamesByCurrentVocation(GuidedSearchVocations.AGRICULTURE.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).guidedSearch(vocationsID).categories(selectedCategories).build();
                        vehicleSearchQuery.setCategoryNames(String.join(",", selectedCategoriesNames));
                    }
                    break;
                case CONVENIENT:
                    trackHomePageGenericEvent(CONVENIENT.toLowerCase());
                    // Starts from a new builder, so the featured sort is dropped and results are
                    // nearest first; coordinates are added only when a location is known.
                    VehicleSearchQuery.Builder vehicleSearchQueryBuilder = new VehicleSearchQuery.Builder().orderByAscending(VehicleSearchQuery.SortParam.DISTANCE);
                    Location location = OSUtilities.getUserLocation();
                    if (location != null) {
                        vehicleSearchQueryBuilder.geopoint(location.getLatitude(), location.getLongitude())
                                .radius("any");
                    }
                    vehicleSearchQuery = vehicleSearchQueryBuilder.build();
                    break;
                case CONCRETE:
                    trackHomePageGenericEvent(CONCRETE.toLowerCase());
                    // The concrete, forestry, government, plumbing, HVAC, food, landscaping and
                    // delivery cases apply only the vocation's category ids, with no category
                    // names.
                    List<String> concreteSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.CONCRETE.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(concreteSearchIds).build();
                    break;
                case CONTRACTOR:
                    trackHomePageGenericEvent(CONTRACTOR.toLowerCase());
                    // Contractor follows the truck versus guided search split used by mechanic.
                    if (BuildConfigUtils.isTruckRealm()) {
                        List<String> truckSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.CONTRACTOR.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(truckSearchIds).build();
                    } else {
                        List<String> vocationsID = new ArrayList<>(List.of(GuidedSearchVocations.CONTRACTOR.getId()));
                        List<String> selectedCategories = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.CONTRACTOR.getId());
                        List<String> selectedCategoriesNames = GuidedSearchVocations.Companion.getListCategoriesNamesByCurrentVocation(GuidedSearchVocations.CONTRACTOR.getId());
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).guidedSearch(vocationsID).categories(selectedCategories).build();
                        vehicleSearchQuery.setCategoryNames(String.join(",", selectedCategoriesNames));
                    }
                    break;
                case FORESTRY_LOGGING:
                    trackHomePageGenericEvent(FORESTRY_LOGGING.toLowerCase());
                    List<String> forestSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.FORESTRY_LOGGING.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(forestSearchIds).build();
                    break;
                case GOVERNMENT_MUNICIPALITY:
                    trackHomePageGenericEvent(GOVERNMENT_MUNICIPALITY.toLowerCase());
                    List<String> governmentSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.GOVERNMENT_MUNICIPALITY.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(governmentSearchIds).build();
                    break;
                case PLUMBING:
                    trackHomePageGenericEvent(PLUMBING.toLowerCase());
                    List<String> plumbingSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.PLUMBING.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(plumbingSearchIds).build();
                    break;
                case HVAC:
                    trackHomePageGenericEvent(HVAC.toLowerCase());
                    List<String> hvacSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.HVAC.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(hvacSearchIds).build();
                    break;
                case FOOD_AND_BEVERAGE:
                    trackHomePageGenericEvent(FOOD_AND_BEVERAGE.toLowerCase());
                    List<String> foodAndBeverageSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.FOOD_AND_BEVERAGE.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(foodAndBeverageSearchIds).build();
                    break;
                case LANDSCAPING:
                    trackHomePageGenericEvent(LANDSCAPING.toLowerCase());
                    List<String> landscapingSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.LANDSCAPING.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(landscapingSearchIds).build();
                    break;
                case DELIVERY_MOVING:
                    trackHomePageGenericEvent(DELIVERY_MOVING.toLowerCase());
                    List<String> deliveryMovingSearchIds = GuidedSearchVocations.Companion.getListCategoriesIdsByCurrentVocation(GuidedSearchVocations.DELIVERY_MOVING.getId());
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).categories(deliveryMovingSearchIds).build();
                    break;
                case NEW:
                    trackHomePageGenericEvent(NEW.toLowerCase());
                    // Restricts results to new condition, the counterpart of the used filter set
                    // for Pre-loved.
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).condition(VehicleSearchQuery.Condition.NEW).build();
                    break;

                case LIGHTWEIGHT:
                    trackHomePageGenericEvent(LIGHTWEIGHT.toLowerCase());
                    // Gross vehicle weight is limited to the range 0 to 4000.
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).grossVehicleWeightRange(0, 4000).build();
                    break;
                case TOWABLE:
                    trackHomePageGenericEvent(TOWABLE.toLowerCase());
                    // Eight fixed class ids make up the towable filter.
                    ArrayList<String> towableClassList = new ArrayList<>(Arrays.asList(
                            "198070",
                            "139350904",
                            "198071",
                            "198072",
                            "2440298492",
                            "198073",
                            "2440298574",
                            "2440298575"
                    ));
                    vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).classes(towableClassList).build();
                    break;
                case INDUSTRIAL:
                    // Like TRAILER, this keyword only applies in the equipment realm.
                    if (BuildConfigUtils.isEquipmentRealm()) {
                        vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).masterClass(new ArrayList<>(List.of("1227317750"))).build();
                    }
                    break;
            }
        }

        // Applied after the switch, so in snow and PWC builds every keyword, and the no-keyword
        // case, go through setFirstClass.
        if (BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isPwcRealm()) {
            vehicleSearchQuery = VehicleSearchQuery.setFirstClass(vehicleSearchQuery);
        }
        // Location is added last in every case, overwriting any coordinates set earlier with the
        // same values and radius "any".
        Location location = OSUtilities.getUserLocation();
        if (location != null) {
            vehicleSearchQuery = new VehicleSearchQuery.Builder(vehicleSearchQuery).geopoint(location.getLatitude(), location.getLongitude()).radius("any").build();
        }
        // Launched with false as the third argument, unlike openSearch.
        Intent clickActionIntent = vehicleSearchNavigation.getLaunchIntent(requireContext(), vehicleSearchQuery, false);
        startActivity(clickActionIntent);
    }

    /**
     * Drill-down realms open the drill-down screen with no preset; other realms need a saved zip
     * first and otherwise open the keyword search fragment.
     */
    private void onClickKeywordSearchButton() {
        if (BuildConfigUtils.isRVRealm()
                || BuildConfigUtils.isBoatRealm()
                || BuildConfigUtils.isCycleRealm()
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isATVRealm())
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isSnowRealm())
                || (featureToggle.isEnabled(FeatureKey.FEATURE_DRILLDOWN_SEARCH) && BuildConfigUtils.isPwcRealm())) {
            startActivity(DrillDownSearchActivity.getLaunchIntent(requireContext(), null));
        } else {
            // Only null counts as missing here, so a blank zip still opens keyword search, unlike
            // setupNearbyListingsSection, which also hides on blank.
            if (OSUtilities.getSearchTrackingZip() == null) {
                startActivity(new Intent(getContext(), CaptureInitialZipcodeActivity.class));
            } else {
                KeywordSearchFragment keywordSearchFragment = new KeywordSearchFragment();
                FragmentManager mFragmentManager = requireActivity().getSupportFragmentManager();
                // The four animations are enter, exit, pop-enter and pop-exit; addToBackStack lets
                // Back pop the keyword fragment and return to this screen.
                mFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_from_right,
                                R.anim.slide_to_left,
                                R.anim.slide_from_left,
                                R.anim.slide_to_right
                        )
                        .replace(R.id.fragment_container, keywordSearchFragment)
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    /**
     * Dialog that builds and shows itself inside its constructor, so creating an instance is
     * enough to display it.
     */
    public static class WhatsNewDialog extends Dialog {

        @SuppressLint("InflateParams")
        public WhatsNewDialog(Context context) {
            super(context);
            View.inflate(context, R.layout.dialog_whats_new, null);

            // The title feature must be requested before setContentView; Android rejects a window
            // feature request after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_whats_new);

            // Populate UI elements
            TextView newsTextView = findViewById(R.id.news_text);
            // The news text comes from a fixed string resource rather than from the caller.
            newsTextView.setText(R.string.app_update_news_text);

            Button actionBtn = findViewById(R.id.action);
            // Only the dismiss button is offered; the action button is hidden.
            actionBtn.setVisibility(View.GONE);

            Button dismissBtn = findViewById(R.id.dismiss);
            dismissBtn.setOnClickListener(v -> dismiss());

            // Window backgrounds are set once the dialog is shown; the rounded drawable set second
            // replaces the transparent one.
            setOnShowListener(dialog -> {
                Window dialogWindow = ((Dialog) dialog).getWindow();
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
            });

            // Shown from the constructor, after the listeners are in place so the show listener
            // fires for this first display.
            show();
        }
    }
}
