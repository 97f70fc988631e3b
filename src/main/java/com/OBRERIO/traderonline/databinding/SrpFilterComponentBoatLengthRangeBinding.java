/*
 * Holds typed references into srp_filter_component_boat_length_range: two TextInputEditText fields
 * and a Material RangeSlider under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind finds the max field, the min field and the slider in that order and returns an object
 * only when all three exist; otherwise it throws a NullPointerException that names the first
 * missing id. Nothing here links the text fields to the slider's values.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

public final class SrpFilterComponentBoatLengthRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared before the min field, and bind looks the views up in that same order, so this is the
   * id reported when both fields are missing.
   */
  @NonNull
  public final TextInputEditText boatlengthRangeMaxValue;

  @NonNull
  public final TextInputEditText boatlengthRangeMinValue;

  @NonNull
  public final RangeSlider boatlengthRangeSlider;

  private SrpFilterComponentBoatLengthRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText boatlengthRangeMaxValue, @NonNull TextInputEditText boatlengthRangeMinValue, @NonNull RangeSlider boatlengthRangeSlider) {
    this.rootView = rootView;
    this.boatlengthRangeMaxValue = boatlengthRangeMaxValue;
    this.boatlengthRangeMinValue = boatlengthRangeMinValue;
    this.boatlengthRangeSlider = boatlengthRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentBoatLengthRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentBoatLengthRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters, because attachToRoot is false. Attaching happens
    // through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_boat_length_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentBoatLengthRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // id is overwritten before each lookup, so at a break it holds the id that was just searched
    // for and not found.
    missingId: {
      id = R.id.boatlengthRangeMaxValue;
      TextInputEditText boatlengthRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (boatlengthRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.boatlengthRangeMinValue;
      TextInputEditText boatlengthRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (boatlengthRangeMinValue == null) {
        break missingId;
      }

      id = R.id.boatlengthRangeSlider;
      // The lookup is generic and its result is typed by this variable, so a view with this id
      // that is not a RangeSlider fails with a ClassCastException instead of being treated as
      // missing.
      RangeSlider boatlengthRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (boatlengthRangeSlider == null) {
        break missingId;
      }

      return new SrpFilterComponentBoatLengthRangeBinding((LinearLayout) rootView, boatlengthRangeMaxValue, boatlengthRangeMinValue, boatlengthRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
