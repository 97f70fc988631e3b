/*
 * Wraps the srp_filter_component_trailer_checkbox layout in a typed holder for its LinearLayout
 * root and four child views: a plain View, a RecyclerView and two TextViews. Data flows one way:
 * an inflate overload creates the tree, bind resolves each child by id in a fixed order, and the
 * private constructor stores the results in final fields that never change afterward.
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

public final class SrpFilterComponentTrailerCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderCheckbox;

  @NonNull
  public final RecyclerView checkboxList;

  @NonNull
  public final TextView filterCheckboxSectionLabel;

  @NonNull
  public final TextView showMoreButton;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * the fields is ever null.
   */
  private SrpFilterComponentTrailerCheckboxBinding(@NonNull LinearLayout rootView, @NonNull View borderCheckbox, @NonNull RecyclerView checkboxList, @NonNull TextView filterCheckboxSectionLabel, @NonNull TextView showMoreButton) {
    this.rootView = rootView;
    this.borderCheckbox = borderCheckbox;
    this.checkboxList = checkboxList;
    this.filterCheckboxSectionLabel = filterCheckboxSectionLabel;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentTrailerCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentTrailerCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching lets the root take parent's layout parameters
    // without being added twice; addView then attaches it at the end of parent's children. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.srp_filter_component_trailer_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentTrailerCheckboxBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order: borderCheckbox, checkboxList, filterCheckboxSectionLabel,
      // showMoreButton. If both the list and the button are absent, the exception names
      // checkboxList, because the break happens at the first failure.
      id = R.id.borderCheckbox;
      View borderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (borderCheckbox == null) {
        break missingId;
      }

      id = R.id.checkboxList;
      RecyclerView checkboxList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxList == null) {
        break missingId;
      }

      id = R.id.filterCheckboxSectionLabel;
      TextView filterCheckboxSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckboxSectionLabel == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      TextView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new SrpFilterComponentTrailerCheckboxBinding((LinearLayout) rootView, borderCheckbox, checkboxList, filterCheckboxSectionLabel, showMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
