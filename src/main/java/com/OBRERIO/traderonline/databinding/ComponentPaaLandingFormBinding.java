/*
 * Binds component_paa_landing_form: three views found by id, plus a ComponentDividerWithOrBinding
 * built on the view with id divider. inflate builds the tree and hands its root to bind. bind
 * checks divider, editActiveListings, exampleVehicleText and yearMakeModel in that order and
 * throws a NullPointerException naming the first absent id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_paa_landing_form: the year, make and model field, its example, and the link to
 * the active listings under the "or" divider.
 */
public final class ComponentPaaLandingFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under R.id.divider.
   */
  @NonNull
  public final ComponentDividerWithOrBinding divider;

  @NonNull
  public final TextView editActiveListings;

  @NonNull
  public final TextView exampleVehicleText;

  /**
   * Typed as AutoCompleteTextView, so code using this field gets the suggestion API as well as
   * plain text editing.
   */
  @NonNull
  public final AutoCompleteTextView yearMakeModel;

  private ComponentPaaLandingFormBinding(@NonNull LinearLayout rootView, @NonNull ComponentDividerWithOrBinding divider, @NonNull TextView editActiveListings, @NonNull TextView exampleVehicleText, @NonNull AutoCompleteTextView yearMakeModel) {
    this.rootView = rootView;
    this.divider = divider;
    this.editActiveListings = editActiveListings;
    this.exampleVehicleText = exampleVehicleText;
    this.yearMakeModel = yearMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaLandingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaLandingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root for bind to cast; parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_paa_landing_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaLandingFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.divider;
      // ComponentDividerWithOrBinding.bind casts this view to LinearLayout, so a divider of
      // another class throws ClassCastException there instead of the missing-id error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Both fields of the divider binding end up referring to this found view.
      ComponentDividerWithOrBinding binding_divider = ComponentDividerWithOrBinding.bind(divider);

      id = R.id.editActiveListings;
      TextView editActiveListings = ViewBindings.findChildViewById(rootView, id);
      if (editActiveListings == null) {
        break missingId;
      }

      id = R.id.exampleVehicleText;
      TextView exampleVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (exampleVehicleText == null) {
        break missingId;
      }

      id = R.id.yearMakeModel;
      AutoCompleteTextView yearMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (yearMakeModel == null) {
        break missingId;
      }

      // Requires a LinearLayout root, the type getRoot returns.
      return new ComponentPaaLandingFormBinding((LinearLayout) rootView, binding_divider, editActiveListings, exampleVehicleText, yearMakeModel);
    }
    // With yearMakeModel absent, id still holds R.id.yearMakeModel and the message ends in
    // id/yearMakeModel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
