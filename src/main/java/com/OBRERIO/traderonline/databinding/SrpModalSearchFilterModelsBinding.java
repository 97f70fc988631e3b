/*
 * Binds the models panel, a RelativeLayout root with an apply button, a back arrow, a clear-all
 * text, a scroll container, a list area, a models RecyclerView, a search field and a carousel of
 * selected models. bind resolves the eight children by id in a fixed order and fails fast on the
 * first one absent. It then stores the root under two fields. inflate ends in bind, and the parent
 * filter binding calls bind on the include root it finds, so a failure here also fails the parent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SrpModalSearchFilterModelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyModelsButton;

  @NonNull
  public final TextView backArrow;

  @NonNull
  public final TextView clearAll;

  /**
   * A NestedScrollView from androidx core; it is required, so a layout without this id cannot be
   * bound at all.
   */
  @NonNull
  public final NestedScrollView containerScrollModalSearch;

  @NonNull
  public final LinearLayout listData;

  /**
   * The panel's main list; selectedModelsCarousel is a separate RecyclerView under its own id.
   */
  @NonNull
  public final RecyclerView modelsRecyclerView;

  @NonNull
  public final TextInputEditText searchItem;

  @NonNull
  public final RecyclerView selectedModelsCarousel;

  /**
   * The same object as rootView, taken from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout srpModalSearchFilterModels;

  /**
   * Stores references only; nothing here checks them, because bind has already rejected nulls.
   */
  private SrpModalSearchFilterModelsBinding(@NonNull RelativeLayout rootView, @NonNull Button applyModelsButton, @NonNull TextView backArrow, @NonNull TextView clearAll, @NonNull NestedScrollView containerScrollModalSearch, @NonNull LinearLayout listData, @NonNull RecyclerView modelsRecyclerView, @NonNull TextInputEditText searchItem, @NonNull RecyclerView selectedModelsCarousel, @NonNull RelativeLayout srpModalSearchFilterModels) {
    this.rootView = rootView;
    this.applyModelsButton = applyModelsButton;
    this.backArrow = backArrow;
    this.clearAll = clearAll;
    this.containerScrollModalSearch = containerScrollModalSearch;
    this.listData = listData;
    this.modelsRecyclerView = modelsRecyclerView;
    this.searchItem = searchItem;
    this.selectedModelsCarousel = selectedModelsCarousel;
    this.srpModalSearchFilterModels = srpModalSearchFilterModels;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterModelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterModelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView does the attaching, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.srp_modal_search_filter_models, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterModelsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Checks run in a fixed order: if both listData and searchItem are absent, the message names
      // listData because its check comes first.
      id = R.id.applyModelsButton;
      Button applyModelsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyModelsButton == null) {
        break missingId;
      }

      id = R.id.backArrow;
      TextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.clearAll;
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.containerScrollModalSearch;
      NestedScrollView containerScrollModalSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollModalSearch == null) {
        break missingId;
      }

      id = R.id.listData;
      LinearLayout listData = ViewBindings.findChildViewById(rootView, id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.modelsRecyclerView;
      RecyclerView modelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchItem;
      // Assigned to TextInputEditText, so a view of another class under searchItem throws
      // ClassCastException here instead of taking the break.
      TextInputEditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.selectedModelsCarousel;
      RecyclerView selectedModelsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (selectedModelsCarousel == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; otherwise ClassCastException is thrown here once all eight
      // lookups have passed.
      RelativeLayout srpModalSearchFilterModels = (RelativeLayout) rootView;

      return new SrpModalSearchFilterModelsBinding((RelativeLayout) rootView, applyModelsButton, backArrow, clearAll, containerScrollModalSearch, listData, modelsRecyclerView, searchItem, selectedModelsCarousel, srpModalSearchFilterModels);
    }
    // id is still set to the id whose check failed, so getResourceName gives that entry's name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
