/*
 * Binds the three Button choices of srp_filter_component_floor_plan under a LinearLayout root.
 * inflate creates the tree and passes it to bind. bind finds the any, no and yes buttons in that
 * order and creates the object only when all three are present. A missing button raises a
 * NullPointerException naming its id. The class does not track which choice is active.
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

public final class SrpFilterComponentFloorPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyFloorPlan;

  @NonNull
  public final Button noFloorPlan;

  @NonNull
  public final Button yesFloorPlan;

  /**
   * Reached only from bind once every button has been found, so all the fields hold non-null
   * views.
   */
  private SrpFilterComponentFloorPlanBinding(@NonNull LinearLayout rootView, @NonNull Button anyFloorPlan, @NonNull Button noFloorPlan, @NonNull Button yesFloorPlan) {
    this.rootView = rootView;
    this.anyFloorPlan = anyFloorPlan;
    this.noFloorPlan = noFloorPlan;
    this.yesFloorPlan = yesFloorPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. The addView below attaches it
    // only on request and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.srp_filter_component_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentFloorPlanBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if anyFloorPlan is absent, the very first lookup breaks, so the message names
    // anyFloorPlan whatever the state of the other two buttons.
    missingId: {
      id = R.id.anyFloorPlan;
      Button anyFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (anyFloorPlan == null) {
        break missingId;
      }

      id = R.id.noFloorPlan;
      Button noFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (noFloorPlan == null) {
        break missingId;
      }

      id = R.id.yesFloorPlan;
      Button yesFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (yesFloorPlan == null) {
        break missingId;
      }

      return new SrpFilterComponentFloorPlanBinding((LinearLayout) rootView, anyFloorPlan, noFloorPlan, yesFloorPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
