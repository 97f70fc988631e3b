/*
 * Binds a mileage-range filter layout: max and min TextInputEditText fields and a RangeSlider
 * under a LinearLayout root. Callers either inflate through one of the two inflate overloads, both
 * of which end in bind, or call bind on a view they already have. bind finds each child by id in
 * turn and fails fast with the first missing id. Holding the views is all the class does; no
 * values are read or set.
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

/**
 * Immutable view holder; bind checks every constructor argument for null before the constructor
 * runs.
 */
public final class SrpFilterComponentMileageRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText mileageRangeMaxValue;

  @NonNull
  public final TextInputEditText mileageRangeMinValue;

  @NonNull
  public final RangeSlider mileageRangeSlider;

  private SrpFilterComponentMileageRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText mileageRangeMaxValue, @NonNull TextInputEditText mileageRangeMinValue, @NonNull RangeSlider mileageRangeSlider) {
    this.rootView = rootView;
    this.mileageRangeMaxValue = mileageRangeMaxValue;
    this.mileageRangeMinValue = mileageRangeMinValue;
    this.mileageRangeSlider = mileageRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentMileageRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the caller to place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentMileageRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached while still passing parent for layout params; attaching is done
    // afterwards with addView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_filter_component_mileage_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentMileageRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // The three lookups run in order max, min, slider. If the max field is absent, the method
    // throws before the others are searched, even if they are also absent.
    missingId: {
      id = R.id.mileageRangeMaxValue;
      TextInputEditText mileageRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (mileageRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.mileageRangeMinValue;
      TextInputEditText mileageRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (mileageRangeMinValue == null) {
        break missingId;
      }

      id = R.id.mileageRangeSlider;
      RangeSlider mileageRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (mileageRangeSlider == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check and throws ClassCastException if the layout's root
      // has another class.
      return new SrpFilterComponentMileageRangeBinding((LinearLayout) rootView, mileageRangeMaxValue, mileageRangeMinValue, mileageRangeSlider);
    }
    // The message carries the full resource name, for example package:id/mileageRangeMinValue when
    // only the min field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
