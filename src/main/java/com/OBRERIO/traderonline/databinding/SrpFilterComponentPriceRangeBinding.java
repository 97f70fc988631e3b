/*
 * Wraps a price-range filter layout and exposes a CheckBox, two TextInputLayout containers and two
 * TextInputEditText fields under a LinearLayout root. Inflation through either overload leads to
 * bind. bind checks the five children in the order checkbox, max layout, min layout, max value,
 * min value, and stops at the first absent one. The holder keeps references only; callers manage
 * what the checkbox and fields show.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All five child fields are final and non-null, guaranteed by bind's checks before construction.
 */
public final class SrpFilterComponentPriceRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxHasPrice;

  @NonNull
  public final TextInputLayout priceMaxLayout;

  @NonNull
  public final TextInputLayout priceMinLayout;

  @NonNull
  public final TextInputEditText priceRangeMaxValue;

  @NonNull
  public final TextInputEditText priceRangeMinValue;

  private SrpFilterComponentPriceRangeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxHasPrice, @NonNull TextInputLayout priceMaxLayout, @NonNull TextInputLayout priceMinLayout, @NonNull TextInputEditText priceRangeMaxValue, @NonNull TextInputEditText priceRangeMinValue) {
    this.rootView = rootView;
    this.checkBoxHasPrice = checkBoxHasPrice;
    this.priceMaxLayout = priceMaxLayout;
    this.priceMinLayout = priceMinLayout;
    this.priceRangeMaxValue = priceRangeMaxValue;
    this.priceRangeMinValue = priceRangeMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params, and addView performs any
    // attach. If attachToParent is true, parent may not be null, or addView throws.
    View root = inflater.inflate(R.layout.srp_filter_component_price_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentPriceRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Only the first missing view is reported. For example, if checkBoxHasPrice is present but
    // priceMaxLayout and priceRangeMaxValue are both absent, priceMaxLayout is named because it is
    // checked earlier.
    missingId: {
      id = R.id.checkBoxHasPrice;
      CheckBox checkBoxHasPrice = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxHasPrice == null) {
        break missingId;
      }

      id = R.id.priceMaxLayout;
      TextInputLayout priceMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceMaxLayout == null) {
        break missingId;
      }

      id = R.id.priceMinLayout;
      TextInputLayout priceMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceMinLayout == null) {
        break missingId;
      }

      id = R.id.priceRangeMaxValue;
      TextInputEditText priceRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.priceRangeMinValue;
      TextInputEditText priceRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMinValue == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. Casting the root throws ClassCastException if it
      // is not a LinearLayout.
      return new SrpFilterComponentPriceRangeBinding((LinearLayout) rootView, checkBoxHasPrice, priceMaxLayout, priceMinLayout, priceRangeMaxValue, priceRangeMinValue);
    }
    // Looks up the name of the id that failed, giving a message ending in something like
    // package:id/priceMinLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
