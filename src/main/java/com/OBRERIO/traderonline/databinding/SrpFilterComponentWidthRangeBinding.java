/*
 * Connects the srp_filter_component_width_range layout to a typed holder for its LinearLayout root
 * and six children: a plain View, two Material TextInputEditText fields, two TextViews and a
 * Material RangeSlider. An inflate overload creates the views and passes the root to bind, which
 * checks each id in turn and constructs the holder only when every child is present. The fields
 * are final, so a holder stays tied to the one view tree it was bound to.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

public final class SrpFilterComponentWidthRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderWidthRange;

  @NonNull
  public final TextInputEditText widthRangeMaxValue;

  @NonNull
  public final TextInputEditText widthRangeMinValue;

  @NonNull
  public final TextView widthRangeSectionLabel;

  @NonNull
  public final TextView widthRangeSectionSubLabel;

  @NonNull
  public final RangeSlider widthRangeSlider;

  /**
   * Called only from bind, with views already known to be non-null; parameter order follows the
   * lookup order.
   */
  private SrpFilterComponentWidthRangeBinding(@NonNull LinearLayout rootView, @NonNull View borderWidthRange, @NonNull TextInputEditText widthRangeMaxValue, @NonNull TextInputEditText widthRangeMinValue, @NonNull TextView widthRangeSectionLabel, @NonNull TextView widthRangeSectionSubLabel, @NonNull RangeSlider widthRangeSlider) {
    this.rootView = rootView;
    this.borderWidthRange = borderWidthRange;
    this.widthRangeMaxValue = widthRangeMaxValue;
    this.widthRangeMinValue = widthRangeMinValue;
    this.widthRangeSectionLabel = widthRangeSectionLabel;
    this.widthRangeSectionSubLabel = widthRangeSectionSubLabel;
    this.widthRangeSlider = widthRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout because bind casts it to that class.
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentWidthRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentWidthRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; when attachToParent is true it is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_filter_component_width_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentWidthRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Six lookups in a fixed order: border, max, min, label, sub-label, slider. Example: a
      // layout lacking widthRangeSectionSubLabel passes four lookups, breaks on the fifth and
      // never checks the slider, so the message names only the sub-label.
      id = R.id.borderWidthRange;
      View borderWidthRange = ViewBindings.findChildViewById(rootView, id);
      if (borderWidthRange == null) {
        break missingId;
      }

      id = R.id.widthRangeMaxValue;
      TextInputEditText widthRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (widthRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.widthRangeMinValue;
      TextInputEditText widthRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (widthRangeMinValue == null) {
        break missingId;
      }

      id = R.id.widthRangeSectionLabel;
      TextView widthRangeSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (widthRangeSectionLabel == null) {
        break missingId;
      }

      id = R.id.widthRangeSectionSubLabel;
      TextView widthRangeSectionSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (widthRangeSectionSubLabel == null) {
        break missingId;
      }

      id = R.id.widthRangeSlider;
      RangeSlider widthRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (widthRangeSlider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even after all six
      // lookups have succeeded.
      return new SrpFilterComponentWidthRangeBinding((LinearLayout) rootView, borderWidthRange, widthRangeMaxValue, widthRangeMinValue, widthRangeSectionLabel, widthRangeSectionSubLabel, widthRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
