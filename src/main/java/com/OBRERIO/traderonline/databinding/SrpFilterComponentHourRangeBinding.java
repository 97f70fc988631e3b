/*
 * Holds the views of an hour-range filter layout: two TextInputEditText fields and a RangeSlider
 * under a LinearLayout root. Either inflate overload inflates the layout and passes the result to
 * bind. bind looks the three children up in the order max, min, slider and stops with a
 * NullPointerException at the first one it cannot find. Keeping the values in the text fields and
 * the slider in step is left to callers; nothing here links them.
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
 * Immutable holder whose fields are all non-null once construction succeeds, since only bind
 * creates it.
 */
public final class SrpFilterComponentHourRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText hourRangeMaxValue;

  @NonNull
  public final TextInputEditText hourRangeMinValue;

  @NonNull
  public final RangeSlider hourRangeSlider;

  private SrpFilterComponentHourRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText hourRangeMaxValue, @NonNull TextInputEditText hourRangeMinValue, @NonNull RangeSlider hourRangeSlider) {
    this.rootView = rootView;
    this.hourRangeMaxValue = hourRangeMaxValue;
    this.hourRangeMinValue = hourRangeMinValue;
    this.hourRangeSlider = hourRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentHourRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentHourRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_hour_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentHourRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Lookups stop at the first miss. If both hourRangeMinValue and hourRangeSlider are absent,
    // only hourRangeMinValue is named in the exception.
    missingId: {
      id = R.id.hourRangeMaxValue;
      TextInputEditText hourRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (hourRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.hourRangeMinValue;
      TextInputEditText hourRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (hourRangeMinValue == null) {
        break missingId;
      }

      id = R.id.hourRangeSlider;
      RangeSlider hourRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (hourRangeSlider == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after all three views are found, and throws
      // ClassCastException if the inflated root has another type.
      return new SrpFilterComponentHourRangeBinding((LinearLayout) rootView, hourRangeMaxValue, hourRangeMinValue, hourRangeSlider);
    }
    // getResourceName turns the int id into its full name, for example package:id/hourRangeSlider
    // when the slider is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
