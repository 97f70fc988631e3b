/*
 * Exposes the three Button choices of srp_filter_component_bunkhouse_floor_plan under their
 * LinearLayout root. inflate builds the tree and calls bind, which looks up the any, no and yes
 * buttons in that order and constructs the object only when all three are found. A missing button
 * stops the search and raises a NullPointerException carrying its resource name. Nothing in the
 * class groups the buttons or records which one is chosen.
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

public final class SrpFilterComponentBunkhouseFloorPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyBunkhouseFloorPlan;

  @NonNull
  public final Button noBunkhouseFloorPlan;

  @NonNull
  public final Button yesBunkhouseFloorPlan;

  /**
   * Private, and reached only once bind has found every button, so none of the fields can be null.
   */
  private SrpFilterComponentBunkhouseFloorPlanBinding(@NonNull LinearLayout rootView, @NonNull Button anyBunkhouseFloorPlan, @NonNull Button noBunkhouseFloorPlan, @NonNull Button yesBunkhouseFloorPlan) {
    this.rootView = rootView;
    this.anyBunkhouseFloorPlan = anyBunkhouseFloorPlan;
    this.noBunkhouseFloorPlan = noBunkhouseFloorPlan;
    this.yesBunkhouseFloorPlan = yesBunkhouseFloorPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentBunkhouseFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentBunkhouseFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root even when a parent is
    // given. Attaching is done below with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.srp_filter_component_bunkhouse_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentBunkhouseFloorPlanBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if noBunkhouseFloorPlan is absent, anyBunkhouseFloorPlan is found, the break leaves
    // the block with id equal to R.id.noBunkhouseFloorPlan, and the yes button is never searched
    // for.
    missingId: {
      id = R.id.anyBunkhouseFloorPlan;
      Button anyBunkhouseFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (anyBunkhouseFloorPlan == null) {
        break missingId;
      }

      id = R.id.noBunkhouseFloorPlan;
      Button noBunkhouseFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (noBunkhouseFloorPlan == null) {
        break missingId;
      }

      id = R.id.yesBunkhouseFloorPlan;
      Button yesBunkhouseFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (yesBunkhouseFloorPlan == null) {
        break missingId;
      }

      return new SrpFilterComponentBunkhouseFloorPlanBinding((LinearLayout) rootView, anyBunkhouseFloorPlan, noBunkhouseFloorPlan, yesBunkhouseFloorPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
