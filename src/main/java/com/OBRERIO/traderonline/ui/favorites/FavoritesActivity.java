/*
 * Shows the user's saved vehicle listings, saved searches and saved dealers as three tabs that
 * share one placeholder panel; when the saved-refactor feature toggle is on, it only reveals a
 * fragment container and runs none of the tab logic. Each tab follows the same path: a load method
 * sets the tab's loading flag and reads a local Realm-backed repository on the io scheduler. The
 * result lands in the tab's list field on the main thread, and a setup method wires the
 * RecyclerView and calls syncViewWithCurrentTab to choose between spinner, list and placeholder.
 * Listings and searches first run an account sync on a background thread when the user is logged
 * in and no sync is running; listings then fetch full vehicle records by ad id and reorder them
 * into saved order. currentSelection, the three loading flags and the three lists are the state
 * that the show, sync and placeholder methods read, and subscriptions are collected in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.OBRERIO.traderonline.ui.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.OBRERIO.traderonline.MyTrader;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.DealerModel;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.RemoteDealerModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSortableDataSource;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo;
import com.OBRERIO.traderonline.data.saveddealers.local.LocalSavedDealersDataSource;
import com.OBRERIO.traderonline.data.savedlistings.SavedListingsRepo;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingModel;
import com.OBRERIO.traderonline.data.savedlistings.local.LocalSavedListingsDataSource;
import com.OBRERIO.traderonline.data.savedsearches.SavedSearchesRepo;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel;
import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchesDataSource;
import com.OBRERIO.traderonline.databinding.ActivityFavoritesBinding;
import com.OBRERIO.traderonline.ui.dealerdetail.DealerDetailActivity;
import com.OBRERIO.traderonline.ui.dealersearch.DealerSearchActivity;
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation;
import com.OBRERIO.traderonline.ui.vehicledetail.current.VehicleDetailsActivity;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.PhoneNavigation;
import com.OBRERIO.traderonline.util.customalertdialog.CustomAlertDialog;
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FavoritesActivity extends Hilt_FavoritesActivity implements
        FavoriteListingsAdapter.EventListener,
        FavoriteSearchesAdapter.EventListener,
        FavoriteDealersAdapter.EventListener {
    static final String TAG = FavoritesActivity.class.getSimpleName();
    /**
     * String.replace swaps every occurrence of these literal tokens in the placeholder strings.
     * Because "vehicles" contains "vehicle", a title holding the plural would also have its
     * singular part replaced.
     */
    static final String VEHICLE_KEYWORD = "vehicle";
    static final String VEHICLES_KEYWORD = "vehicles";
    /**
     * Key written by getLaunchIntent and read once in onCreate. Its value must be one of the three
     * tab keys below and must not be null, because currentSelection is later used with equals and
     * switch.
     */
    static final String EXTRA_CURRENT_TAB = "current tab";
    private ActivityFavoritesBinding binding;

    /**
     * Holds "listings", "searches" or "dealers". Any other value matches no case, so every tab
     * panel stays hidden and hasDataForCurrentTab returns false.
     */
    private String currentSelection;

    /**
     * These keys are also the values callers pass as the EXTRA_CURRENT_TAB extra.
     */
    private static final String LISTINGS = "listings";
    private static final String SEARCHES = "searches";
    private static final String DEALERS = "dealers";
    /**
     * Fragment-manager tag for the delete-confirmation bottom sheet shown by deleteSavedItem.
     */
    private static final String DELETE_FAVORITE_ITEM_BOTTOM_SHEET_FRAGMENT = "DeleteFavoriteItemBottomSheetFragment";

    @Inject
    VehicleSearchNavigation vehicleSearchNavigation;

    private FavoriteListingsAdapter favoriteListingsAdapter;
    private SavedListingsRepo savedListingsRepo;
    /**
     * Vehicles in saved order as built by sortByDefault. deleteSavedListing edits this same list
     * in place.
     */
    private List<VehicleModel> savedListingList;
    /**
     * True from the start of a listings load until its success or error callback. The show methods
     * and syncViewWithCurrentTab read it to show the spinner instead of the placeholder.
     */
    private boolean isListingsLoading = false;
    /**
     * Ids of the locally saved listings, in the order the repository returned them. sortByDefault
     * uses this order to rearrange the fetched vehicles.
     */
    private List<Long> adIds;

    private FavoriteSearchesAdapter favoriteSearchesAdapter;
    private SavedSearchesRepo savedSearchesRepo;
    private List<LocalSavedSearchModel> savedSearchList;
    /**
     * Set at the start of loadSavedSearches and cleared in both getSavedSearches callbacks.
     */
    private boolean isSearchesLoading = false;

    private FavoriteDealersAdapter favoriteDealersAdapter;
    private SavedDealersRepo savedDealersRepo;
    /**
     * isAnyTabLoading reads this flag, so a dealer load in flight also holds back onResume's
     * reload of another empty tab.
     */
    private boolean isDealersLoading = false;

    @Inject
    ManagerFeatureToggle featureToggle;

    private PhoneNavigation phoneNavigation;

    private List<DealerModel> savedDealerList;
    /**
     * Holds the most recent listings or searches subscription. It is also added to disposables, so
     * overwriting it does not leak the earlier one.
     */
    private Disposable disposable;
    /**
     * Tracks each subscription made in this class except the dealer deletion. Once it is disposed
     * in onDestroy, RxJava disposes any disposable added afterwards right away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private static final String NATIONWIDE = "nationwide";
    private static final String WITHIN = "within";
    private static final String OF = "of";
    private static final String MILES = "miles";

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any method below touches a view.
        binding = ActivityFavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without the extra the screen opens on the listings tab.
        if (getIntent().hasExtra(EXTRA_CURRENT_TAB)) {
            currentSelection = getIntent().getStringExtra(EXTRA_CURRENT_TAB);
        } else {
            currentSelection = LISTINGS;
        }

        // Returning here leaves every repository and adapter null. onResume checks the same
        // toggle, so no tab method runs on this path.
        if (featureToggle.isEnabled(FeatureKey.FEATURE_SAVED_REFACTOR)) {
            binding.favoritesContainer.setVisibility(View.GONE);
            binding.favoritesFragmentContainer.setVisibility(View.VISIBLE);
            return;
        }

        binding.favoritesFragmentContainer.setVisibility(View.GONE);
        binding.favoritesContainer.setVisibility(View.VISIBLE);
        // Both loads start here and finish asynchronously, usually after the click listeners and
        // the first syncViewWithCurrentTab below have run.
        setUpSavedListings();
        setUpSavedSearches();

        // The bool resource is looked up by name at runtime. getIdentifier returns 0 when the name
        // is absent, and getBoolean(0) then throws Resources.NotFoundException, so every build
        // must define it.
        int showSavedDealers = getResources().getIdentifier("showSavedDealersSection", "bool", getPackageName());
        if(getResources().getBoolean(showSavedDealers)) {
            setUpSavedDealers();
        } else {
            // With the dealers button gone, the weight sum is lowered to 2 to match the two
            // buttons left. savedDealersRepo and favoriteDealersAdapter stay null on this path.
            binding.dealersButton.setVisibility(View.GONE);
            binding.buttonWrapper.setWeightSum(2);
        }

        // Tab taps go through the show methods, which load on demand when a tab has no data yet.
        binding.listingsButton.setOnClickListener(view -> this.showListings());
        binding.searchesButton.setOnClickListener(view -> this.showSearches());
        binding.dealersButton.setOnClickListener(view -> this.showDealers());

        // Show the selected tab
        this.syncViewWithCurrentTab();
    }

    /**
     * Selects the listings tab and highlights its button. It shows the spinner if a load is
     * running, starts a new load if the list is null or empty, or reveals the list. Unlike
     * syncViewWithCurrentTab, an empty list triggers a reload here; the placeholder appears later
     * from setupListingSection when the load comes back empty.
     */
    private void showListings() {
        currentSelection = LISTINGS;
        binding.placeHolderText.setVisibility(View.GONE);
        binding.searchesButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.dealersButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.listingsButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
        binding.contentSearchesView.setVisibility(View.GONE);
        binding.contentDealersView.setVisibility(View.GONE);

        if(isListingsLoading) {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentListingsView.setVisibility(View.VISIBLE);
            binding.contentListingsView.setRefreshing(true);
        }
        else if (savedListingList == null || savedListingList.isEmpty()) {
            loadSavedListings(false);
        } else {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentListingsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same three-way choice as showListings for the searches tab. loadSavedSearches does not make
     * the panel visible itself, so after tapping an empty searches tab the area stays blank until
     * getSavedSearches calls back.
     */
    private void showSearches() {
        currentSelection = SEARCHES;
        binding.placeHolderText.setVisibility(View.GONE);
        binding.dealersButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.listingsButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.searchesButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
        binding.contentListingsView.setVisibility(View.GONE);
        binding.contentDealersView.setVisibility(View.GONE);

        if(isSearchesLoading) {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentSearchesView.setVisibility(View.VISIBLE);
            binding.contentSearchesView.setRefreshing(true);
        } else if (savedSearchList == null || savedSearchList.isEmpty()) {
            loadSavedSearches(false);
        } else {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentSearchesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same three-way choice for the dealers tab. As with searches, loadSavedDealers does not turn
     * on the spinner, so the panel stays blank until the repository answers.
     */
    private void showDealers() {
        currentSelection = DEALERS;
        binding.placeHolderText.setVisibility(View.GONE);
        binding.listingsButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.searchesButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.dealersButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
        binding.contentListingsView.setVisibility(View.GONE);
        binding.contentSearchesView.setVisibility(View.GONE);

        if(isDealersLoading) {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentDealersView.setVisibility(View.VISIBLE);
            binding.contentDealersView.setRefreshing(true);
        } else if(savedDealerList == null || savedDealerList.isEmpty()) {
            loadSavedDealers(false);
        } else {
            binding.placeHolderText.setVisibility(View.GONE);
            binding.contentDealersView.setVisibility(View.VISIBLE);
        }
    }

    ///region [Listings]

    private void setUpSavedListings() {
        // Create the saved listings repo
        savedListingsRepo = new SavedListingsRepo(new LocalSavedListingsDataSource(
                TraderApp.get(this).getRealmConfiguration()));

        // Create new instance of adapter
        favoriteListingsAdapter = new FavoriteListingsAdapter(FavoritesActivity.this);

        // Load the saved listings
        loadSavedListings(false);
    }

    /**
     * Runs after each successful listings fetch. It sets a new layout manager and rebinds the
     * adapter every time, and the placeholder is requested only when listings is the visible tab.
     */
    private void setupListingSection() {
        if (savedListingList == null || savedListingList.isEmpty()) {
            if(currentSelection.equals(LISTINGS)) {
                showPlaceHolder(LISTINGS);
            }
        } else {
            // Set the layout manager
            binding.savedListingsView.setLayoutManager(new GridLayoutManager(FavoritesActivity.this, 1));

            // Setup the listeners
            favoriteListingsAdapter.setOnItemClickListener((v, position, item) -> viewSavedListing(item));

            // Setup the adapter
            binding.savedListingsView.setAdapter(favoriteListingsAdapter);

            // Setup the refresh listeners
            binding.contentListingsView.setOnRefreshListener(() -> loadSavedListings(true));
            // The pull-to-refresh listener is attached only once data exists; with an empty list
            // the placeholder covers this view instead.
            binding.contentListingsView.setVisibility(View.VISIBLE);
            binding.savedListingsView.setVisibility(View.VISIBLE);
        }
        // This call makes the buttons and panels match currentSelection even when the load
        // finished for a tab that is not shown, because it hides the other tabs' content.
        syncViewWithCurrentTab();
    }

    /**
     * Fills the shared placeholder panel with the image, title, body and button for one tab,
     * rebinds the action button and hides that tab's list. It returns at once unless type is the
     * current tab, so callers may call it without checking.
     */
    private void showPlaceHolder(String type) {
        if (!type.equals(currentSelection)) return;

        String vehicleVariant;
        String vehicleVariants;
        // Only the singular word changes between builds; the plural string is the same in both.
        if (BuildConfigUtils.isTruckRealm()) {
            vehicleVariant = getResources().getString(R.string.favorites_vehicle_type_lowercase);
        } else {
            vehicleVariant = getResources().getString(R.string.favorites_vehicle_type);
        }
        vehicleVariants = getResources().getString(R.string.favorites_vehicle_type_plural);

        int drawable, title;
        String titleText;
        String bodyText;
        String buttonText;

        // Raises the placeholder above its sibling content views so it draws over them.
        binding.placeHolderText.bringToFront();

        switch (type) {
            case SEARCHES:
                drawable = R.drawable.favorites_placeholder_image_searches;
                title = R.string.favorites_placeholder_title_searches;
                titleText = this.getString(title);
                bodyText = this.getString(R.string.favorites_placeholder_body_searches);
                buttonText = this.getString(R.string.start_searching_button_title);
                binding.actionButton.setOnClickListener(v -> launchVehicleSearch());
                binding.contentSearchesView.setVisibility(View.GONE);
                binding.savedSearchesView.setVisibility(View.GONE);
                break;
            // Java matches case labels regardless of order, so LISTINGS still reaches its own
            // branch below. Only strings other than SEARCHES and LISTINGS fall into this dealers
            // branch.
            default: // DEALERS
                drawable = R.drawable.favorites_placeholder_image_dealers;
                title = R.string.favorites_placeholder_title_dealers;
                titleText = this.getString(title);
                bodyText = this.getString(R.string.favorites_placeholder_body_dealers);
                buttonText = this.getString(R.string.find_a_dealer_button_title);
                binding.actionButton.setOnClickListener(v -> launchDealerSearch());

                // Hide the dealers list behind the placeholder
                binding.contentDealersView.setVisibility(View.GONE);
                binding.savedDealersView.setVisibility(View.GONE);
                break;
            case LISTINGS:
                drawable = R.drawable.favorites_placeholder_image_listings;
                title = R.string.favorites_placeholder_title_listings;
                // Every occurrence of the literal "vehicle" in the title becomes vehicleVariant,
                // and every "vehicles" in the body becomes the plural string.
                titleText = this.getString(title).replace(VEHICLE_KEYWORD, vehicleVariant);
                bodyText = this.getString(R.string.favorites_placeholder_body_listings).replace(
                        VEHICLES_KEYWORD,
                        vehicleVariants);
                // The singular word is passed as a format argument instead of being substituted
                // with replace.
                buttonText = this.getString(R.string.find_my_perfect_vehicle_button_title, vehicleVariant);
                binding.actionButton.setOnClickListener(v -> launchVehicleSearch());
                binding.contentListingsView.setVisibility(View.GONE);
                binding.savedListingsView.setVisibility(View.GONE);
                break;
        }

        binding.placeholderImage.setImageResource(drawable);
        binding.titleText.setText(titleText);
        binding.bodyText.setText(bodyText);
        binding.actionButton.setText(buttonText);

        // The panel is shown only after all of its text, image and click handler are set.
        binding.placeHolderText.setVisibility(View.VISIBLE);
    }

    /**
     * The intent comes from the injected navigation helper; a fade animation replaces the default
     * transition.
     */
    private void launchVehicleSearch() {
        Intent intent = vehicleSearchNavigation.getSimpleIntent(this);
        this.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void launchDealerSearch() {
        Intent intent = new Intent(this, DealerSearchActivity.class);
        this.startActivity(intent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Sets the loading flag and shows the spinner at once. A logged-out user, or one whose sync is
     * already running, reads local data straight away without waiting. Otherwise a plain thread
     * starts the sync and polls every 500 ms until it ends; for example, a sync that ends after
     * 1.2 s is seen after the third sleep, about 1.5 s in. The fromRefresh argument does not
     * change this path.
     */
    public void loadSavedListings(boolean fromRefresh) {
        isListingsLoading = true;
        binding.placeHolderText.setVisibility(View.GONE);
        binding.contentListingsView.setVisibility(View.VISIBLE);
        binding.contentListingsView.setRefreshing(true);

        if (!MyTraderUser.getCurrentUser().isLoggedIn() || MyTraderUser.getCurrentUser().isSyncInProgress()) {
            getSavedListings();
        } else {
            new Thread(() -> {
                try {
                    MyTrader.sync();
                    while (MyTraderUser.getCurrentUser().isSyncInProgress()) {
                        Thread.sleep(500);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and falls through, so the listings are still
                    // read after an interrupted wait.
                    Thread.currentThread().interrupt();
                }
                // getSavedListings is posted to the main looper because it writes activity fields
                // and starts a subscription.
                new Handler(Looper.getMainLooper()).post(this::getSavedListings);
            }).start();
        }
    }

    /**
     * First stage of a listings load: it reads the saved records from the local store and turns
     * them into ad ids, then hands off to getSortedListings. On error it clears the loading state,
     * shows the placeholder if listings is the current tab, and logs and reports the error.
     */
    private void getSavedListings() {
        // Overwrites the shared disposable field; the previous subscription stays tracked in
        // disposables.
        disposable = savedListingsRepo.getSavedListings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedListingModels -> {
                    adIds = getAdIdsFromList(savedListingModels);
                    getSortedListings();
                }, throwable -> {
                    isListingsLoading = false;
                    binding.contentListingsView.setRefreshing(false);
                    if(currentSelection.equals(LISTINGS)) {
                        showPlaceHolder(LISTINGS);
                    }
                    showErrorMessage(throwable.toString());
                });
        disposables.add(disposable);
    }

    /**
     * Keeps the repository's order, which later drives the display order. An empty input gives an
     * empty list.
     */
    private List<Long> getAdIdsFromList(List<LocalSavedListingModel> savedListingModels) {
        List<Long> adIds = new ArrayList<>();

        for (LocalSavedListingModel model : savedListingModels)
            adIds.add(model.getId());

        return adIds;
    }

    /**
     * Second stage: fetches full vehicle records for adIds with sort key "default", then reorders
     * them locally. Each call creates a new data source and a child CompositeDisposable nested in
     * disposables, so onDestroy also cancels an unfinished fetch.
     */
    private void getSortedListings() {
        ElasticApiService elasticApiService = TraderApp.get(this).getElasticApiService();
        ElasticVehicleSortableDataSource sortableDataSource = new ElasticVehicleSortableDataSource(elasticApiService);
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        disposables.add(compositeDisposable);

        compositeDisposable.add(sortableDataSource.getData(adIds, "default", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(elasticVehicleSearchResult -> {
                    // The result is copied into a new ArrayList before sorting. The sorted list
                    // becomes the mutable list that the adapter shows and deleteSavedListing
                    // removes from.
                    savedListingList = sortByDefault(new ArrayList<>(elasticVehicleSearchResult.getResult()));
                    favoriteListingsAdapter.setItems(savedListingList);
                    binding.contentListingsView.setRefreshing(false);
                    isListingsLoading = false;
                    // The loading flag is cleared before setupListingSection, so its closing sync
                    // shows the list or placeholder rather than the spinner.
                    setupListingSection();
                }, throwable -> {
                    binding.contentListingsView.setRefreshing(false);
                    isListingsLoading = false;
                    if(currentSelection.equals(LISTINGS)) {
                        showPlaceHolder(LISTINGS);
                    }
                    showErrorMessage(throwable.toString());
                }));
    }

    /**
     * Rebuilds the fetched vehicles in adIds order with a nested loop, so the work grows as ids
     * times vehicles. Ids with no fetched vehicle are skipped and vehicles with no id are dropped.
     * For example, adIds [9, 3] and fetched [3, 9, 5] give [9, 3].
     */
    private List<VehicleModel> sortByDefault(List<VehicleModel> listings) {
        List<VehicleModel> defaultSortListings = new ArrayList<>();

        for (Long i : adIds)
            for (VehicleModel j : listings)
                if (j.getId() == i) defaultSortListings.add(j);

        return defaultSortListings;

    }

    ///region [Dealers]

    private void setUpSavedDealers() {
        // Uses the same Realm configuration as the listings and searches repositories.
        savedDealersRepo = new SavedDealersRepo(new LocalSavedDealersDataSource(
                TraderApp.get(this).getRealmConfiguration()));

        favoriteDealersAdapter = new FavoriteDealersAdapter(this);

        loadSavedDealers(false);
    }

    /**
     * Dealer counterpart of setupListingSection: it shows the placeholder for an empty list when
     * dealers is the current tab, otherwise it wires the RecyclerView and pull-to-refresh, and it
     * always finishes with a view sync.
     */
    private void setupDealerSection() {
        if(savedDealerList == null || savedDealerList.isEmpty()) {
            if(currentSelection.equals(DEALERS)) {
                showPlaceHolder(DEALERS);
            }
        } else {
            // Set the layout manager
            binding.savedDealersView.setLayoutManager(new GridLayoutManager(FavoritesActivity.this, 1));

            // Setup the listeners
            favoriteDealersAdapter.setOnItemClickListener((v, position, item) -> viewSavedDealer(item));

            // Setup the adapter
            binding.savedDealersView.setAdapter(favoriteDealersAdapter);

            // Setup the refresh listeners
            binding.contentDealersView.setOnRefreshListener(() -> loadSavedDealers(true));
            binding.contentDealersView.setVisibility(View.VISIBLE);
            binding.savedDealersView.setVisibility(View.VISIBLE);
        }
        syncViewWithCurrentTab();
    }

    /**
     * Dealers skip the sync step and read the local repository directly. On success the list is
     * stored even when empty, and setupDealerSection then picks the placeholder or the list.
     */
    public void loadSavedDealers(boolean fromRefresh) {
        isDealersLoading = true;

        disposables.add(savedDealersRepo.getSavedDealers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealerModels -> {
                    isDealersLoading = false;
                    // The same list object goes to the adapter and is later edited in place by
                    // deleteSavedDealer.
                    savedDealerList = dealerModels;
                    favoriteDealersAdapter.setItems(dealerModels);
                    binding.contentDealersView.setRefreshing(false);
                    isDealersLoading = false;
                    setupDealerSection();
                }, throwable -> {
                    isDealersLoading = false;
                    binding.contentDealersView.setRefreshing(false);
                    if(currentSelection.equals(DEALERS)) {
                        showPlaceHolder(DEALERS);
                    }
                    showErrorMessage(throwable.toString());
        }));
    }

    ///endregion

    ///region [Searches]

    private void setUpSavedSearches() {
        // Searches also read from the shared Realm configuration.
        savedSearchesRepo = new SavedSearchesRepo(new LocalSavedSearchesDataSource(
                TraderApp.get(this).getRealmConfiguration()));

        favoriteSearchesAdapter = new FavoriteSearchesAdapter(this);

        loadSavedSearches(false);
    }

    /**
     * Ignores a null item. Otherwise it adds location data to the saved query when available and
     * opens the search results built from it.
     */
    private void viewSavedSearch(LocalSavedSearchModel model) {
        if (model == null) return;
        VehicleSearchQuery query = setZipCode(model, model.getQuery());
        Intent intent = vehicleSearchNavigation.getLaunchIntentFromSaveSearch(this, query, true);
        this.startActivity(intent);
    }

    /**
     * Applies location only when latitude, longitude and radius are all non-null. It uses the
     * stored zip, or looks one up from the coordinates when none is stored. A non-empty zip yields
     * a copy of the query with zip, geopoint and radius set; in every other case the query is
     * returned unchanged. Coordinates are stored as strings, and Double.parseDouble throws
     * NumberFormatException on non-numeric text.
     */
    private VehicleSearchQuery setZipCode(LocalSavedSearchModel model, VehicleSearchQuery query) {
        if (model.getLatitude() != null && model.getLongitude() != null && model.getRadius() != null) {
            String zip = model.getZip();

            if (zip == null) {
                zip = OSUtilities.getPostalCodeFromLatAndLong(this, Double.parseDouble(model.getLatitude()),
                        Double.parseDouble(model.getLongitude()));
            }

            // An empty zip leaves the query without any location fields, including the geopoint
            // and radius.
            if (!zip.isEmpty()) {
                return new VehicleSearchQuery.Builder(query).zipcode(zip)
                        .geopoint(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()))
                        .radius(model.getRadius()).build();
            }
        }
        return query;
    }

    /**
     * Uses the same sync gating as loadSavedListings, but the worker thread calls getSavedSearches
     * directly; observeOn(mainThread) still delivers the results on the main thread. An
     * interrupted sleep only prints a stack trace and keeps polling, and any other exception from
     * the sync is caught so the local read still happens.
     */
    private void loadSavedSearches(boolean fromRefresh) {
        isSearchesLoading = true;

        if (!MyTraderUser.getCurrentUser().isLoggedIn() || MyTraderUser.getCurrentUser().isSyncInProgress()) {
            getSavedSearches(fromRefresh);
        } else {
            new Thread(() -> {
                try {
                    MyTrader.sync();
                    while (MyTraderUser.getCurrentUser().isSyncInProgress()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e){ }
                getSavedSearches(fromRefresh);
            }).start();
        }
    }

    /**
     * A non-empty result replaces the list, updates the adapter and rebuilds the section. An empty
     * result leaves savedSearchList and the adapter as they were and only shows the placeholder
     * when searches is the current tab; the spinner is not turned off in that branch.
     */
    private void getSavedSearches(boolean fromRefresh) {
        disposable = savedSearchesRepo.getSavedSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedSearchModels -> {
                    isSearchesLoading = false;

                    if (!savedSearchModels.isEmpty()) {
                        savedSearchList = savedSearchModels;
                        favoriteSearchesAdapter.setItems(savedSearchList);
                        binding.contentSearchesView.setRefreshing(false);
                        isSearchesLoading = false;
                        setupSearchSection();
                        if (currentSelection.equals(SEARCHES)) {
                            if (savedSearchList.isEmpty()) {
                                showPlaceHolder(SEARCHES);
                            }
                        }
                    } else if (currentSelection.equals(SEARCHES)) {
                        showPlaceHolder(SEARCHES);
                    }
                }, throwable -> {
                    isSearchesLoading = false;
                    if (currentSelection.equals(SEARCHES)) {
                        showPlaceHolder(SEARCHES);
                    }
                    showErrorMessage(throwable.toString());
                });
        disposables.add(disposable);
    }

    /**
     * Uses a vertical LinearLayoutManager with dividers, unlike the single-column grids of the
     * other two tabs, and like them finishes with a view sync.
     */
    private void setupSearchSection() {
        if(savedSearchList == null || savedSearchList.isEmpty()) {
            if(currentSelection.equals(SEARCHES)) {
                showPlaceHolder(SEARCHES);
            }
        } else {
            // Set the layout manager
            binding.savedSearchesView.setLayoutManager(new LinearLayoutManager(FavoritesActivity.this));

            // Setup the listeners
            favoriteSearchesAdapter.setOnItemClickListener((v, position, item) -> viewSavedSearch(item));

            // Setup the adapter
            binding.savedSearchesView.setAdapter(favoriteSearchesAdapter);
            // This method runs after every successful load, so the check keeps the divider from
            // being added again each time.
            if (binding.savedSearchesView.getItemDecorationCount() == 0) {
                binding.savedSearchesView.addItemDecoration(new DividerItemDecoration(binding.savedSearchesView.getContext(),
                        DividerItemDecoration.VERTICAL));
            }
            binding.contentSearchesView.setVisibility(View.VISIBLE);
            binding.savedSearchesView.setVisibility(View.VISIBLE);
        }
        syncViewWithCurrentTab();
    }

    //endregion

    private void cleanDisposable() {
        // Disposes only the subscription held in the disposable field and then clears the field;
        // the others in disposables are not touched.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable  = null;
    }

    /**
     * Adapter callback for a delete request. Nothing is removed until the bottom sheet's confirm
     * callback runs, and the position is the one captured at the tap. Any type other than LISTING
     * or SEARCH is treated as a dealer.
     */
    @Override
    public void deleteSavedItem(int position, FavoriteType type) {
        DeleteFavoriteItemBottomSheetFragment sheetFragment = DeleteFavoriteItemBottomSheetFragment.Companion.newInstance(type, () -> {
            if (type.equals(FavoriteType.LISTING)) {
                deleteSavedListing(position);
            } else if (type.equals(FavoriteType.SEARCH)) {
                deleteSavedSearch(position);
            } else {
                deleteSavedDealer(position);
            }
        });
        sheetFragment.show(getSupportFragmentManager(), DELETE_FAVORITE_ITEM_BOTTOM_SHEET_FRAGMENT);
    }

    /**
     * Looks up the item by adapter position, removes it from the stored favorites, then removes
     * the first equal element from the list and rebinds the adapter. For example, deleting
     * position 1 of three listings leaves two; deleting the last one brings up the listings
     * placeholder.
     */
    public void deleteSavedListing(int position) {
        VehicleModel item = favoriteListingsAdapter.getItem(position);

        deleteListingFromDatabase(item);

        savedListingList.remove(item);
        favoriteListingsAdapter.setItems(savedListingList);

        if (savedListingList.isEmpty()) {
            showPlaceHolder(LISTINGS);
        }
    }

    /**
     * Removal goes through the current user object, with this activity passed as context.
     */
    private void deleteListingFromDatabase(VehicleModel model) {
        MyTraderUser.getCurrentUser().removeFromFavorites(this, model);
    }


    /**
     * Same steps as deleteSavedListing, applied to saved searches.
     */
    public void deleteSavedSearch(int position) {
        LocalSavedSearchModel item = favoriteSearchesAdapter.getItem(position);

        deleteSearchFromDatabase(item);

        savedSearchList.remove(item);
        favoriteSearchesAdapter.setItems(savedSearchList);

        if (savedSearchList.isEmpty()) {
            showPlaceHolder(SEARCHES);
        }
    }

    private void deleteSearchFromDatabase(LocalSavedSearchModel model) {
        MyTraderUser.getCurrentUser().removeSavedSearch(this, model);
    }

    /**
     * Same steps for dealers. The list entry is removed at once, whatever the outcome of the
     * asynchronous repository delete.
     */
    public void deleteSavedDealer(int position) {
        DealerModel item = favoriteDealersAdapter.getItem(position);

        deleteDealerFromDatabase(item);

        savedDealerList.remove(item);
        favoriteDealersAdapter.setItems(savedDealerList);

        if(savedDealerList.isEmpty()) {
            showPlaceHolder(DEALERS);
        }
    }

    /**
     * Required by an adapter EventListener; it has no effect here.
     */
    @Override
    public void openProfileForSaved() {
    }

    /**
     * Both the success and error results are discarded. The subscription is not added to
     * disposables, so it keeps running until it completes even after onDestroy.
     */
    private void deleteDealerFromDatabase(DealerModel model) {
        savedDealersRepo.deleteDealer(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // Result ignored
                }, error -> {
                    // Error ignored
                });
    }

    /**
     * Only the vehicle id is passed to the detail screen.
     */
    private void viewSavedListing(VehicleModel model) {
        if (model != null) this.startActivity(VehicleDetailsActivity.getIntent(this, model.getId()));
    }

    private void viewSavedDealer(DealerModel model) {
        if(model != null) {
            // The saved model is wrapped in a RemoteDealerModel for the detail screen, which opens
            // with a right-slide animation.
            Intent i = DealerDetailActivity.getLaunchIntent(this, new RemoteDealerModel(model));
            this.startActivity(i);
            this.overridePendingTransition(R.animator.right_slide_in, R.animator.right_slide_out);
        }
    }

    /**
     * The raw throwable text goes only to the log under TAG; the dialog gets the fixed
     * connection-error title and a generic try-again message.
     */
    private void showErrorMessage(String message) {
        DWSLog.e(TAG, message);
        String errorMessage = getString(R.string.error_message_try_again_shortly);
        new CustomAlertDialog(this, "error",
                getString(R.string.error_message_title_connection_error), errorMessage);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume and is skipped entirely when the refactor toggle is on.
        if(!featureToggle.isEnabled(FeatureKey.FEATURE_SAVED_REFACTOR)) {
            // The listings tab is reloaded whenever it already has data. A current tab with no
            // data and no load in flight is fetched again, and any other tab with data just has
            // its view synced. An empty tab with a load running is left alone. For example, the
            // first onResume after onCreate usually sees listings loading with no data, so no
            // branch runs and no duplicate load starts.
            if(currentSelection.equals(LISTINGS) && hasDataForCurrentTab()) {
                loadSavedListings(false);
            } else if(!hasDataForCurrentTab() && !isAnyTabLoading()){
                refreshDataForCurrentTab();
            } else if(hasDataForCurrentTab()) {
                syncViewWithCurrentTab();
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels every tracked subscription; the sync polling threads are not tracked and may
        // still finish afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Checks all tabs, not only the current one, so a load running on another tab also holds back
     * onResume's reload. For example, an empty searches tab is not reloaded while listings are
     * still loading.
     */
    private boolean isAnyTabLoading() {
        return isListingsLoading || isSearchesLoading || isDealersLoading;
    }

    /**
     * Returns false for a null-free but unknown selection, and for a tab whose list is null or
     * empty.
     */
    private boolean hasDataForCurrentTab() {
        switch (currentSelection) {
            case LISTINGS:
                return savedListingList != null && !savedListingList.isEmpty();
            case SEARCHES:
                return savedSearchList != null && !savedSearchList.isEmpty();
            case DEALERS:
                return savedDealerList != null && !savedDealerList.isEmpty();
        }
        return false;
    }

    /**
     * For each tab it syncs the view when data exists and starts a load otherwise. From onResume
     * it is reached only when the current tab has no data, so the load branch is taken there.
     */
    private void refreshDataForCurrentTab() {
        switch (currentSelection) {
            case LISTINGS:
                if (savedListingList != null && !savedListingList.isEmpty()) {
                    syncViewWithCurrentTab();
                } else {
                    loadSavedListings(false);
                }
                break;
            case SEARCHES:
                if (savedSearchList != null && !savedSearchList.isEmpty()) {
                    syncViewWithCurrentTab();
                } else {
                    loadSavedSearches(false);
                }
                break;
            case DEALERS:
                if (savedDealerList != null && !savedDealerList.isEmpty()) {
                    syncViewWithCurrentTab();
                } else {
                    loadSavedDealers(false);
                }
                break;
        }
    }

    /**
     * Resets all three buttons to unselected and hides every panel, then reveals one state for the
     * current tab in priority order: spinner if loading, list if it has data, placeholder
     * otherwise. It is the final step of each setup method and of onCreate, so an unknown
     * selection leaves everything hidden.
     */
    private void syncViewWithCurrentTab() {
        binding.placeHolderText.setVisibility(View.GONE);
        binding.contentListingsView.setVisibility(View.GONE);
        binding.contentSearchesView.setVisibility(View.GONE);
        binding.contentDealersView.setVisibility(View.GONE);
        binding.listingsButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.searchesButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);
        binding.dealersButton.setBackgroundResource(R.drawable.rounded_filter_button_unselected);

        switch (currentSelection) {
            case LISTINGS:
                binding.listingsButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
                if (isListingsLoading) {
                    binding.contentListingsView.setVisibility(View.VISIBLE);
                    binding.contentListingsView.setRefreshing(true);
                } else if (savedListingList != null && !savedListingList.isEmpty()) {
                    binding.contentListingsView.setVisibility(View.VISIBLE);
                } else {
                    showPlaceHolder(LISTINGS);
                }
                break;
            case SEARCHES:
                binding.searchesButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
                if (isSearchesLoading) {
                    binding.contentSearchesView.setVisibility(View.VISIBLE);
                    binding.contentSearchesView.setRefreshing(true);
                } else if (savedSearchList != null && !savedSearchList.isEmpty()) {
                    binding.contentSearchesView.setVisibility(View.VISIBLE);
                } else {
                    showPlaceHolder(SEARCHES);
                }
                break;
            case DEALERS:
                binding.dealersButton.setBackgroundResource(R.drawable.rounded_filter_button_selected);
                if (isDealersLoading) {
                    binding.contentDealersView.setVisibility(View.VISIBLE);
                    binding.contentDealersView.setRefreshing(true);
                } else if (savedDealerList != null && !savedDealerList.isEmpty()) {
                    binding.contentDealersView.setVisibility(View.VISIBLE);
                } else {
                    showPlaceHolder(DEALERS);
                }
                break;
        }
    }

    /**
     * currentTab is stored under EXTRA_CURRENT_TAB and should be "listings", "searches" or
     * "dealers". Other values leave every tab panel hidden, and null must not be passed.
     */
    public static Intent getLaunchIntent(Context context, String currentTab) {
        Intent intent = new Intent(context, FavoritesActivity.class);
        intent.putExtra(EXTRA_CURRENT_TAB, currentTab);
        return intent;
    }
}
