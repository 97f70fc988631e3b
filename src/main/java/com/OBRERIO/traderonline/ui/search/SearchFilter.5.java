package com.OBRERIO.traderonline.ui.search;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.refine.Model;
import com.OBRERIO.traderonline.data.model.refine.Trim;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterListAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterMultiSelectCarouselAdapter;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.YearRangeFilterComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SearchFilter {
    private Context context;
    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;
    private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;
    private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;
    private FilterCount filterCounts;

    private VehicleSearchQuery searchQuery;


    private Spinner yearMinSpinner;
    private Spinner yearMaxSpinner;
    private ArrayList<String> spinnerRangeValues;
    private ArrayList<String> spinnerOneRangeValues;
    private ArrayList<String> spinnerTwoRangeValues;
    private String spinnerOneSelectedValue;
    private String spinnerTwoSelectedValue;

    private ArrayList<RefineSuboptionModel> currentAvailableModelOptions;
    private ArrayList<RefineSuboptionModel> currentAvailableTrimOptions;
    private List<RefineSuboptionModel> currentModelsToApply;
    private List<RefineSuboptionModel> currentTrimsToApply;
    private  SearchFilterMultiSelectCarouselAdapter modelsCarouselAdapter;
    private  SearchFilterMultiSelectCarouselAdapter trimsCarouselAdapter;

    private OnModelsChangedListener modelsChangedListener;

    public interface OnModelsChangedListener {
        void onModelsChanged(List<RefineSuboptionModel> selectedModels);
    }

    /**
     * Header rows in the list are not selectable.
     */
    private void selectModel(View v, int position, RefineSuboptionModel currentItem, SearchFilterListAdapter adapter) {
        // if sublist header is selected.
        if (currentItem.isHeader()) {
            return;
        }
        CheckBox itemCheckbox = v.findViewById(R.id.itemButton);

        // Unchecking a model drops it and every trim whose parentId equals the model's id.
        if (itemCheckbox.isChecked()) {
            itemCheckbox.setChecked(false);
            removeModelRelatedTrims(currentItem);
            currentModelsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
            removeModelRelatedTrims(currentItem);
        } else {
            itemCheckbox.setChecked(true);
            currentModelsToApply.add(currentItem);
        }

        // The carousel gets a new adapter over the same list on every change, and its click
        // listener has to be attached again each time.
        modelsCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentModelsToApply);
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setAdapter(modelsCarouselAdapter);
        modelsCarouselAdapter.setOnItemClickListener(this::removeCarouselModel);
        adapter.updateDefaultData(currentModelsToApply);
        hiddenElementWithCondition(srpModalSearchFilterModelsBinding.selectedModelsCarousel, currentModelsToApply.isEmpty());
    }
    private void removeModelRelatedTrims(RefineSuboptionModel currentItem) {
        currentTrimsToApply.removeIf(e -> Objects.equals(e.getParentId(), currentItem.getId()));
    }

    /**
     * Tapping a model in the carousel removes it, resyncs the selected flags on the available
     * options, and redraws the sublists. It also drops the model's trims.
     */
    private void removeCarouselModel(View v, int position, RefineSuboptionModel currentItem) {
        currentModelsToApply.removeIf(e -> Objects.equals(e.getId(), currentItem.getId()));
        SearchFilterMultiSelectCarouselAdapter adapter = new SearchFilterMultiSelectCarouselAdapter(currentModelsToApply);
        srpModalSearchFilterModelsBinding.selectedModelsCarousel.setAdapter(adapter);
        adapter.setOnItemClickListener(this::removeCarouselModel);
        // Every entry is first cleared if it is the removed model, then set again if it is still
        // in the selection.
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
                // A header goes in each time the non-empty parent name differs from the last
                // header's. Input should be grouped by parent, or the same parent gets several
                // headers. Models with no parent get no header and leave previousParentName
                // unchanged.
                if (!parentName.equals(previousParentName) && !parentName.isEmpty()) {
                    // Add a header item for the new parent group
                    RefineSuboptionModel modelHeader = new RefineSuboptionModel(null, null, model.getParentName(), 0, 0, null, false, true);
                    modelOptions.add(modelHeader);
                    previousParentName = parentName;
                }
                // A model starts selected only when the current query already lists its id.
                boolean isSelected = !searchQuery.getModels().isEmpty() && searchQuery.getModels().contains(id);
                // Add the model item
                RefineSuboptionModel modelItem = new RefineSuboptionModel(id, name, parentName, parentId, count, 0, null, isSelected, false);
                modelOptions.add(modelItem);
            }
        }
        return modelOptions;
    }

    private void applyModelFilter() {
        TextView modelsLink = srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsLink);
        TextView trimsLink = srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsLink);
        LinearLayout trimsRow = srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsRow);
        // Models and trims are both cleared first because trims belong to models. Emptying the
        // model selection must not leave stale trims in the query.
        searchQuery.remove(GeneralFilterType.MODEL.getId());
        searchQuery.remove(GeneralFilterType.TRIM.getId());

        if (!currentModelsToApply.isEmpty()) {
            List<String> modelIds = new ArrayList<>();
            List<String> modelNames = new ArrayList<>();
            for (RefineSuboptionModel model: currentModelsToApply) {
                modelIds.add(model.getId());
                modelNames.add(model.getName());
            }

            // The builder returns a new query, so the display names are set on the built object,
            // not the old one.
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
            trimsLink.setText(currentTrimsToApply.size() + " selected");
            // The trims row appears only when the current counts offer trims.
            if (!filterCounts.getTrims().isEmpty()) {
                trimsRow.setVisibility(View.VISIBLE);
            }
        } else {
            modelsLink.setText(context.getResources().getString(R.string.modelsLinkText));
            trimsRow.setVisibility(View.GONE);
        }
        modelsLink.setText(!currentModelsToApply.isEmpty() ? (currentModelsToApply.size() + " selected") : context.getResources().getString(R.string.modelsLinkText));

        getSearchCounts("closeModels");

        // Listeners hear about the change only after the query and the links are updated.
        if (null != modelsChangedListener && null != currentModelsToApply) {
            modelsChangedListener.onModelsChanged(currentModelsToApply);
        }
    }

    /**
     * The working trim selection is rebuilt from the query on every opening. Picks that were never
     * applied are discarded.
     */
    private void openTrimsFilterModal(FilterCount counts) {
        // The bottom toolbar stays hidden while the trims panel is open.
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

    private void createMultiviewSublistsForTrims() {
        LinearLayout container = srpModalSearchFilterTrimsBinding.listData;
        container.removeAllViews();
        List<RefineSuboptionModel> flatList = currentAvailableTrimOptions;
        HashMap<String, List<RefineSuboptionModel>> subListMap = new HashMap<>();
        ArrayList<RefineSuboptionModel> tempList = new ArrayList<>();
        String subListName = "Trim";
        // Each header opens a new group. The items gathered so far are rendered before the header
        // joins the next group, and the last group is rendered after the loop.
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
     * Header rows in the list are not selectable. Toggling a trim adds it to or removes it from
     * the working selection by id.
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
     * Mirrors removeCarouselModel, but no dependent selections need dropping.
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

                // parentName and parentId live outside the loop. A trim with no parent info takes
                // the parent of the trim before it, or "" if none came earlier.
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
                boolean isSelected = !searchQuery.getTrims().isEmpty() && searchQuery.getTrims().contains(id);
                // Add the trim item
                RefineSuboptionModel trimItem = new RefineSuboptionModel(id, name, parentName, parentId, count, 0, null, isSelected, false);
                trimOptions.add(trimItem);
            }
        }
        return trimOptions;
    }

    /**
     * Only TRIM is cleared here; the model selection in the query stays as it is.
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
        } else {
            trimsLink.setText(context.getResources().getString(R.string.trimsLinkText));
        }
        getSearchCounts("closeTrims");
    }

    /**
     * The tag lets this component be found again among the filter components.
     */
    private void initYearRange() {
        View yearRange = new YearRangeFilterComponent(context, searchQuery);
        srpModalSearchFilterBinding.filterComponents.addView(yearRange);
        yearRange.setTag(TagFilterType.YEAR_RANGE);
        defaultUIYearRange(yearRange);
    }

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
        // Builds ["Any", "1930", …, next year, "Any"]. The upper bound is one past the current
        // calendar year. Every year goes through the resource pattern, so saved query years must
        // use the same text to be found.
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

        // The min spinner drops the trailing "Any" and the max spinner drops the leading one. The
        // min list therefore opens with "Any" and the max list closes with it.
        spinnerOneRangeValues = new ArrayList<>(spinnerRangeValues);
        spinnerOneRangeValues.remove(spinnerOneRangeValues.size() - 1);
        spinnerTwoRangeValues = new ArrayList<>(spinnerRangeValues);
        spinnerTwoRangeValues.remove(0);

        /*min*/
        yearMinSpinner.setAdapter(resetSpinner(spinnerOneRangeValues));

        yearMinSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Setting a new adapter or selection can report a selection again. Comparing with
                // the last stored value keeps a repeat of the same year from rebuilding the max
                // list and reapplying the filter.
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
        // The max spinner defaults to its last entry, the trailing "Any".
        yearMaxSpinner.setSelection(spinnerTwoRangeValues.size() - 1);
        yearMaxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position > spinnerRangeValues.size() - 1) {
                    position = spinnerRangeValues.size() - 1;
                }
                if (!spinnerTwoSelectedValue.equals(spinnerTwoRangeValues.get(position))) {
                    spinnerTwoSelectedValue = spinnerTwoRangeValues.get(position);
                    // A concrete max year rebuilds the min list from the full list and restores
                    // the previous min. Choosing the final "Any" leaves the min list as it is.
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

        // Both selected-value fields are assigned here, at the end of setup. The listeners above
        // compare against them, so they must be set before either spinner reports a selection.
        if (searchQuery.getMinYear() != null) {
            // The saved min year must match a formatted entry exactly. indexOf gives -1 otherwise,
            // and the get in spinnerTwoRangeConfiguration then throws.
            int minYearListPosition = spinnerOneRangeValues.indexOf(searchQuery.getMinYear());
            spinnerTwoRangeConfiguration(minYearListPosition);
            yearMaxSpinner.setAdapter(resetSpinner(spinnerTwoRangeValues));
            spinnerOneSelectedValue = searchQuery.getMinYear();
            selectSpinnerValue(yearMinSpinner, searchQuery.getMinYear());
        } else {
            spinnerOneSelectedValue = spinnerOneRangeValues.get(0);
        }

        if (searchQuery.getMaxYear() != null) {
            spinnerTwoSelectedValue = searchQuery.getMaxYear();
            selectSpinnerValue(yearMaxSpinner, searchQuery.getMaxYear());
        } else {
            spinnerTwoSelectedValue = spinnerTwoRangeValues.get(spinnerTwoRangeValues.size() - 1);
            selectSpinnerValue(yearMaxSpinner, spinnerTwoSelectedValue);
        }
    }

    /**
     * Positions in spinnerOneRangeValues line up with spinnerRangeValues, because the min list is
     * the full list minus its last entry. So position 1 ("1930") gives a max list from "1930"
     * through the trailing "Any", and position 0 ("Any") gives the whole list, leading "Any"
     * included.
     */
    private void spinnerTwoRangeConfiguration(int minYearListPosition) {
        if ("Any".equals(spinnerOneRangeValues.get(minYearListPosition))) {
            spinnerTwoRangeValues = new ArrayList<>(spinnerRangeValues);
        }else {
            // subList is a view of spinnerRangeValues. Copying it into a new list keeps later
            // edits from reaching the master list.
            List<String> tail = spinnerRangeValues.subList(minYearListPosition, spinnerRangeValues.size());
            spinnerTwoRangeValues = new ArrayList<>();
            spinnerTwoRangeValues.addAll(tail);
            // The tail normally already ends with "Any". The check keeps a second one from being
            // appended.
            if (!spinnerTwoRangeValues.contains("Any")) {
                spinnerTwoRangeValues.add("Any");
            }
        }
    }

    /**
     * Matches by displayed text, and the first match wins, so "Any" resolves to the earliest "Any"
     * in the list. With no match the selection stays where it is.
     */
    private void selectSpinnerValue(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)){
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * A fresh adapter puts the spinner back at position 0, which is why callers reselect the
     * stored value afterwards.
     */
    private ArrayAdapter resetSpinner(ArrayList<String> arrayList) {
        ArrayAdapter spinnerAdapter = new ArrayAdapter(context, R.layout.spinner_vdp_item, arrayList);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_vdp_dropdown_item);
        return spinnerAdapter;
    }
}
