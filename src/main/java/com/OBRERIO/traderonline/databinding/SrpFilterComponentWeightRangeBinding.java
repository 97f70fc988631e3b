/*
 * Maps the srp_filter_component_weight_range layout onto a typed holder: a LinearLayout root with
 * two Material TextInputEditText fields and a Material RangeSlider. inflate builds the tree and
 * calls bind, which resolves the three children by id and returns an instance only when all are
 * found; otherwise it throws before any instance exists.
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

public final class SrpFilterComponentWeightRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText weightRangeMaxValue;

  @NonNull
  public final TextInputEditText weightRangeMinValue;

  @NonNull
  public final RangeSlider weightRangeSlider;

  /**
   * Private, so every instance comes from bind and carries three non-null children along with the
   * root.
   */
  private SrpFilterComponentWeightRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText weightRangeMaxValue, @NonNull TextInputEditText weightRangeMinValue, @NonNull RangeSlider weightRangeSlider) {
    this.rootView = rootView;
    this.weightRangeMaxValue = weightRangeMaxValue;
    this.weightRangeMinValue = weightRangeMinValue;
    this.weightRangeSlider = weightRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentWeightRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentWeightRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false gives the root layout parameters from parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.srp_filter_component_weight_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentWeightRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // The max field is looked up first, then the min field, then the slider; a layout missing
      // only the slider gets past both text fields and fails on weightRangeSlider.
      id = R.id.weightRangeMaxValue;
      TextInputEditText weightRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (weightRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.weightRangeMinValue;
      TextInputEditText weightRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (weightRangeMinValue == null) {
        break missingId;
      }

      id = R.id.weightRangeSlider;
      RangeSlider weightRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (weightRangeSlider == null) {
        break missingId;
      }

      return new SrpFilterComponentWeightRangeBinding((LinearLayout) rootView, weightRangeMaxValue, weightRangeMinValue, weightRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
