/*
 * Binds the trims panel, a RelativeLayout root with an apply button, a back arrow, a clear-all
 * text, a list area, a search field and a carousel of selected trims. Unlike the makes and models
 * panels, bind resolves six children here, and the carousel is the only RecyclerView among them.
 * inflate ends in bind, and the parent filter binding calls bind on the include root it finds, so
 * a missing view here fails the parent too.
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

public final class SrpModalSearchFilterTrimsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyTrimsButton;

  @NonNull
  public final TextView backArrow;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final LinearLayout listData;

  @NonNull
  public final TextInputEditText searchItem;

  /**
   * The only RecyclerView this binding requires; bind looks it up last, so it is named only when
   * every earlier view was found.
   */
  @NonNull
  public final RecyclerView selectedTrimsCarousel;

  /**
   * The same object as rootView, assigned from the cast root because the root is never looked up
   * by id.
   */
  @NonNull
  public final RelativeLayout srpModalSearchFilterTrims;

  /**
   * Stores references only; bind guarantees each argument is non-null before calling it.
   */
  private SrpModalSearchFilterTrimsBinding(@NonNull RelativeLayout rootView, @NonNull Button applyTrimsButton, @NonNull TextView backArrow, @NonNull TextView clearAll, @NonNull LinearLayout listData, @NonNull TextInputEditText searchItem, @NonNull RecyclerView selectedTrimsCarousel, @NonNull RelativeLayout srpModalSearchFilterTrims) {
    this.rootView = rootView;
    this.applyTrimsButton = applyTrimsButton;
    this.backArrow = backArrow;
    this.clearAll = clearAll;
    this.listData = listData;
    this.searchItem = searchItem;
    this.selectedTrimsCarousel = selectedTrimsCarousel;
    this.srpModalSearchFilterTrims = srpModalSearchFilterTrims;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterTrimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterTrimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation; addView attaches only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_modal_search_filter_trims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterTrimsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Example: a layout missing both applyTrimsButton and listData fails on the first check, so
      // the message names applyTrimsButton.
      id = R.id.applyTrimsButton;
      Button applyTrimsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyTrimsButton == null) {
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

      id = R.id.listData;
      LinearLayout listData = ViewBindings.findChildViewById(rootView, id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.searchItem;
      // Assigned to TextInputEditText, so a view of another class under this id throws
      // ClassCastException rather than taking the break.
      TextInputEditText searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }

      id = R.id.selectedTrimsCarousel;
      RecyclerView selectedTrimsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (selectedTrimsCarousel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six lookups
      // have passed.
      RelativeLayout srpModalSearchFilterTrims = (RelativeLayout) rootView;

      return new SrpModalSearchFilterTrimsBinding((RelativeLayout) rootView, applyTrimsButton, backArrow, clearAll, listData, searchItem, selectedTrimsCarousel, srpModalSearchFilterTrims);
    }
    // Because id is set before each lookup, it always holds the id whose check failed when control
    // arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
