/*
 * Wraps a length-range filter layout and exposes min and max TextInputEditText fields, a sub-label
 * TextView and a RangeSlider beneath a LinearLayout root. The inflate overloads produce a view
 * tree and hand it to bind. bind checks the four children in a fixed order and either returns a
 * holder with every reference set or throws for the first missing one. The holder only gives
 * access to the views; reading and writing their values is done by callers.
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

/**
 * Fields are final and non-null. The only path to the constructor goes through bind's null checks.
 */
public final class SrpFilterComponentLengthRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText lengthRangeMaxValue;

  @NonNull
  public final TextInputEditText lengthRangeMinValue;

  @NonNull
  public final TextView lengthRangeSectionSubLabel;

  @NonNull
  public final RangeSlider lengthRangeSlider;

  private SrpFilterComponentLengthRangeBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText lengthRangeMaxValue, @NonNull TextInputEditText lengthRangeMinValue, @NonNull TextView lengthRangeSectionSubLabel, @NonNull RangeSlider lengthRangeSlider) {
    this.rootView = rootView;
    this.lengthRangeMaxValue = lengthRangeMaxValue;
    this.lengthRangeMinValue = lengthRangeMinValue;
    this.lengthRangeSectionSubLabel = lengthRangeSectionSubLabel;
    this.lengthRangeSlider = lengthRangeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentLengthRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not yet in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentLengthRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater call, so the root is returned and not the
    // parent; attaching, if asked, happens just after through addView. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.srp_filter_component_length_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentLengthRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Order of checks: lengthRangeMaxValue, lengthRangeMinValue, lengthRangeSectionSubLabel,
    // lengthRangeSlider. The reported id is the first absent one in that order. For example, if
    // the sub-label and slider are both missing, the sub-label is named.
    missingId: {
      id = R.id.lengthRangeMaxValue;
      TextInputEditText lengthRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (lengthRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.lengthRangeMinValue;
      TextInputEditText lengthRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (lengthRangeMinValue == null) {
        break missingId;
      }

      id = R.id.lengthRangeSectionSubLabel;
      TextView lengthRangeSectionSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (lengthRangeSectionSubLabel == null) {
        break missingId;
      }

      id = R.id.lengthRangeSlider;
      RangeSlider lengthRangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (lengthRangeSlider == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new SrpFilterComponentLengthRangeBinding((LinearLayout) rootView, lengthRangeMaxValue, lengthRangeMinValue, lengthRangeSectionSubLabel, lengthRangeSlider);
    }
    // Converts the failing id into its package:id/name form so the message names the view, such as
    // lengthRangeSectionSubLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
