/*
 * Wraps a RelativeLayout form section holding one heading text and six editable vehicle
 * attributes: engine type, mileage, primary color, secondary color, VIN and weight. Each attribute
 * has an EditText, a TextView label, a RelativeLayout container and a divider View, which gives 25
 * children besides the root. bind resolves them in a fixed order: the heading, then all six
 * dividers, then each attribute's field, label and container. It either returns a binding whose
 * fields are all non-null or throws, naming the first missing id. The inflate overloads only build
 * the tree and delegate to bind.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class PaaAdditionalDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Heading text at R.id.additional_details, the first view bind checks.
   */
  @NonNull
  public final TextView additionalDetails;

  @NonNull
  public final View dividerEngineType;

  @NonNull
  public final View dividerMileage;

  @NonNull
  public final View dividerPrimaryColor;

  @NonNull
  public final View dividerSecondaryColor;

  @NonNull
  public final View dividerVin;

  @NonNull
  public final View dividerWeight;

  /**
   * Declared as EditText, so the view at R.id.engine_type must be an EditText or a subclass; any
   * other type at that id makes the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final EditText engineType;

  @NonNull
  public final TextView engineTypeLabel;

  /**
   * Container around the engine type field and its label; the other five attributes use the same
   * field, label and container triple, each with its own divider.
   */
  @NonNull
  public final RelativeLayout engineTypeSelection;

  @NonNull
  public final EditText mileage;

  @NonNull
  public final TextView mileageLabel;

  @NonNull
  public final RelativeLayout mileageSelection;

  @NonNull
  public final EditText primaryColor;

  @NonNull
  public final TextView primaryColorLabel;

  @NonNull
  public final RelativeLayout primaryColorSelection;

  @NonNull
  public final EditText secondaryColor;

  @NonNull
  public final TextView secondaryColorLabel;

  @NonNull
  public final RelativeLayout secondaryColorSelection;

  @NonNull
  public final EditText vin;

  @NonNull
  public final TextView vinLabel;

  @NonNull
  public final RelativeLayout vinSelection;

  @NonNull
  public final EditText weight;

  @NonNull
  public final TextView weightLabel;

  @NonNull
  public final RelativeLayout weightSelection;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the call at the end of bind, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private PaaAdditionalDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalDetails, @NonNull View dividerEngineType,
      @NonNull View dividerMileage, @NonNull View dividerPrimaryColor,
      @NonNull View dividerSecondaryColor, @NonNull View dividerVin, @NonNull View dividerWeight,
      @NonNull EditText engineType, @NonNull TextView engineTypeLabel,
      @NonNull RelativeLayout engineTypeSelection, @NonNull EditText mileage,
      @NonNull TextView mileageLabel, @NonNull RelativeLayout mileageSelection,
      @NonNull EditText primaryColor, @NonNull TextView primaryColorLabel,
      @NonNull RelativeLayout primaryColorSelection, @NonNull EditText secondaryColor,
      @NonNull TextView secondaryColorLabel, @NonNull RelativeLayout secondaryColorSelection,
      @NonNull EditText vin, @NonNull TextView vinLabel, @NonNull RelativeLayout vinSelection,
      @NonNull EditText weight, @NonNull TextView weightLabel,
      @NonNull RelativeLayout weightSelection) {
    this.rootView = rootView;
    this.additionalDetails = additionalDetails;
    this.dividerEngineType = dividerEngineType;
    this.dividerMileage = dividerMileage;
    this.dividerPrimaryColor = dividerPrimaryColor;
    this.dividerSecondaryColor = dividerSecondaryColor;
    this.dividerVin = dividerVin;
    this.dividerWeight = dividerWeight;
    this.engineType = engineType;
    this.engineTypeLabel = engineTypeLabel;
    this.engineTypeSelection = engineTypeSelection;
    this.mileage = mileage;
    this.mileageLabel = mileageLabel;
    this.mileageSelection = mileageSelection;
    this.primaryColor = primaryColor;
    this.primaryColorLabel = primaryColorLabel;
    this.primaryColorSelection = primaryColorSelection;
    this.secondaryColor = secondaryColor;
    this.secondaryColorLabel = secondaryColorLabel;
    this.secondaryColorSelection = secondaryColorSelection;
    this.vin = vin;
    this.vinLabel = vinLabel;
    this.vinSelection = vinSelection;
    this.weight = weight;
    this.weightLabel = weightLabel;
    this.weightSelection = weightSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaaAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout attributes from the file are not applied; use the three-argument overload when the
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaaAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind requires;
    // addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.paa_additional_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaaAdditionalDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress; a break leaves it there, so the error
    // after the block names exactly the view that was not found, and views later in the order are
    // never looked up.
    int id;
    missingId: {
      // The ids mix snake_case (additional_details, engine_type, the divider_ and _selection ids)
      // with camelCase labels such as engineTypeLabel, so each lookup must use the layout's exact
      // spelling and not the field name.
      id = R.id.additional_details;
      TextView additionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (additionalDetails == null) {
        break missingId;
      }

      id = R.id.divider_engine_type;
      View dividerEngineType = ViewBindings.findChildViewById(rootView, id);
      if (dividerEngineType == null) {
        break missingId;
      }

      id = R.id.divider_mileage;
      View dividerMileage = ViewBindings.findChildViewById(rootView, id);
      if (dividerMileage == null) {
        break missingId;
      }

      id = R.id.divider_primary_color;
      View dividerPrimaryColor = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrimaryColor == null) {
        break missingId;
      }

      id = R.id.divider_secondary_color;
      View dividerSecondaryColor = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecondaryColor == null) {
        break missingId;
      }

      id = R.id.divider_vin;
      View dividerVin = ViewBindings.findChildViewById(rootView, id);
      if (dividerVin == null) {
        break missingId;
      }

      id = R.id.divider_weight;
      View dividerWeight = ViewBindings.findChildViewById(rootView, id);
      if (dividerWeight == null) {
        break missingId;
      }

      // The first EditText lookup; from here each attribute is resolved as field, then label, then
      // container.
      id = R.id.engine_type;
      EditText engineType = ViewBindings.findChildViewById(rootView, id);
      if (engineType == null) {
        break missingId;
      }

      id = R.id.engineTypeLabel;
      TextView engineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeLabel == null) {
        break missingId;
      }

      id = R.id.engine_type_selection;
      RelativeLayout engineTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (engineTypeSelection == null) {
        break missingId;
      }

      id = R.id.mileage;
      EditText mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.mileageLabel;
      TextView mileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileageLabel == null) {
        break missingId;
      }

      id = R.id.mileage_selection;
      RelativeLayout mileageSelection = ViewBindings.findChildViewById(rootView, id);
      if (mileageSelection == null) {
        break missingId;
      }

      id = R.id.primary_color;
      EditText primaryColor = ViewBindings.findChildViewById(rootView, id);
      if (primaryColor == null) {
        break missingId;
      }

      id = R.id.primaryColorLabel;
      TextView primaryColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryColorLabel == null) {
        break missingId;
      }

      id = R.id.primary_color_selection;
      RelativeLayout primaryColorSelection = ViewBindings.findChildViewById(rootView, id);
      if (primaryColorSelection == null) {
        break missingId;
      }

      id = R.id.secondary_color;
      EditText secondaryColor = ViewBindings.findChildViewById(rootView, id);
      if (secondaryColor == null) {
        break missingId;
      }

      id = R.id.secondaryColorLabel;
      TextView secondaryColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryColorLabel == null) {
        break missingId;
      }

      id = R.id.secondary_color_selection;
      RelativeLayout secondaryColorSelection = ViewBindings.findChildViewById(rootView, id);
      if (secondaryColorSelection == null) {
        break missingId;
      }

      id = R.id.vin;
      EditText vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      id = R.id.vinLabel;
      TextView vinLabel = ViewBindings.findChildViewById(rootView, id);
      if (vinLabel == null) {
        break missingId;
      }

      id = R.id.vin_selection;
      RelativeLayout vinSelection = ViewBindings.findChildViewById(rootView, id);
      if (vinSelection == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightLabel;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      id = R.id.weight_selection;
      RelativeLayout weightSelection = ViewBindings.findChildViewById(rootView, id);
      if (weightSelection == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the root is cast to RelativeLayout, which
      // throws ClassCastException if the layout's top element is of another type.
      return new PaaAdditionalDetailsBinding((RelativeLayout) rootView, additionalDetails,
          dividerEngineType, dividerMileage, dividerPrimaryColor, dividerSecondaryColor, dividerVin,
          dividerWeight, engineType, engineTypeLabel, engineTypeSelection, mileage, mileageLabel,
          mileageSelection, primaryColor, primaryColorLabel, primaryColorSelection, secondaryColor,
          secondaryColorLabel, secondaryColorSelection, vin, vinLabel, vinSelection, weight,
          weightLabel, weightSelection);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // vin_selection were absent, every view before it would already be resolved and the
    // NullPointerException would carry that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
