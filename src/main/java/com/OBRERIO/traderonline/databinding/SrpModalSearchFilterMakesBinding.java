/*
 * Binds the makes panel, a RelativeLayout root with an apply button, a back arrow, a clear-all
 * text, a search field, a makes list and a carousel of selected makes. bind resolves the seven
 * children by id in a fixed order and stores the root under two fields, and inflate also ends in
 * bind. The parent filter binding calls bind on the include root it finds, so a view missing here
 * makes the parent's bind fail with this panel's id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SrpModalSearchFilterMakesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyMakesButton;

  @NonNull
  public final TextView backArrow;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout listMakeData;

  @NonNull
  public final RecyclerView makesList;

  /**
   * Typed as the Material TextInputEditText, so callers reach its API without a cast; a view of
   * another class under this id throws ClassCastException at the lookup's assignment rather than
   * the missing-view exception.
   */
  @NonNull
  public final TextInputEditText searchItem;

  /**
   * A separate RecyclerView from makesList; bind requires both, and each is looked up under its
   * own id.
   */
  @NonNull
  public final RecyclerView selectedMakesCarousel;

  /**
   * The same object as rootView, set from the cast root rather than found by id.
   */
  @NonNull
  public final RelativeLayout srpModalSearchFilterMakes;

  /**
   * Stores references only; bind has already checked that each one is non-null.
   */
  private SrpModalSearchFilterMakesBinding(@NonNull RelativeLayout rootView, @NonNull Button applyMakesButton, @NonNull TextView backArrow, @NonNull TextView clearAll, @NonNull LinearLayout listMakeData, @NonNull RecyclerView makesList, @NonNull TextInputEditText searchItem, @NonNull RecyclerView selectedMakesCarousel, @NonNull RelativeLayout srpModalSearchFilterMakes) {
    this.rootView = rootView;
    this.applyMakesButton = applyMakesButton;
    this.backArrow = backArrow;
    this.clearAll = clearAll;
    this.listMakeData = listMakeData;
    this.makesList = makesList;
    this.searchItem = searchItem;
    this.selectedMakesCarousel = selectedMakesCarousel;
    this.srpModalSearchFilterMakes = srpModalSearchFilterMakes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterMakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterMakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachment happens through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_modal_search_filter_makes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterMakesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are absent: with both
      // clearAll and searchItem missing, the message names clearAll because its check comes first.
      id = R.id.applyMakesButton;
      Button applyMakesButton = ViewBindings.findChildViewById(rootView, id);
      if (applyMakesButton == null) {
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

      id = R.id.listMakeData;
      LinearLayout listMakeData = ViewBindings.findChildViewById(rootView, id);
      if (listMakeData == null) {
        break missingId;
      }

      id = R.id.makesList;
      RecyclerView makesList = ViewBindings.findChildViewById(rootView, id);
      if (makesList == null) {
        break missingId;
      }

      id = R.id.searchItem;
      TextInputEditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.selectedMakesCarousel;
      RecyclerView selectedMakesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (selectedMakesCarousel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      RelativeLayout srpModalSearchFilterMakes = (RelativeLayout) rootView;

      return new SrpModalSearchFilterMakesBinding((RelativeLayout) rootView, applyMakesButton, backArrow, clearAll, listMakeData, makesList, searchItem, selectedMakesCarousel, srpModalSearchFilterMakes);
    }
    // Example: if selectedMakesCarousel is the only view absent, id holds
    // R.id.selectedMakesCarousel at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
