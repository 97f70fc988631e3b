/*
 * Binds a rental filter layout: four RadioButtons, a RadioGroup and two TextInputEditText price
 * fields under a LinearLayout root. Both inflate overloads inflate the layout and pass it to bind.
 * bind finds the children in the order all, daily, monthly, weekly, group, max, min, and throws
 * for the first missing one. The holder only exposes views. Which button is checked and what the
 * price fields hold are managed by callers.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Immutable holder; all seven child references are non-null because only bind constructs it.
 */
public final class SrpFilterComponentRentalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four radio buttons are found below the root by their own ids, not through
   * radioGroupRental.
   */
  @NonNull
  public final RadioButton radioButtonAll;

  @NonNull
  public final RadioButton radioButtonDaily;

  @NonNull
  public final RadioButton radioButtonMonthly;

  @NonNull
  public final RadioButton radioButtonWeekly;

  @NonNull
  public final RadioGroup radioGroupRental;

  @NonNull
  public final TextInputEditText rentalPriceRangeMaxValue;

  @NonNull
  public final TextInputEditText rentalPriceRangeMinValue;

  private SrpFilterComponentRentalBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButtonAll, @NonNull RadioButton radioButtonDaily, @NonNull RadioButton radioButtonMonthly, @NonNull RadioButton radioButtonWeekly, @NonNull RadioGroup radioGroupRental, @NonNull TextInputEditText rentalPriceRangeMaxValue, @NonNull TextInputEditText rentalPriceRangeMinValue) {
    this.rootView = rootView;
    this.radioButtonAll = radioButtonAll;
    this.radioButtonDaily = radioButtonDaily;
    this.radioButtonMonthly = radioButtonMonthly;
    this.radioButtonWeekly = radioButtonWeekly;
    this.radioGroupRental = radioGroupRental;
    this.rentalPriceRangeMaxValue = rentalPriceRangeMaxValue;
    this.rentalPriceRangeMinValue = rentalPriceRangeMinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentRentalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned on its own with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentRentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout params. When attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_filter_component_rental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentRentalBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // The buttons are looked up before radioGroupRental. If both radioButtonWeekly and
    // radioGroupRental are missing, the exception names radioButtonWeekly. If rootView is not a
    // ViewGroup, every search returns null and radioButtonAll is reported.
    missingId: {
      id = R.id.radioButtonAll;
      RadioButton radioButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAll == null) {
        break missingId;
      }

      id = R.id.radioButtonDaily;
      RadioButton radioButtonDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDaily == null) {
        break missingId;
      }

      id = R.id.radioButtonMonthly;
      RadioButton radioButtonMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMonthly == null) {
        break missingId;
      }

      id = R.id.radioButtonWeekly;
      RadioButton radioButtonWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWeekly == null) {
        break missingId;
      }

      id = R.id.radioGroupRental;
      RadioGroup radioGroupRental = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRental == null) {
        break missingId;
      }

      id = R.id.rentalPriceRangeMaxValue;
      TextInputEditText rentalPriceRangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.rentalPriceRangeMinValue;
      TextInputEditText rentalPriceRangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (rentalPriceRangeMinValue == null) {
        break missingId;
      }

      // Reached only when all seven views are present. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SrpFilterComponentRentalBinding((LinearLayout) rootView, radioButtonAll, radioButtonDaily, radioButtonMonthly, radioButtonWeekly, radioGroupRental, rentalPriceRangeMaxValue, rentalPriceRangeMinValue);
    }
    // Turns the failing id into a full name such as package:id/rentalPriceRangeMaxValue for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
