/*
 * Holds a seller-type filter layout with three plain Buttons, any, dealer and private, beneath a
 * LinearLayout root. Either inflate overload hands the inflated tree to bind. bind checks the
 * three ids in that order and throws a NullPointerException naming the first one that is absent.
 * Click handling and selection state are not set here and are left to callers.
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

/**
 * Fields are final and non-null once bind has built the instance.
 */
public final class SrpFilterComponentSellerTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anySellerType;

  @NonNull
  public final Button dealerSellerType;

  @NonNull
  public final Button privateSellerType;

  private SrpFilterComponentSellerTypeBinding(@NonNull LinearLayout rootView, @NonNull Button anySellerType, @NonNull Button dealerSellerType, @NonNull Button privateSellerType) {
    this.rootView = rootView;
    this.anySellerType = anySellerType;
    this.dealerSellerType = dealerSellerType;
    this.privateSellerType = privateSellerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentSellerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentSellerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only and attaches afterwards with addView, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_seller_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentSellerTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Checked in order any, dealer, private; the first absent id stops the method. For example,
    // with dealerSellerType missing, privateSellerType is never searched.
    missingId: {
      id = R.id.anySellerType;
      Button anySellerType = ViewBindings.findChildViewById(rootView, id);
      if (anySellerType == null) {
        break missingId;
      }

      id = R.id.dealerSellerType;
      Button dealerSellerType = ViewBindings.findChildViewById(rootView, id);
      if (dealerSellerType == null) {
        break missingId;
      }

      id = R.id.privateSellerType;
      Button privateSellerType = ViewBindings.findChildViewById(rootView, id);
      if (privateSellerType == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new SrpFilterComponentSellerTypeBinding((LinearLayout) rootView, anySellerType, dealerSellerType, privateSellerType);
    }
    // Produces the full resource name of the failing id, for example package:id/anySellerType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
