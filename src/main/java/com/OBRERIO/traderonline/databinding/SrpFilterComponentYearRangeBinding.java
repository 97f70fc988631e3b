/*
 * Provides typed access to the srp_filter_component_year_range layout, a LinearLayout root with
 * two Spinners, yearRangeMaxValueSpinner and yearRangeMinValueSpinner. inflate creates the tree
 * and delegates to bind, which finds both spinners by id and constructs the holder, or throws
 * NullPointerException with the resource name when one is absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentYearRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner yearRangeMaxValueSpinner;

  @NonNull
  public final Spinner yearRangeMinValueSpinner;

  private SrpFilterComponentYearRangeBinding(@NonNull LinearLayout rootView, @NonNull Spinner yearRangeMaxValueSpinner, @NonNull Spinner yearRangeMinValueSpinner) {
    this.rootView = rootView;
    this.yearRangeMaxValueSpinner = yearRangeMaxValueSpinner;
    this.yearRangeMinValueSpinner = yearRangeMinValueSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentYearRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentYearRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is attached afterward with addView, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.srp_filter_component_year_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentYearRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // The max spinner is resolved before the min spinner, so a layout missing both reports
      // yearRangeMaxValueSpinner.
      id = R.id.yearRangeMaxValueSpinner;
      Spinner yearRangeMaxValueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearRangeMaxValueSpinner == null) {
        break missingId;
      }

      id = R.id.yearRangeMinValueSpinner;
      Spinner yearRangeMinValueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearRangeMinValueSpinner == null) {
        break missingId;
      }

      return new SrpFilterComponentYearRangeBinding((LinearLayout) rootView, yearRangeMaxValueSpinner, yearRangeMinValueSpinner);
    }
    // Runs only after a break, with id still holding the spinner that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
