/*
 * Inflates or binds a fuel-type filter layout whose root is a LinearLayout, and exposes one
 * RadioGroup and five RadioButtons as final fields. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. An instance only holds view
 * references; nothing is cached or shared between instances.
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

/**
 * Every field is assigned once in the constructor, and bind calls the constructor only after all
 * six lookups return non-null, so no public field is ever null.
 */
public final class SrpFilterComponentFuelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup fuelType;

  @NonNull
  public final RadioButton fuelTypeAny;

  @NonNull
  public final RadioButton fuelTypeFlexFuel;

  @NonNull
  public final RadioButton fuelTypeGas;

  @NonNull
  public final RadioButton fuelTypeHyperElectric;

  @NonNull
  public final RadioButton fuelTypedDiesel;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private SrpFilterComponentFuelTypeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup fuelType, @NonNull RadioButton fuelTypeAny, @NonNull RadioButton fuelTypeFlexFuel, @NonNull RadioButton fuelTypeGas, @NonNull RadioButton fuelTypeHyperElectric, @NonNull RadioButton fuelTypedDiesel) {
    this.rootView = rootView;
    this.fuelType = fuelType;
    this.fuelTypeAny = fuelTypeAny;
    this.fuelTypeFlexFuel = fuelTypeFlexFuel;
    this.fuelTypeGas = fuelTypeGas;
    this.fuelTypeHyperElectric = fuelTypeHyperElectric;
    this.fuelTypedDiesel = fuelTypedDiesel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentFuelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets default layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentFuelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, and the attach is done below with addView. parent
    // is still given so the inflater can build layout params that fit it. If attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.srp_filter_component_fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentFuelTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // findChildViewById searches below rootView, not rootView itself, so an id set on the root is
    // not found. If rootView is not a ViewGroup, every lookup returns null and fuelType is the id
    // reported.
    missingId: {
      id = R.id.fuelType;
      RadioGroup fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.fuelTypeAny;
      RadioButton fuelTypeAny = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeAny == null) {
        break missingId;
      }

      id = R.id.fuelTypeFlexFuel;
      RadioButton fuelTypeFlexFuel = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeFlexFuel == null) {
        break missingId;
      }

      id = R.id.fuelTypeGas;
      RadioButton fuelTypeGas = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeGas == null) {
        break missingId;
      }

      id = R.id.fuelTypeHyperElectric;
      RadioButton fuelTypeHyperElectric = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeHyperElectric == null) {
        break missingId;
      }

      id = R.id.fuelTypedDiesel;
      RadioButton fuelTypedDiesel = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypedDiesel == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, and it throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SrpFilterComponentFuelTypeBinding((LinearLayout) rootView, fuelType, fuelTypeAny, fuelTypeFlexFuel, fuelTypeGas, fuelTypeHyperElectric, fuelTypedDiesel);
    }
    // Example: if fuelType and fuelTypeAny are found but fuelTypeFlexFuel is not, id still holds
    // R.id.fuelTypeFlexFuel, and the message ends with its full resource name, of the form
    // package:id/fuelTypeFlexFuel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
