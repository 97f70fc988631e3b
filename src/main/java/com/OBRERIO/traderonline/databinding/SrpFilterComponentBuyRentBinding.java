/*
 * Binds the two Button children of srp_filter_component_buy_rent under a LinearLayout root.
 * inflate creates the view tree and hands it to bind. bind resolves buyCondition and then
 * rentCondition, and creates the object only if both exist; otherwise it throws a
 * NullPointerException naming whichever id was missing first.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentBuyRentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyCondition;

  @NonNull
  public final Button rentCondition;

  /**
   * Called only from bind after both lookups have succeeded, so neither button field is null.
   */
  private SrpFilterComponentBuyRentBinding(@NonNull LinearLayout rootView, @NonNull Button buyCondition, @NonNull Button rentCondition) {
    this.rootView = rootView;
    this.buyCondition = buyCondition;
    this.rentCondition = rentCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentBuyRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below throws.
   */
  @NonNull
  public static SrpFilterComponentBuyRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srp_filter_component_buy_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentBuyRentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if buyCondition is absent, the break happens on the first lookup, rentCondition is
    // never searched for, and the message names buyCondition's id even if both buttons are
    // missing.
    missingId: {
      id = R.id.buyCondition;
      Button buyCondition = ViewBindings.findChildViewById(rootView, id);
      if (buyCondition == null) {
        break missingId;
      }

      id = R.id.rentCondition;
      Button rentCondition = ViewBindings.findChildViewById(rootView, id);
      if (rentCondition == null) {
        break missingId;
      }

      return new SrpFilterComponentBuyRentBinding((LinearLayout) rootView, buyCondition, rentCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
