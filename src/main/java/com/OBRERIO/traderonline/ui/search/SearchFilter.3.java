package com.OBRERIO.traderonline.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.refine.BaseColor;
import com.OBRERIO.traderonline.data.model.refine.Category;
import com.OBRERIO.traderonline.data.model.refine.Trim;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.components.browse_by_section.BrowseByViewModel;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterGridAdapter;
import com.OBRERIO.traderonline.ui.search.mvi.VehicleSearchViewModel;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.ColorFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.VehicleAttributesFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.MeasurementUtilsKt;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs the search filter dialog. It keeps a working query that the type, category, color and
 * make/model/trim sections edit, and requests new counts after changes.
 */
public class SearchFilter {

    private Context context;
    private Dialog dialog;
    private VehicleSearchQuery searchQuery;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
    private final VehicleSearchViewModel vehicleSearchViewModel;
    private final CategoryFilterManager categoryFilterManager;
    private FilterCount filterCounts;
    private List<Category> categoriesFilter = null;
    private LinearLayout refineColorOptions;
    private LinearLayout currentSelectedColor;
    private SearchFilterGridAdapter searchFilterGridAdapter;
    private List<BrowseByViewModel> typeList;
    private String previousComponentTagForCategorySection;
    private RelativeLayout makeModelTrimInfo;


    /**
     * Toggles the tapped type in the list that this realm filters on: guided search for trucks,
     * categories for equipment, classes otherwise. Only the first value of the tile's own query is
     * used, so that list must not be empty.
     */
    private void applyTypeFilter(View view, BrowseByViewModel browseByViewModel) {
        RelativeLayout wrapper = view.findViewById((R.id.wrapper));
        String selectedValue = "";
        List<String> currentEnabledList = new ArrayList<>();
        List<String> currentEnabledValueNames = new ArrayList<>();

        if (BuildConfigUtils.isTruckRealm()) {
            currentEnabledList = new ArrayList<>(searchQuery.getGuidedSearch());
            selectedValue = browseByViewModel.getSearchQuery().getGuidedSearch().get(0);
        } else if (BuildConfigUtils.isEquipmentRealm()) {
            currentEnabledList = new ArrayList<>(searchQuery.getCategories());
            selectedValue = browseByViewModel.getSearchQuery().getCategories().get(0);
        } else {
            currentEnabledList = new ArrayList<>(searchQuery.getClasses());
            selectedValue = browseByViewModel.getSearchQuery().getClasses().get(0);
            if (searchQuery.getClassNames() != null) {
                // Class names are kept as a comma-joined string that runs alongside the class ids,
                // and only in the classes realm.
                currentEnabledValueNames = new ArrayList<>(Arrays.asList(searchQuery.getClassNames().split(",")));
            }
        }

        if (currentEnabledList.contains(selectedValue)) {
            wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border);
            // removeAll with a singleton drops every copy of the value, not just the first.
            currentEnabledList.removeAll(Collections.singleton(selectedValue));
            currentEnabledValueNames.removeAll(Collections.singleton(browseByViewModel.getName()));
        } else {
            wrapper.setBackgroundResource(R.drawable.background_rounded_gray_border_selected);
            currentEnabledList.add(selectedValue);
            currentEnabledValueNames.add(browseByViewModel.getName());
        }

        // The old filter is removed before rebuilding, so when the toggle empties the list the
        // filter stays cleared.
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
                searchQuery.setClassNames(String.join(",", currentEnabledValueNames));
            }
            this.searchQuery = searchQueryBuilder.build();
        }

        // Counts are refreshed after every toggle so the dialog reflects the new query.
        getSearchCounts();
    }

    /**
     * Adds or removes the categories linked to a guided-search value. New ids are appended to the
     * categories already selected rather than replacing them.
     */
    private void setCategoriesByGuidedSearch(String guidedSearchValue, boolean isSelected) {
        // Null means this guided-search value maps to no categories, and the query is left
        // untouched.
        List<Category> categoriesSelectedByGuidedSearch = PopularItemsProperties.Companion.getCategoriesFilteredByCurrentGuidedSearch(guidedSearchValue, this.filterCounts.getCategories());
        if (categoriesSelectedByGuidedSearch != null) {
            List<String> categoriesFiltered = new ArrayList<>(searchQuery.getCategories());
            // The names list starts with the whole current comma-joined categoryNames string as
            // one element, and new names are appended after it; joining then gives, for example,
            // "A,B" plus "C" as "A,B,C".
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
                // Deselecting only removes ids that are currently selected. List.remove drops the
                // first matching entry in each list.
                if (searchQuery.getCategories() != null && !searchQuery.getCategories().isEmpty()) {
                    for (String selectedCategory : searchQuery.getCategories()) {
                        for (Category filterCategory : categoriesSelectedByGuidedSearch) {
                            if (filterCategory.getId().equals(selectedCategory)) {
                                categoriesFiltered.remove(filterCategory.getId());
                                categoriesNamesFiltered.remove(filterCategory.getName());
                            }
                        }
                    }

                    // The category filter is cleared first and rebuilt only when ids remain, so
                    // removing the last one leaves no category filter.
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
     * A fresh adapter is built from the current query and counts each time, so reopening shows the
     * latest selections. The list is shown as a two-column grid.
     */
    private void openTypesFilterModal() {
        final Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        srpModalSearchFilterTypesBinding = srpModalSearchFilterBinding.srpModalSearchFilterTypesLayout;
        srpModalSearchFilterTypesBinding.allTypesGrid.setLayoutManager(new GridLayoutManager(context, 2));
        searchFilterGridAdapter = new SearchFilterGridAdapter(typeList, searchQuery, filterCounts);
        srpModalSearchFilterTypesBinding.allTypesGrid.setAdapter(searchFilterGridAdapter);
        srpModalSearchFilterTypesBinding.allTypesGrid.setVisibility(View.VISIBLE);

        searchFilterGridAdapter.setOnItemClickListener((view, pos, browseByViewModel) -> applyTypeFilter(view, browseByViewModel));

        // Truck and equipment realms also get a checkbox filter for their type.
        if (BuildConfigUtils.isTruckRealm()) {
            initCheckboxFilter(CheckboxFilterType.TRUCK_TYPE);
        }

        if (BuildConfigUtils.isEquipmentRealm()) {
            initCheckboxFilter(CheckboxFilterType.EQUIPMENT_TYPE);
        }

        srpModalSearchFilterTypesBinding.backArrow.setOnClickListener((View view) -> {
            closeFilterModal(srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes);
        });

        srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes.setVisibility(View.VISIBLE);
        srpModalSearchFilterTypesBinding.srpModalSearchFilterTypes.startAnimation(slideUpAnimation);
    }

    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Back closes one sub-modal per press, checked in this fixed order, and dismisses the dialog
     * only when none is visible.
     */
    private void dialogOnBackPressed() {
        final LinearLayout srpModalSearchFilterTypes = srpModalSearchFilterBinding.srpModalSearchFilterTypesLayout.srpModalSearchFilterTypes;
        final LinearLayout srpModalSearchFilterCategories = srpModalSearchFilterBinding.srpModalSearchFilterCategoriesLayout.srpModalSearchFilterCategories;
        final RelativeLayout srpModalSearchFilterMakes = srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.srpModalSearchFilterMakes;
        final RelativeLayout srpModalSearchFilterModels = srpModalSearchFilterBinding.srpModalSearchFilterModelsLayout.srpModalSearchFilterModels;
        final RelativeLayout srpModalSearchFilterTrims = srpModalSearchFilterBinding.srpModalSearchFilterTrimsLayout.srpModalSearchFilterTrims;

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

    private void getCategoryChoices() {
        // RV and equipment realms never request category counts here.
        boolean shouldMakeQuery = !BuildConfigUtils.isRVRealm() && !BuildConfigUtils.isEquipmentRealm();

        if(shouldMakeQuery) {
            // This works on a copy, so dropping the category filter affects only the count request
            // and not the live query. Without the category filter the counts cover every category,
            // not just the selected ones.
            VehicleSearchQuery currentQuery = searchQuery.copy();
            currentQuery.remove(GeneralFilterType.CATEGORY.getId());
            currentQuery.setIsFilterCounts(true);

            vehicleSearchViewModel.loadFilterCountsForSearchFilter(currentQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchData -> {
                        try {
                            // This local filterCounts shadows the field, so the field keeps its
                            // earlier value.
                            final FilterCount filterCounts = searchData.getFilterCounts();
                            categoriesFilter = filterCounts.getCategories();

                            categoryFilterManager.initCategoryFilter(filterCounts, searchQuery, previousComponentTagForCategorySection);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only failures inside the handler hide the loader; errors from the
                            // stream itself are just printed.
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
        this.refineColorOptions = colorFilterComponent.findViewById(R.id.refineColorOptions);
        updateColorFilter();
    }

    private void updateColorFilter() {
        // Does nothing until initColorFilter has stored the options container.
        if (refineColorOptions == null) {
            return;
        }
        refineColorOptions.removeAllViews();
        final ArrayList<RefineSuboptionModel> refineSuboptionModels = getColorsFromFilterCounts();
        // With no counted colors the whole options area is hidden.
        if (refineSuboptionModels.isEmpty()) {
            refineColorOptions.setVisibility(View.GONE);
            return;
        }

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Rows hold 4 colors on tablets and 3 otherwise, or fewer when fewer colors exist. The
        // weight sum equals the column count and each item has weight 1, so all columns are the
        // same width.
        final int maxColsPerRow = OSUtilities.isOnTabletLayout()?4:3;
        final int colNum = Math.min(maxColsPerRow, refineSuboptionModels.size());

        final int colElemMarginPx = MeasurementUtilsKt.dp(12);
        // pixels separator (margin) between items in a row
        final int maxColumnWidthPx = (int) (550/ (Math.pow(displayMetrics.density,2)));

        int currRowColNum = 0;
        int colorNodeIdx = 1;
        LinearLayout colorRow = null;

        for (RefineSuboptionModel colorSuboptionModel : refineSuboptionModels) {

            if (currRowColNum == 0) {
                colorRow = new LinearLayout(context);
                colorRow.setOrientation(LinearLayout.HORIZONTAL);
                colorRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                colorRow.setWeightSum(colNum);
            }

            LinearLayout colorItem = createRefineColorItem(colorNodeIdx,maxColumnWidthPx);

            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            colParams.setMargins(colElemMarginPx, 0, colElemMarginPx, 0);
            colorItem.setLayoutParams(colParams);

            FrameLayout colorCircle = colorItem.findViewById(R.id.colorCircle);
            // The drawable name comes from the lowercased color name with whitespace removed, so
            // "Dark Blue" becomes refine_color_option_darkblue.
            String colorDrawableStr = "refine_color_option_"+colorSuboptionModel.getName().toLowerCase().replaceAll("\\s","");
            colorCircle.setBackgroundResource(ResUtil.getInstance().getIdentifier(colorDrawableStr, "drawable", context.getPackageName()));
            TextView colorName = colorItem.findViewById(R.id.colorName);
            // The label keeps only the first word: "Dark Blue" shows as "Dark".
            colorName.setText(colorSuboptionModel.getName().replaceAll("\\s.*", ""));

            RelativeLayout indicatorCircle = colorItem.findViewById(R.id.indicatorCircle);
            if(colorSuboptionModel.getName().equalsIgnoreCase(this.searchQuery.getBaseColorName())){
                indicatorCircle.setVisibility(View.VISIBLE);
            }else{
                indicatorCircle.setVisibility(View.GONE);
            }

            colorItem.setOnClickListener(view -> applyColorFilter(colorSuboptionModel, colorItem));
            colorRow.addView(colorItem);
            currRowColNum++;
            colorNodeIdx++;

            // A row is attached only once it is full; a partial last row is attached after the
            // loop.
            if (currRowColNum == colNum) {
                refineColorOptions.addView(colorRow);
                currRowColNum = 0;
            }
        }

        // make sure the last row has the same width for all items
        if (colorRow != null && currRowColNum > 0) {

            // With 7 colors on a phone, the rows hold 3, 3 and 1, so the last row gets 2 ghost
            // views.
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
     * Color is single-select. Tapping the selected color clears the color filter; tapping another
     * color moves the indicator and replaces the base color.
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
            // The display name is stored so later taps and redraws can compare against it without
            // regard to case.
            this.searchQuery.setBaseColorName(colorNode.getName());
        }
        getSearchCounts();
    }

    /**
     * Returns an empty list when there are no counts or no base colors. Names are trimmed and
     * capitalized, and colors with a zero count are skipped.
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
     * Positions are 1-based, so items 4, 8 and so on get no right margin.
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
     * The view is set to GONE only when the slide-down ends; otherwise it would vanish before the
     * animation shows. Every close also refreshes counts.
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

    private void initVehicleAttributes() {
        final String DEFAULT_MAKE_LABEL = context.getResources().getString(R.string.makesLinkText);
        final String DEFAULT_MODEL_LABEL = context.getResources().getString(R.string.modelsLinkText);
        final String DEFAULT_TRIM_LABEL = context.getResources().getString(R.string.trimsLinkText);

        final View vehicleAttributesComponent = new VehicleAttributesFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(vehicleAttributesComponent);
        vehicleAttributesComponent.setTag(TagFilterType.VEHICLE_ATTRIBUTES);
        // In the truck realm the whole attributes section is hidden when the selected classes
        // include trailer or body-only.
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

        // Equipment has makes only; the model and trim links and rows are hidden.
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

        // Each label shows the single chosen name or "N selected"; for example, "Ford,Dodge" shows
        // "2 selected". Any failure while reading names keeps the default label.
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

            // Models are read only when makes are selected, and trims only when models are
            // selected as well.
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

                // The trims row is shown only if at least one trim in the counts belongs to a
                // selected model.
                if(filterTrimByModels(this.searchQuery.getModels())){
                    trimsRow.setVisibility(View.VISIBLE);
                }
            }
            modelsLink.setText(modelAttributes);
            // The models row becomes visible only once a make is chosen.
            modelsRow.setVisibility(View.VISIBLE);
        }
        makesLink.setText(makeAttributes);

        makesRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Make"));
        trimsRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Trim"));
        modelsRow.setOnClickListener((View view) -> getFilterCountsForMultiOptionsListView("Model"));
    }

    /**
     * Returns false for null or empty model ids. Otherwise returns true when any trim's parent is
     * one of the ids, or when a trim has no parent but has an id. The break leaves only the inner
     * loop; found stays true.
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
}
