/*
 * Wraps the activity_paa_form view tree: a close button, a next button, two title text views and a
 * nested PaaAdditionalDetailsBinding. inflate and bind both yield an instance through bind, which
 * looks the five views up by id under the root in field order and calls the private constructor
 * only when each lookup succeeded. A missing view produces a NullPointerException whose message
 * carries the resource name of that id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_paa_form.
 */
public final class ActivityPaaFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button formNextButton;

  @NonNull
  public final TextView formStepTitle;

  @NonNull
  public final TextView formVehicleTitle;

  @NonNull
  public final PaaAdditionalDetailsBinding paaAdditionalDetails;

  /**
   * Private, so every instance comes from bind and has passed all five lookups.
   */
  private ActivityPaaFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button formNextButton, @NonNull TextView formStepTitle,
      @NonNull TextView formVehicleTitle,
      @NonNull PaaAdditionalDetailsBinding paaAdditionalDetails) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.formNextButton = formNextButton;
    this.formStepTitle = formStepTitle;
    this.formVehicleTitle = formVehicleTitle;
    this.paaAdditionalDetails = paaAdditionalDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaaFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaaFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here lends its layout parameters to the root even when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_paa_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaaFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error code after it can still read which id
    // failed.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.formNextButton;
      Button formNextButton = ViewBindings.findChildViewById(rootView, id);
      if (formNextButton == null) {
        break missingId;
      }

      id = R.id.formStepTitle;
      TextView formStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (formStepTitle == null) {
        break missingId;
      }

      id = R.id.formVehicleTitle;
      TextView formVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (formVehicleTitle == null) {
        break missingId;
      }

      id = R.id.paaAdditionalDetails;
      View paaAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (paaAdditionalDetails == null) {
        break missingId;
      }
      // Wrapping is the last step before construction, so a missing paaAdditionalDetails view is
      // reported only after the four direct views were found.
      PaaAdditionalDetailsBinding binding_paaAdditionalDetails = PaaAdditionalDetailsBinding.bind(paaAdditionalDetails);

      return new ActivityPaaFormBinding((LinearLayout) rootView, closeButton, formNextButton,
          formStepTitle, formVehicleTitle, binding_paaAdditionalDetails);
    }
    // Example: if formStepTitle is absent, the breaks stop at it, id is R.id.formStepTitle, and
    // formVehicleTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
