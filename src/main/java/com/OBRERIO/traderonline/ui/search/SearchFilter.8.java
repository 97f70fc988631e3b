package com.OBRERIO.traderonline.ui.search;

import android.content.Context;
import android.location.Location;
import android.text.Editable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.Pagination;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterMakesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterGridAdapter;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BaseSearchFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.NewSectionFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.RentalFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.text.NumberFormat;
import java.util.function.Consumer;

/**
 * Drives the search filter modal. It holds the working query, the latest filter counts and
 * pagination, and fetches counts in the background with results delivered on the main thread.
 */
public class SearchFilter {
    private final CategoryFilterManager categoryFilterManager;
    private final VehicleSearchViewModel vehicleSearchViewModel;
    private Disposable disposable;
    private Disposable disposableClean;
    private FilterCount filterCounts;
    private FilterCount cleanFilterCounts;
    private VehicleSearchQuery searchQuery;
    private Context context;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesBinding;
    private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;
    public Pagination pagination;

    private RelativeLayout makeModelTrimInfo;
    private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;

    private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
    private OnAdvancedFilterClickListener advancedFilterClickListener;
    private OnTrailerFilterClickListener trailerFilterClickListener;

    public interface OnAdvancedFilterClickListener {
        void onClick();
    }
    public interface OnTrailerFilterClickListener {
        void onClick();
    }
    public void getSearchCounts(String action) {
        this.searchQuery.setIsFilterCounts(true);
        cleanDisposable();
        disposable = this.vehicleSearchViewModel.loadFilterCountsForSearchFilter(this.searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> {
                    // doOnSubscribe sits below subscribeOn, so this runs on the calling thread
                    // before the request starts. Callers must be on the main thread because it
                    // touches views.
                    showLoader();
                    srpModalSearchFilterBinding.applyFiltersButton.setEnabled(false);
                })
                .doFinally(() -> {
                    // doFinally runs after success, after an error and also when the request is
                    // disposed. A new getSearchCounts call disposes the previous request first, so
                    // this refresh also runs for the cancelled one. It runs even when the count
                    // failed, with pagination then null.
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
                    // A failure while handling the result is treated like a request error.
                    // Pagination is cleared and the button shows a count of 0.
                    try {
                        this.pagination = result.getPagination();
                        this.filterCounts = result.getFilterCounts();
                        this.setTotalResultsCount(this.pagination);
                        this.categoryFilterManager.updateSearchQuery(this.searchQuery);
                        // The follow-up action runs only after a successful count, so a modal
                        // closes only once the new counts are in place.
                        if(action != null){
                            performPostSearchCountAction(action);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    private void updateUI() {
        // Components are reset only once the query has classes.
        if (this.searchQuery.getClasses() != null) {
            this.showComponent();
        }
    }

    private void showComponent() {
        for (int i = 0; i < srpModalSearchFilterBinding.filterComponents.getChildCount(); i++) {
            var mChildView = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            // A failing component is logged and skipped so the rest still refresh.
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
     * Fetches counts for the default, unfiltered query and keeps them in cleanFilterCounts. It
     * uses its own disposableClean, so it never cancels the main count request.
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
     * Unlike the no-argument overload, this shares disposable with getSearchCounts, so calling it
     * cancels a pending getSearchCounts request and the other way round.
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
     * The passed query is modified because its filter-count flag is set. A missing pagination
     * makes getTotal throw, which is caught and reported through failure.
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

    private void checkMakeModelTrimSection() {
        if(pagination != null){
            // The make/model/trim info shows only when the last count returned at least one
            // result. A failed count leaves pagination null and hides it.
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

    public void setTotalResultsCount(Pagination pagination) {
        // Missing pagination and non-positive totals both show 0. NumberFormat uses the default
        // locale, so in an English locale 12345 shows as "Show results (12,345)".
        int total = (pagination == null || pagination.getTotal() <= 0) ? 0 : pagination.getTotal();
        String result = "Show results (" + NumberFormat.getInstance().format(total) + ")";
        srpModalSearchFilterBinding.applyFiltersButton.setText(result);
    }

    /**
     * Can be called repeatedly. A null handle is a no-op, and the handle is always nulled
     * afterwards.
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
     * Same rules as cleanDisposable, but for the clean-query request only.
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

    private void runLocationBasedSearch(boolean flag) {
            VehicleSearchQuery query = new VehicleSearchQuery.Builder().orderByDefault().build();
            Location userLocation = OSUtilities.getUserLocation();
            // Without a location, the nation-wide default applies instead.
            if (userLocation != null) {
                query = new VehicleSearchQuery.Builder(query).geopoint(userLocation.getLatitude(), userLocation.getLongitude()).build();
                // The radius is read before searchQuery is replaced, and "any" is used when there
                // is none. The new query starts from defaults, so other filters are dropped.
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

    void runNationWideSearch(VehicleSearchQuery query) {
        if (BuildConfigUtils.isSnowRealm()) {
            this.searchQuery = new VehicleSearchQuery.Builder(query).build();
        } else {
            // getIdentifier returns 0 when no default_type string exists in this build, and the
            // query is then left without a class.
            int identifier = context.getResources().getIdentifier("default_type", "string", context.getPackageName());
            if (identifier != 0) {
                String defaultSearchFilter = ResUtil.getInstance().getString(identifier);
                // The string must contain at least one '|'. The first part becomes the class names
                // and the second the class id, so "A|B" gives names A and id B.
                String[] parameters = defaultSearchFilter.split("\\|");
                this.searchQuery = new VehicleSearchQuery.Builder(query).classId(parameters[1]).build();
                this.searchQuery.setClassNames(parameters[0]);
            } else {
                this.searchQuery = new VehicleSearchQuery.Builder(query).build();
            }
        }
    }
    /**
     * Works on a copy so the current selection stays untouched. The filter being opened is removed
     * so its list counts every option, not only the chosen ones. Models depend on make and trims
     * on model, so clearing a parent also clears its children.
     */
    public void getFilterCountsForMultiOptionsListView(String filterName) {
        VehicleSearchQuery query = searchQuery.copy();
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
     * Shows only the spinner, not the loader container. A filterName other than Make, Model or
     * Trim hides the spinner and opens nothing.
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

    public void initRentalFilter() {
        View rentalFilterComponents = new RentalFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(rentalFilterComponents);
        // initRentalPriceRange finds this view by this tag, so the tag must be set before it is
        // called.
        rentalFilterComponents.setTag(TagFilterType.RENTAL_PRICE);
        if(BuildConfigUtils.isEquipmentRealm()){
            //hide rental filter when no lease option is set
            if(searchQuery.getForLease() == null){
                rentalFilterComponents.setVisibility(View.GONE);
            }
        }
        // The initial radio state is set before the listener is attached, so restoring it sends no
        // count request.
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
            // A non-null tag on the group mutes the listener, letting code change the checked
            // button without triggering a search.
            if (group.getTag() != null) {
                return;
            }
            RadioButton checkedRadioButton_ = rentalFilterComponents.findViewById(checkedId);
            // setRentalType maps the lower-cased button label, and text that matches no case falls
            // back to ALL.
            setRentalType(checkedRadioButton_.getText().toString().toLowerCase());
            getSearchCounts();
        });
        initRentalPriceRange();
    }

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

    private void initRentalPriceRange() {
        View rentalPriceRangeComponent = null;
        int childCount = srpModalSearchFilterBinding.filterComponents.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = srpModalSearchFilterBinding.filterComponents.getChildAt(i);
            Object tag = childView.getTag();
            // The tag may be the enum or its string form, and both are accepted.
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
        // "Any" means no bound and leaves the field empty.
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
        rangeMinValue.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the min field consumes the event and asks the component to focus the max
                // field on its next reset.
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
        rangeMaxValue.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                adjustRentalPriceRangeValues("max", rentalPriceRangeFilterType, finalRangeMinValue, finalRangeMaxValue);
                // Clearing focus fires the focus listener, which adjusts again. That pass reads
                // the already-clamped numbers and writes the same values.
                rangeMaxValue.clearFocus();
            }
            // Returning false lets the editor's default Done handling run as well.
            return false;
        });

    }


    private void adjustRentalPriceRangeValues(String minOrMax, GeneralFilterType rentalPriceRangeFilterType, TextInputEditText rangeMinValue, TextInputEditText rangeMaxValue) {
        if (rangeMinValue == null || rangeMaxValue == null) {
            return;
        }
        try {
            Editable minText = rangeMinValue.getText();
            String rangeMinValueStr = minText != null ? rangeMinValue.getText().toString() : "";
            String rangeMaxValueStr = rangeMaxValue.getText() != null ? rangeMaxValue.getText().toString() : "";

            // An empty min counts as 0, and an empty max is -1, meaning no upper limit. Text that
            // is not a number or overflows int makes parseInt throw, and the empty catch then
            // leaves the fields and the filter unchanged.
            int rangeMin = !rangeMinValueStr.isEmpty() ? Integer.parseInt(rangeMinValueStr) : 0;
            int rangeMax = !rangeMaxValueStr.isEmpty() ? Integer.parseInt(rangeMaxValueStr) : -1;

            // With no max, neither field is clamped or rewritten, and the range is passed on with
            // max -1.
            if (rangeMax != -1) {
                int lowerBound = Integer.parseInt(context.getResources().getString(R.string.rental_price_slider_min));
                rangeMin = Math.max(rangeMin, lowerBound);
                rangeMax = Math.max(rangeMax, lowerBound);

                // When min exceeds max, the field just edited gives way. Example with both above
                // the lower bound: min 500 and max 300. Editing min gives 300/300, and editing max
                // gives 500/500.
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

    private void newSectionFilter(NewSectionType section){
        View newSectionComponent = new NewSectionFilterComponent(context, searchQuery, section.name());
        srpModalSearchFilterBinding.filterComponents.addView(newSectionComponent);

        TextView sectionTitle = newSectionComponent.findViewById(R.id.newSectionTitle);


        // Outside the truck and equipment realms, the advanced section keeps the visibility it was
        // created with.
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
            // The listener is read when the section is clicked, so it may be set after the section
            // is built.
            newSectionComponent.setOnClickListener(v -> {
                if (advancedFilterClickListener != null) {
                    advancedFilterClickListener.onClick();
                }
            });
        }
        // Trailers gets a title and a click handler only in the equipment realm. Elsewhere the
        // section is added with neither.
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
    public VehicleSearchQuery getSearchQuery() {
        return this.searchQuery;
    }

    public FilterCount getFilterCount() {
        return this.filterCounts;
    }
}
