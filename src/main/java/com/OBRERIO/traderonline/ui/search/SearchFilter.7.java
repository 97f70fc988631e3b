package com.OBRERIO.traderonline.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterMakesBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterModelsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTrimsBinding;
import com.OBRERIO.traderonline.databinding.SrpModalSearchFilterTypesBinding;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.BunkFloorPlanFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.FloorPlanFilterComponent;
import com.OBRERIO.traderonline.ui.search.searchfiltercomponent.SellerTypeFilterComponent;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class SearchFilter {

  /**
   * <---------------------------------SLIDE OUT SETUP--------------------------------->
   **/

  private SrpModalSearchFilterBinding srpModalSearchFilterBinding;

  private LinkedHashMap<String, String> sortOptionsChoices;
  private Spinner sortSpinner;

  private final SearchFilterMethods searchFilterMethodsListener;
  private VehicleSearchQuery searchQuery;
  private ArrayList<String> spinnerOneRangeValues;
  private ArrayList<String> spinnerTwoRangeValues;
  private String spinnerOneSelectedValue;
  private String spinnerTwoSelectedValue;
  private Context context;

  private View hourComponentView;
  private View engineSizeComponentView;
  private View mileageComponentView;

  private SrpModalSearchFilterTypesBinding srpModalSearchFilterTypesBinding;
  private SrpModalSearchFilterMakesBinding srpModalSearchFilterMakesBinding;
  private SrpModalSearchFilterModelsBinding srpModalSearchFilterModelsBinding;
  private SrpModalSearchFilterTrimsBinding srpModalSearchFilterTrimsBinding;

  private String originalMinEngineSize;
  private String originalMaxEngineSize;
  private String originalMinMileage;
  private String originalMaxMileage;
  private String originalMinHour;
  private String originalMaxHour;

  /**
   * Tapping the value that is already the minimum turns the filter off. Any other value highlights
   * its row and sets it as the minimum, with 0 as the second range argument. Example: tapping 3
   * gives slideoutsRange(3, 0) and the label "3+", while tapping 0 gives the label "0".
   */
  private void applySlideoutFilter(View v, Object finalI, RecyclerView slideoutView) {
    if (searchQuery.getSlideoutsName() != null) {
      int index;
      // The previously highlighted row is found at the adapter position equal to the stored
      // minimum. A missing or non-numeric minimum falls back to position 0.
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
      // The holder is null when that row is not laid out, and then no highlight is cleared.
      if (viewHolder != null) {
        RelativeLayout secondWrapper = viewHolder.itemView.findViewById(R.id.wrapper);
        TextView secondNumber = viewHolder.itemView.findViewById(R.id.itemText);

        secondWrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_unselected);
        secondNumber.setTextColor(ContextCompat.getColor(context, R.color.on_surface));
      }
    }
    // Both sides go through String.valueOf, so an Integer tap can match the stored String minimum.
    // A null minimum becomes "null" and never matches.
    if (String.valueOf(finalI).equals(String.valueOf(searchQuery.getMinSlideouts()))) {
      searchQuery.remove(GeneralFilterType.SLIDE_OUTS.getId());
    } else {
      RelativeLayout wrapper = v.findViewById(R.id.wrapper);
      TextView number = v.findViewById(R.id.itemText);

      wrapper.setBackgroundResource(R.drawable.srp_filter_sliding_button_selected);
      number.setTextColor(ContextCompat.getColor(context, R.color.on_secondary));
      searchQuery.remove(GeneralFilterType.SLIDE_OUTS.getId());
      // finalI must be an Integer here or the cast throws.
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
    // Each component is built from the current query and appended to filterComponents, so call
    // order sets the order on screen.
    View sellerType = new SellerTypeFilterComponent(context, searchQuery);
    srpModalSearchFilterBinding.filterComponents.addView(sellerType);

    Button anyButton = sellerType.findViewById(R.id.anySellerType);
    Button privateButton = sellerType.findViewById(R.id.privateSellerType);
    Button dealerButton = sellerType.findViewById(R.id.dealerSellerType);


    ArrayList<Button> sellerTypeButtons = new ArrayList<>(Arrays.asList(anyButton, privateButton, dealerButton));
    // Clearing the whole group and then selecting one keeps exactly one button selected.
    resetFilterButtons(sellerTypeButtons);

    if (searchQuery.getSellerType() != null) {
      // A stored value other than "private" or "dealer" is shown as "any".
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

        // "any" drops the filter instead of setting a value.
        if (sellerType.equals("any")) {
          searchQuery.remove(GeneralFilterType.SELLER_TYPE.getId());
        } else {
          // The label is upper-cased to find the enum constant, e.g. "private" becomes PRIVATE. A
          // label with no matching constant throws IllegalArgumentException.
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

        if (floorPlan.equals("any")) {
          searchQuery.remove(GeneralFilterType.HAS_FLOOR_PLAN.getId());
        } else {
          // "true" and "false" map to TRUE and FALSE, and the raw string is also kept as the
          // display name.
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

      if (bunkhouseFloorPlan.equals("any")) {
        searchQuery.remove(GeneralFilterType.IS_BUNKHOUSE.getId());
      } else {
        // Same mapping as the floor plan filter, with the raw string kept as the bunkhouse display
        // name.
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
    // A listener that fires during setValues sees the tag "changed by code". The tag is null again
    // afterwards, so changes made by the user see null.
    slider.setTag("changed by code");
    slider.setValues((float) minYear, (float) maxYear);
    slider.setTag(null);
  }

  /**
   * Same tag protocol as setSliderValues, applied to text changes.
   */
  private void setRangeInputValue(TextInputEditText textInput, String value) {
    textInput.setTag("changed by code");
    textInput.setText(value);
    textInput.setTag(null);
  }

  private void resetFilterButtons(ArrayList<Button> buttons) {
    for (Button button : buttons) {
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
    // The sort is written into the query before it reaches the listener, so every search carries
    // the spinner's choice. Without a listener only the sort is updated.
    resetSort();
    if (this.searchFilterMethodsListener != null) {
      this.searchFilterMethodsListener.runSearch(searchQuery);
    }
  }

  private void resetSort() {
    String sort = "featured";
    String order = "descending";
    String sortOption = "featured-descending";

    try {
      String selectedText = sortSpinner.getSelectedItem().toString();
      sortOption = sortOptionsChoices.get(selectedText);
      // Limit 2 splits at the first dash only, so "featured-descending" gives sort "featured" and
      // order "descending".
      String[] splitOption = sortOption.split("-", 2);
      sort = splitOption[0];
      order = splitOption[1];
    } catch (Exception e) {
      order = "descending";
    }

    VehicleSearchQuery.SortParam sortParam = VehicleSearchQuery.SortParam.fromValue(sort);
    if (sortParam.equals(VehicleSearchQuery.SortParam.DISTANCE)) {
      // The latitude and longitude strings must parse as doubles, because a NumberFormatException
      // is not caught here.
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

    OSUtilities.setUserPreferredSort(sortOption);
  }

  /**
   * Open sub-modals are closed first. The sort spinner then moves to the entry mapped to
   * "featured-descending" and the sort is rebuilt; if no entry maps to it, the current sort is
   * left unchanged. The range spinners go to their first and last entries before the location
   * search runs.
   */
  private void clearAll() {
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

    // The spinner is looked up again from the root instead of reusing the field.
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

      if (selectedPosition >= 0) {
        sortSpinner.setSelection(selectedPosition);
        resetSort();
      }
    }
    if (spinnerOneRangeValues != null && !spinnerOneRangeValues.isEmpty()) {
      spinnerOneSelectedValue = spinnerOneRangeValues.get(0);
    }
    if (spinnerTwoRangeValues != null && !spinnerTwoRangeValues.isEmpty()) {
      spinnerTwoSelectedValue = spinnerTwoRangeValues.get(spinnerTwoRangeValues.size() - 1);
    }
    runLocationBasedSearch(false);
  }

  /**
   * <---------------------------------MISCELLANEOUS--------------------------------->
   **/

  private void updateRangeFilter(GeneralFilterType filterType, int min, int max) {
    // The helper returns a query that replaces the field before the counts refresh.
    searchQuery = RangeFilterKt.updateRangeFilterInVehicleSearchQuery(searchQuery, filterType, min, max);
    getSearchCounts();
  }

  public void getSearchCounts() {
    getSearchCounts(null);
  }

  /**
   * Passing true stashes the current engine size and mileage bounds, then removes both filters.
   * Passing false writes back any stashed bound and clears the stash. A bound is stashed only
   * while its field is still null, so repeated true calls keep the first values. Only the Snow and
   * PWC realms act here, and both share the engine size fields. A null argument throws on
   * unboxing.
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
        // In the PWC realm the hour bounds are read from and written back to the query's mileage
        // fields.
        if (originalMinHour == null) {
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

  private void configurationFiltersByClass() {
    if (BuildConfigUtils.isSnowRealm() || BuildConfigUtils.isCycleRealm()) {
      configurationFiltersBySnowAndCycle();
    }

    if (BuildConfigUtils.isPwcRealm()) {
      configurationFiltersByPwc();
    }
  }

  private void configurationFiltersBySnowAndCycle() {
    boolean isVehicleSelected = isTypeSelected(ResUtil.getInstance().getString(R.string.vehicle_plural));
    boolean isTrailersSelected = isTypeSelected("Trailers");
    // Engine size and mileage are hidden only when trailers alone are selected. With vehicles as
    // well, or with nothing selected, both are shown and the stashed bounds are restored.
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
    // Types are matched by these literal names, which differ from the ones used for Snow and
    // Cycle.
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
}
