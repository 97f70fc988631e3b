/*
 * Binds the types panel, a LinearLayout root holding a view with id allTypesCheckbox, a
 * RecyclerView grid and a back arrow. bind resolves the three children by id and then stores the
 * root under two fields. The parent filter binding calls bind on the include root it finds, so an
 * id missing here fails the parent's bind with this panel's id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpModalSearchFilterTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed and looked up as a LinearLayout, so a view of another class under this id throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout allTypesCheckbox;

  @NonNull
  public final RecyclerView allTypesGrid;

  @NonNull
  public final TextView backArrow;

  /**
   * The same object as rootView, set from the cast root instead of an id lookup.
   */
  @NonNull
  public final LinearLayout srpModalSearchFilterTypes;

  /**
   * Stores references only; bind has already rejected nulls.
   */
  private SrpModalSearchFilterTypesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allTypesCheckbox, @NonNull RecyclerView allTypesGrid, @NonNull TextView backArrow, @NonNull LinearLayout srpModalSearchFilterTypes) {
    this.rootView = rootView;
    this.allTypesCheckbox = allTypesCheckbox;
    this.allTypesGrid = allTypesGrid;
    this.backArrow = backArrow;
    this.srpModalSearchFilterTypes = srpModalSearchFilterTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_modal_search_filter_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterTypesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // The order decides the message: with allTypesGrid and backArrow both absent, the exception
      // names allTypesGrid.
      id = R.id.allTypesCheckbox;
      LinearLayout allTypesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allTypesCheckbox == null) {
        break missingId;
      }

      id = R.id.allTypesGrid;
      RecyclerView allTypesGrid = ViewBindings.findChildViewById(rootView, id);
      if (allTypesGrid == null) {
        break missingId;
      }

      id = R.id.backArrow;
      TextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root throws ClassCastException here.
      LinearLayout srpModalSearchFilterTypes = (LinearLayout) rootView;

      return new SrpModalSearchFilterTypesBinding((LinearLayout) rootView, allTypesCheckbox, allTypesGrid, backArrow, srpModalSearchFilterTypes);
    }
    // id can only be one of the three looked-up children, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
