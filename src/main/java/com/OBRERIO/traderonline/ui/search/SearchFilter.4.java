package com.OBRERIO.traderonline.ui.search;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.FilterCount;
import com.OBRERIO.traderonline.data.model.refine.Make;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterMakesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.ui.components.refine_suboptions_section.RefineSuboptionModel;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterListAdapter;
import com.OBRERIO.traderonline.ui.search.adapter.SearchFilterMultiSelectCarouselAdapter;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The SearchFilter class provides a search filter interface for filtering search results based on make, model, and trim options.
 * It includes functionality to update the search query, create multi-view sub-lists, and apply filters.
 */
public class SearchFilter {

    private Context context;

    private VehicleSearchQuery searchQuery;


    /**
     * Interface to notify about makes change. Implement this interface to get the list of makes selected.
     */
    public interface OnMakesChangedListener {
        void onMakesChanged(List<RefineSuboptionModel> newMakes);
    }

    /**
     * Interface to notify about models change. Implement this interface to get the list of models selected.
     */
    public interface OnModelsChangedListener {
        void onModelsChanged(List<RefineSuboptionModel> newModels);
    }

    private SrpModalSearchFilterBinding srpModalSearchFilterBinding;

    private SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesBinding;

    private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;

    private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;

    /**
     * Includes the header rows, which have no id.
     */
    private ArrayList<RefineSuboptionModel> currentAvailableMakeOptions;
    /**
     * Pending picks, written to the query only by applyMakeFilter.
     */
    private List<RefineSuboptionModel> currentMakesToApply;

    private List<RefineSuboptionModel> currentModelsToApply;

    private List<RefineSuboptionModel> currentTrimsToApply;
    private SearchFilterMultiSelectCarouselAdapter makesCarouselAdapter;
    private SearchFilterListAdapter makesListAdapter;

    private OnMakesChangedListener makesChangedListener;
    private OnModelsChangedListener modelsChangedListener;

    private SearchFilterMultiSelectCarouselAdapter modelsCarouselAdapter;

    private ArrayList<RefineSuboptionModel> currentAvailableModelOptions;

    private FilterCount filterCounts;

    private void openMakesFilterModal(FilterCount filterCounts) {
        // Hide bottom toolbar
        srpModalSearchFilterBinding.bottomToolbar.setVisibility(View.GONE);
        // 1. Get all available make options
        currentAvailableMakeOptions = getMakeOptionsFromFilterCounts(filterCounts);

        // 2. Get current make options that are applied in the current query
        currentMakesToApply = new ArrayList<>();
        for (RefineSuboptionModel makeOption : currentAvailableMakeOptions) {
            if (searchQuery.getMakes().contains(makeOption.getId()))
                currentMakesToApply.add(makeOption);
        }

        // Model and trim selections are built from the query only on the first open. Later opens
        // of the makes modal keep whatever is pending, including unapplied changes. They are read
        // from the stored counts, not the argument.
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

        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        makesCarouselAdapter = new SearchFilterMultiSelectCarouselAdapter(currentMakesToApply);
        srpModalSearchFilterMakesBinding.selectedMakesCarousel.setAdapter(makesCarouselAdapter);
        makesCarouselAdapter.setOnItemClickListener(this::removeCarouselMake);

        // 3. Load MAKE options list
        srpModalSearchFilterMakesBinding.makesList.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // No visibility callback is passed for the flat makes list.
        makesListAdapter = new SearchFilterListAdapter(currentAvailableMakeOptions, null);
        srpModalSearchFilterMakesBinding.makesList.setAdapter(makesListAdapter);
        srpModalSearchFilterMakesBinding.makesList.setVisibility(View.VISIBLE);
        makesListAdapter.setOnItemClickListener(this::selectMake);

        // 4. Bottom buttons
        srpModalSearchFilterMakesBinding.clearAll.setOnClickListener(v -> clearAll());
        srpModalSearchFilterMakesBinding.applyMakesButton.setOnClickListener(v -> {
            applyMakeFilter();
        });
        srpModalSearchFilterMakesBinding.backArrow.setOnClickListener(v -> closeFilterModal(srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes));

        // 5. Show MAKE modal (bottom-to-top slide animation);
        srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes.setVisibility(View.VISIBLE);
        srpModalSearchFilterMakesBinding.srpModalSearchFilterMakes.startAnimation(slideUpAnimation);
        // The field is cleared before the new watcher is attached, so this reset does not trigger
        // the new adapter's filter.
        srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.searchItem.setText("");
        addListenerForSearch(srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.searchItem, makesListAdapter, srpModalSearchFilterBinding.srpModalSearchFilterMakesLayout.listMakeData);
        // The carousel is hidden when no make is pending.
        hiddenElementWithCondition(srpModalSearchFilterMakesBinding.selectedMakesCarousel, currentMakesToApply.isEmpty());
    }

    private void selectMake(View view, int position, RefineSuboptionModel optionSelected) {
        // Header rows are labels and cannot be selected.
        if (optionSelected.isHeader()) return;

        CheckBox optionCheckbox = view.findViewById(R.id.itemButton);
        if (optionCheckbox.isChecked()) {
            // Deselect
            optionCheckbox.setChecked(false);
            optionSelected.setSelected(false);
            // Make removed. Remove from currentMakesToApply
            currentMakesToApply.removeIf(ro -> Objects.equals(ro.getId(), optionSelected.getId()));
            // Deselecting a make also drops its pending models and their trims.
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

    private void removeMakeRelatedModelsAndTrims(RefineSuboptionModel makeRemoved) {
        if (!currentModelsToApply.isEmpty()) {
            // Remove modelsToApply related with option deselected
            for (RefineSuboptionModel modelR : currentModelsToApply) {
                // Model options are expected to carry a non-null parent id here.
                if (searchQuery.getModels().contains(modelR.getId()) && modelR.getParentId().equals(makeRemoved.getId())) {
                    if (!currentTrimsToApply.isEmpty()) {
                        // Trims are pruned while iterating the models list, so this must run
                        // before the models are removed below. Afterwards, there would be no
                        // models left to match the trims against. It only touches models that are
                        // already in the query, so trims of models picked in this session but not
                        // yet applied are kept.
                        currentTrimsToApply.removeIf(ro -> Objects.equals(ro.getParentId(), modelR.getId()));
                    }
                }
            }
            currentModelsToApply.removeIf(ro -> Objects.equals(ro.getParentId(), makeRemoved.getId()));
        }
    }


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
        addListenerForSearch(srpModalSearchFilterMakesBinding.searchItem, makesListAdapter, srpModalSearchFilterMakesBinding.listMakeData);
        makesListAdapter.setOnItemClickListener(this::selectMake);
        hiddenElementWithCondition(srpModalSearchFilterMakesBinding.selectedMakesCarousel, currentMakesToApply.isEmpty());

        // When remove a make need to remove selected models and trims for that make
        removeMakeRelatedModelsAndTrims(optionDeselected);
    }

    /**
     * This must be set before any modal opens, because selection and apply both read this query.
     */
    public void setSearchQuery(VehicleSearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    private ArrayList<RefineSuboptionModel> getMakeOptionsFromFilterCounts(FilterCount filterCounts) {
        ArrayList<RefineSuboptionModel> currentMakeOptionsVisible = new ArrayList<>();

        if (filterCounts != null && filterCounts.getMakes() != null) {
            List<Make> backendAvailableMakes = filterCounts.getMakes();

            // Only an "Other" entry flagged as a top make is removed, and a non-top "Other" stays
            // in the list. The removal acts on the list returned by the counts object.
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
                // A make's initial selected state comes from the current query, not from pending
                // picks.
                boolean isSelected = (!searchQuery.getMakes().isEmpty() && searchQuery.getMakes().contains(id));

                // A header row is inserted before the first top make and before the first other
                // make, each only once. For [A(top), B(top), C, D], the result is [Top makes, A,
                // B, More makes, C, D]. Interleaved input would not be regrouped.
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

    private void applyMakeFilter() {
        TextView makeLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.makesLink);
        TextView modelsLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsLink);
        TextView trimsLinkUi = (TextView) srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsLink);

        LinearLayout modelsRowUi = (LinearLayout) srpModalSearchFilterBinding.getRoot().findViewById(R.id.modelsRow);
        LinearLayout trimsRowUi = (LinearLayout) srpModalSearchFilterBinding.getRoot().findViewById(R.id.trimsRow);

        // All three filters are dropped first, so an empty selection clears them from the query.
        // Each non-empty level is then layered on through a copying builder. Trims are written
        // only when models are, and models only when makes are and the realm is not equipment.
        searchQuery.remove(GeneralFilterType.MAKE.getId());
        searchQuery.remove(GeneralFilterType.MODEL.getId());
        searchQuery.remove(GeneralFilterType.TRIM.getId());

        if (!currentMakesToApply.isEmpty()) {

            List<String> selectedMakeIds = new ArrayList<>();
            List<String> selectedMakeNames = new ArrayList<>();
            for (RefineSuboptionModel currentMake : currentMakesToApply) {
                selectedMakeIds.add(currentMake.getId());
                selectedMakeNames.add(currentMake.getName());
            }
            // The builder copies the current query, and the display names are set on the result
            // after build.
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

                    // The trims row is only shown here when the backend reports trims, and it is
                    // never hidden on this path. This expects the trims list to be non-null.
                    if (!filterCounts.getTrims().isEmpty()) {
                        trimsRowUi.setVisibility(View.VISIBLE);
                    }
                    String labelModels = currentModelsToApply.size() + " selected";
                    modelsRowUi.setVisibility(View.VISIBLE);
                    modelsLinkUi.setText(labelModels);
                } else {
                    // With makes chosen but no models, the models row is hidden and its label
                    // reset.
                    modelsRowUi.setVisibility(View.GONE);
                    modelsLinkUi.setText(context.getResources().getString(R.string.modelsLinkText));
                }
            } else {
                // In the equipment realm, models and trims are never written back to the query,
                // even if some are pending.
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
            // Runs after the branch above, so a non-empty selection always ends with the count
            // label.
            makeLinkUi.setText(currentMakesToApply.size() + " selected");
        }


        getSearchCounts("closeMakes");

        // Notify listeners with the newly applied makes and models lists
        if (makesChangedListener != null && currentMakesToApply != null) {
            makesChangedListener.onMakesChanged(currentMakesToApply);
        }
        if (modelsChangedListener != null && currentModelsToApply != null) {
            modelsChangedListener.onModelsChanged(currentModelsToApply);
        }
    }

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

        // Unlike the makes modal, opening this modal always rebuilds the model and trim selections
        // from the query. Any pending, unapplied picks are discarded.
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
        // This runs after the group adapters have attached their watchers, so clearing the field
        // refilters every group with an empty query.
        srpModalSearchFilterModelsBinding.searchItem.setText("");

    }

    /**
     * Splits the flat model list into one group per header row, and each group gets its own
     * RecyclerView. For example, [H1, a, b, H2, c] gives the groups [H1, a, b] and [H2, c]. Rows
     * before the first header form a group with no header.
     */
    private void createMultiviewSublistsForModels() {
        LinearLayout listData = srpModalSearchFilterModelsBinding.listData;
        listData.removeAllViews();

        HashMap<String, List<RefineSuboptionModel>> multiviewListMap = new HashMap<>();
        ArrayList<RefineSuboptionModel> multiviewSublist = new ArrayList<>();
        ArrayList<RefineSuboptionModel> dataList = currentAvailableModelOptions;
        String optionType = "Model";
        // Models are shown in per-group lists inside the scroll container, so the single
        // RecyclerView is hidden.
        srpModalSearchFilterModelsBinding.modelsRecyclerView.setVisibility(View.GONE);
        srpModalSearchFilterModelsBinding.containerScrollModalSearch.setVisibility(View.VISIBLE);

        for (RefineSuboptionModel modelOption : dataList) {
            if (modelOption.isHeader()) {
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

    private void createMultiOptionSublist(String optionType,
                                          HashMap<String, List<RefineSuboptionModel>> multiviewListMap,
                                          ArrayList<RefineSuboptionModel> modelOptionHeaders,
                                          LinearLayout parentListHolder) {

        // The group is keyed by its first row's parent name, and its visible slice is stored under
        // the same name plus "-current". Two groups with the same parent name would overwrite each
        // other's entries. Then the earlier group's "Show more" toggle would show the later
        // group's rows.
        String parentName = modelOptionHeaders.get(0).getParentName();
        // The group is copied because the caller's list is cleared at the end of this method.
        // Storing it directly would leave the map entry empty. The copy is immutable, so later
        // changes go through new "-current" entries rather than edits to it.
        multiviewListMap.put(parentName, List.copyOf(modelOptionHeaders));

        RecyclerView optionsRecyclerView = new RecyclerView(context);
        optionsRecyclerView.setNestedScrollingEnabled(false);
        optionsRecyclerView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        optionsRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // At most 7 rows are shown at first. With 12 rows, rows 0–6 are shown and a "Show more"
        // link is added.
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
        // The option type selects both the click handler and the search field. The trim path needs
        // the trims binding to be set.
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

        if (multiviewListMap.get(parentName).size() > 7) {
            TextView showMoreOptions = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            float marginBottom;
            int targetBottomMarginDp = 70;
            float density = context.getResources().getDisplayMetrics().density;
            // Converts 70 dp into pixels. At density 2.0 this gives a 140 px bottom margin.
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
            // This is a raw pixel value, not dp, and it is used only when no "Show more" link
            // follows the list.
            optionsRecyclerView.setPadding(0, 0, 0, 100);
        }
        parentListHolder.invalidate();
        // The shared temporary list is emptied here so the caller's loop can start the next group
        // in the same list. Without this, every group would also contain all earlier groups' rows.
        modelOptionHeaders.clear(); // Reset sublist temporary list
    }

    /**
     * Filtering runs after every edit, using the full text. Each call attaches an additional
     * watcher to the field.
     */
    private void addListenerForSearch(TextInputEditText searchItemText, SearchFilterListAdapter adapter, LinearLayout parentListHolder) {
        searchItemText.addTextChangedListener(new TextWatcher() {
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
        });
    }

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
        // A new adapter is built, so selection flags are re-derived from the pending list. Header
        // rows have no id and stay unselected.
        for (RefineSuboptionModel option : multiviewListMap.get(parentName + "-current")) {
            option.setSelected(false);
            String optionId = option.getId();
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
     * Options with a null id never match.
     */
    public boolean optionListContainsItem(List<RefineSuboptionModel> listToCheck, String optionId) {
        return listToCheck.stream().anyMatch(option -> option.getId() != null && option.getId().equals(optionId));
    }

}
