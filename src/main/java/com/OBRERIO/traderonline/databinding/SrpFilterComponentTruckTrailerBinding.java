/*
 * Gives typed access to the srp_filter_component_truck_trailer layout, a LinearLayout root holding
 * three Buttons. The inflate overloads create the tree and delegate to bind, which resolves the
 * buttons one by one and either returns a fully populated instance or throws, naming the first
 * absent id.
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

public final class SrpFilterComponentTruckTrailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bodyOnlyCondition;

  @NonNull
  public final Button trailerCondition;

  @NonNull
  public final Button truckCondition;

  private SrpFilterComponentTruckTrailerBinding(@NonNull LinearLayout rootView, @NonNull Button bodyOnlyCondition, @NonNull Button trailerCondition, @NonNull Button truckCondition) {
    this.rootView = rootView;
    this.bodyOnlyCondition = bodyOnlyCondition;
    this.trailerCondition = trailerCondition;
    this.truckCondition = truckCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; the covariant return type spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentTruckTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentTruckTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; when attachToParent is true it is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.srp_filter_component_truck_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentTruckTrailerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Checked in the order bodyOnlyCondition, trailerCondition, truckCondition; if only
      // truckCondition is absent, the first two lookups succeed and the message names
      // truckCondition.
      id = R.id.bodyOnlyCondition;
      Button bodyOnlyCondition = ViewBindings.findChildViewById(rootView, id);
      if (bodyOnlyCondition == null) {
        break missingId;
      }

      id = R.id.trailerCondition;
      Button trailerCondition = ViewBindings.findChildViewById(rootView, id);
      if (trailerCondition == null) {
        break missingId;
      }

      id = R.id.truckCondition;
      Button truckCondition = ViewBindings.findChildViewById(rootView, id);
      if (truckCondition == null) {
        break missingId;
      }

      return new SrpFilterComponentTruckTrailerBinding((LinearLayout) rootView, bodyOnlyCondition, trailerCondition, truckCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
