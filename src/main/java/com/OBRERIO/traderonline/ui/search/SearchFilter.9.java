package com.OBRERIO.traderonline.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.refine.Category;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.components.browse_by_section.PopularItemsProperties;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterMultiSelectCarouselAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterTrailerCheckboxAdapter;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.TrailerCheckboxFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchFilter {
    private Context context;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
    private VehicleSearchQuery searchQuery;
    private FilterCount filterCounts;
    /** Counts whose categories build the equipment type checkbox list. */
    private FilterCount cleanFilterCounts;
    private SearchFilterMultiSelectCarouselAdapter makesCarouselAdapter;
    private SearchFilterMultiSelectCarouselAdapter modelsCarouselAdapter;

    /** Adapter backing the equipment type checkbox list. */
    private SearchFilterTrailerCheckboxAdapter equipmentAdapter;

    public void initCheckboxFilter(CheckboxFilterType filterType) {
        TrailerCheckboxFilterComponent trailerCheckboxFilterComponent = new TrailerCheckboxFilterComponent(context, searchQuery, filterType);
        TextView filterCheckboxSectionLabel = trailerCheckboxFilterComponent.findViewById(R.id.filterCheckboxSectionLabel);
        View borderCheckbox = trailerCheckboxFilterComponent.findViewById(R.id.borderCheckbox);
        RecyclerView checkboxList = trailerCheckboxFilterComponent.findViewById(R.id.checkboxList);
        TextView showMoreButton = trailerCheckboxFilterComponent.findViewById(R.id.showMoreButton);

        // In the truck realm, visibility is only decided when the query has classes. The truck
        // type section always shows, and the other sections show only while the trailer class is
        // selected.
        if (BuildConfigUtils.isTruckRealm() && searchQuery.getClasses() != null) {
            if (CheckboxFilterType.TRUCK_TYPE == filterType) {
                trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);
            } else if (searchQuery.getClasses().contains(TruckTrailerFilterValue.TRAILER.getId())) {
                trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);
            } else {
                trailerCheckboxFilterComponent.setVisibility(View.GONE);
            }
        }

        // In the equipment realm, with category counts present, only the equipment type section
        // stays visible.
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
            // Clearing first keeps a single type section in the container when this is called
            // again.
            srpModalSearchFilterTypesBinding.allTypesCheckbox.removeAllViews();
            srpModalSearchFilterTypesBinding.allTypesCheckbox.addView(trailerCheckboxFilterComponent);
            borderCheckbox.setVisibility(View.GONE);
            filterCheckboxSectionLabel.setText(R.string.truck_type_filter_title);
            showMoreButton.setVisibility(View.GONE);
            PopularItemsProperties.Companion companion = PopularItemsProperties.Companion;
            for (PopularItemsProperties camperProperties : companion.getUnpopularGuidedSearch()) {
                checkboxes.add(new MyCurrentCheckbox(String.valueOf(camperProperties.getItemId()), camperProperties.getBrandName(), validateChecked(filterType, String.valueOf(camperProperties.getItemId()))));
            }
        } else if (CheckboxFilterType.EQUIPMENT_TYPE == filterType) {
            srpModalSearchFilterTypesBinding.allTypesCheckbox.removeAllViews();
            srpModalSearchFilterTypesBinding.allTypesCheckbox.addView(trailerCheckboxFilterComponent);
            borderCheckbox.setVisibility(View.GONE);
            filterCheckboxSectionLabel.setText(R.string.equipment_type_filter_title);
            trailerCheckboxFilterComponent.setVisibility(View.VISIBLE);

            // Ids are trimmed before matching, so " 12" in the query checks the row whose id is
            // "12". validateChecked does not trim, so equipment rows don't go through it.
            Set<String> preselected = new HashSet<>();
            if (searchQuery.getCategories() != null) {
                for (String id : searchQuery.getCategories()) {
                    if (id != null) {
                        preselected.add(id.trim());
                    }
                }
            }

            List<MyCurrentCheckbox> all = new ArrayList<>();
            // A null or empty category list from cleanFilterCounts yields no rows. The overflow is
            // then empty too, so the show-more button is hidden.
            List<Category> sourceCategories = cleanFilterCounts != null
                    && cleanFilterCounts.getCategories() != null
                    && !cleanFilterCounts.getCategories().isEmpty()
                    ? cleanFilterCounts.getCategories()
                    : Collections.emptyList();
            for (Category category : sourceCategories) {
                if (category == null || category.getId() == null) {
                    continue;
                }
                String id = String.valueOf(category.getId());
                String name = category.getName();
                all.add(new MyCurrentCheckbox(id, name, preselected.contains(id)));
            }

            // The first 150 types are shown; the rest are added by the show-more button.
            int visibleCount = Math.min(all.size(), 150);
            // Both lists are copies, so the shown and hidden parts don't share storage with all.
            // For example, 200 categories give 150 initial rows and 50 overflow rows. Exactly 150
            // give no overflow, so the button is hidden.
            ArrayList<MyCurrentCheckbox> initial = new ArrayList<>(all.size() > 150
                    ? all.subList(0, visibleCount)
                    : all);
            List<MyCurrentCheckbox> overflow = all.size() > 150
                    ? new ArrayList<>(all.subList(150, all.size()))
                    : Collections.emptyList();

            checkboxList.setLayoutManager(new LinearLayoutManager(context));
            checkboxList.setHasFixedSize(true);
            checkboxList.setItemAnimator(null);
            // Let the parent scroll view handle scrolling of the list.
            checkboxList.setNestedScrollingEnabled(false);
            equipmentAdapter = new SearchFilterTrailerCheckboxAdapter(
                    initial,
                    (item, isChecked) -> checkCurrentTrailerCheckbox(filterType, item, isChecked));
            checkboxList.setAdapter(equipmentAdapter);
            if (overflow.isEmpty()) {
                showMoreButton.setVisibility(View.GONE);
            } else {
                showMoreButton.setVisibility(View.VISIBLE);
                // The overflow is appended once. Hiding the button after the click prevents a
                // second append of the same rows.
                showMoreButton.setOnClickListener(v -> {
                    equipmentAdapter.appendAll(overflow);
                    // Refresh and scroll to the end once the list has been extended.
                    checkboxList.post(() -> {
                        equipmentAdapter.notifyDataSetChanged();
                        // The overflow holds at least one row here, so the last position is never
                        // negative.
                        checkboxList.scrollToPosition(equipmentAdapter.getItemCount() - 1);
                    });
                    showMoreButton.setVisibility(View.GONE);
                });
            }
            // Returning here keeps the shared adapter set-up below from replacing the equipment
            // list with the empty generic list.
            return;
        }

        // Pull type, axles and truck type share this set-up. For any other type the list is empty.
        SearchFilterTrailerCheckboxAdapter trailerCheckboxAdapter = new SearchFilterTrailerCheckboxAdapter(checkboxes, (item, isChecked) -> checkCurrentTrailerCheckbox(filterType, item, isChecked));
        checkboxList.setLayoutManager(new LinearLayoutManager(context));
        checkboxList.setAdapter(trailerCheckboxAdapter);
    }

    /**
     * Matching is exact and case-sensitive. A null or empty list in the query, or a type without a
     * case, gives false.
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
     * Each branch works on a copy of the current values, clears that filter from the query, and
     * replaces searchQuery with a rebuilt one. Any reference to the old query is then stale.
     */
    private void checkCurrentTrailerCheckbox(CheckboxFilterType checkboxType, MyCurrentCheckbox item, boolean isChecked) {
        if (checkboxType == CheckboxFilterType.PULL_TYPE) {
            List<String> pullTypes = new ArrayList<>(searchQuery.getPullTypes());
            List<String> pullTypesNamesList = new ArrayList<>(Collections.singletonList(searchQuery.getPullTypesNames()));
            if (isChecked) {
                pullTypes.add(item.getId());
                pullTypesNamesList.add(item.getName());
            } else {
                // Only the first matching id is removed.
                pullTypes.remove(item.getId());
                pullTypesNamesList.remove(item.getName());
            }
            searchQuery.remove(GeneralFilterType.PULL_TYPES.getId());
            searchQuery = new VehicleSearchQuery.Builder(searchQuery)
                    .pullTypes(pullTypes)
                    .build();
            searchQuery.setPullTypesNames(String.join(",", pullTypes));
        } else if (checkboxType == CheckboxFilterType.AXLES) {
            List<String> axles = new ArrayList<>(searchQuery.getAxles());
            List<String> axlesNamesList = new ArrayList<>(Collections.singletonList(searchQuery.getAxlesNames()));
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
            searchQuery.setAxlesNames(String.join(",", axles));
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
            // A LinkedHashSet keeps the query's order and drops duplicate ids, so checking an
            // already present id adds nothing. A null category list counts as empty.
            Set<String> categories = new LinkedHashSet<>(searchQuery.getCategories() != null ? searchQuery.getCategories() : Collections.emptyList());
            if (isChecked) {
                categories.add(item.getId());
                // This already rebuilds the query and sets the category names. The rebuild below
                // uses the set computed above, which holds the same ids.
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

        // This runs after every toggle of every type, once the new query is in place.
        getSearchCounts();
    }

    /**
     * A null or empty id changes nothing. When the last id is removed, the query gets an empty
     * category list and the names are cleared to null.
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
            // If no id resolves to a name, the names are stored as null instead of an empty
            // string.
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
     * Does nothing until the makes adapter exists. The list is copied before it is handed to the
     * adapter.
     */
    public void setMakes(List<RefineSuboptionModel> value) {
        if (makesCarouselAdapter != null) {
            List<RefineSuboptionModel> makesSubOptionList = new ArrayList<>(value);
            makesCarouselAdapter.setItems(makesSubOptionList);
            makesCarouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until the models adapter exists. The list is copied before it is handed to the
     * adapter.
     */
    public void setModels(List<RefineSuboptionModel> value) {
        if (modelsCarouselAdapter != null) {
            List<RefineSuboptionModel> modelsSubOptionList = new ArrayList<>(value);
            modelsCarouselAdapter.setItems(modelsSubOptionList);
            modelsCarouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A true condition hides the element with GONE, so it takes no layout space. Otherwise the
     * element is shown.
     */
    private void hiddenElementWithCondition(View element, boolean condition) {
        if (condition) {
            element.setVisibility(View.GONE);
        } else {
            element.setVisibility(View.VISIBLE);
        }
    }

    // Interfaces

    public interface OnAdvancedFilterClickListener {
        void onClick();
    }

    public interface OnMakesChangedListener {
        void onMakesChanged(List<RefineSuboptionModel> makesList);
    }

    public interface OnModelsChangedListener {
        void onModelsChanged(List<RefineSuboptionModel> modelsList);
    }

    public interface OnTrailerFilterClickListener {
        void onClick();
    }
}
