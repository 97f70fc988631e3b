/*
 * Gives typed access to srp_filter_component_engine_hours_range: a LinearLayout root holding max
 * and min TextInputEditText fields and a Material RangeSlider. inflate builds the tree and hands
 * it to bind. bind resolves the three views in field order and constructs the object only if all
 * three are present; otherwise it throws a NullPointerException naming the first absent id. No
 * value handling happens here, so nothing keeps the fields and the slider in step.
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

public final class SrpFilterComponentEngineHoursRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first and looked up first, so when every view is missing, this is the id that the
   * exception names.
   */
  @NonNull
  public final TextInputEditText enginehoursRangeMaxValue;

  @NonNull
  public final TextInputEditText enginehoursRangeMinValue;

  @NonNull
  public final RangeSlider enginehoursRangeSlider;

  /**
   * Private. bind is the only caller, and it has already checked every argument for null.
   */
  private SrpFilterComponentEngineHoursRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText enginehoursRangeMaxValue, @NonNull TextInputEditText enginehoursRangeMinValue, @NonNull RangeSlider enginehoursRangeSlider) {
    this.rootView = rootView;
    this.enginehoursRangeMaxValue = enginehoursRangeMaxValue;
    this.enginehoursRangeMinValue = enginehoursRangeMinValue;
    this.enginehoursRangeSlider = enginehoursRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentEngineHoursRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentEngineHoursRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout parameters and returns
    // this layout's root. The addView call below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.srp_filter_component_engine_hours_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentEngineHoursRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // id always holds the id of the most recent lookup, which at a break is the view that was not
    // found.
    missingId: {
      id = R.id.enginehoursRangeMaxValue;
      TextInputEditText enginehoursRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (enginehoursRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.enginehoursRangeMinValue;
      TextInputEditText enginehoursRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (enginehoursRangeMinValue == null) {
        break missingId;
      }

      id = R.id.enginehoursRangeSlider;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // RangeSlider throws a ClassCastException instead of causing a break.
      RangeSlider enginehoursRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (enginehoursRangeSlider == null) {
        break missingId;
      }

      return new SrpFilterComponentEngineHoursRangeBinding((LinearLayout) rootView, enginehoursRangeMaxValue, enginehoursRangeMinValue, enginehoursRangeSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
