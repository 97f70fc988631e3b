/*
 * Gives typed access to srp_filter_component_engine_size_range: a LinearLayout root with max and
 * min TextInputEditText fields and a Material RangeSlider. inflate creates the tree and calls
 * bind. bind looks up max, min and then the slider, and returns an object only when all three
 * exist; otherwise it throws a NullPointerException naming the first id it could not find. Reading
 * or syncing the values is left to code outside this class.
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

public final class SrpFilterComponentEngineSizeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText enginesizeRangeMaxValue;

  @NonNull
  public final TextInputEditText enginesizeRangeMinValue;

  @NonNull
  public final RangeSlider enginesizeRangeSlider;

  /**
   * Stores references that bind has already found and checked, so no field is null.
   */
  private SrpFilterComponentEngineSizeRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText enginesizeRangeMaxValue, @NonNull TextInputEditText enginesizeRangeMinValue, @NonNull RangeSlider enginesizeRangeSlider) {
    this.rootView = rootView;
    this.enginesizeRangeMaxValue = enginesizeRangeMaxValue;
    this.enginesizeRangeMinValue = enginesizeRangeMinValue;
    this.enginesizeRangeSlider = enginesizeRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentEngineSizeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentEngineSizeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is this layout's root because attachToRoot is false. addView below
    // attaches it only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.srp_filter_component_engine_size_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentEngineSizeRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if only the slider is missing, both text fields are found, id equals
    // R.id.enginesizeRangeSlider at the break, and the message names the slider.
    missingId: {
      id = R.id.enginesizeRangeMaxValue;
      TextInputEditText enginesizeRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (enginesizeRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.enginesizeRangeMinValue;
      TextInputEditText enginesizeRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (enginesizeRangeMinValue == null) {
        break missingId;
      }

      id = R.id.enginesizeRangeSlider;
      RangeSlider enginesizeRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (enginesizeRangeSlider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all the
      // children have already been found.
      return new SrpFilterComponentEngineSizeRangeBinding((LinearLayout) rootView, enginesizeRangeMaxValue, enginesizeRangeMinValue, enginesizeRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
