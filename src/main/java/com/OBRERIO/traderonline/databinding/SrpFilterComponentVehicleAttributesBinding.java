/*
 * Holds typed references to the srp_filter_component_vehicle_attributes layout: a LinearLayout
 * root containing a section label, a RelativeLayout, and three link-and-row pairs for makes,
 * models and trims. Views are created by an inflate overload, then bind resolves all eight
 * children by id in sequence before the private constructor stores them in final fields. Each call
 * to bind does a fresh set of lookups and returns a new instance.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentVehicleAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributesSectionLabel;

  @NonNull
  public final RelativeLayout makeModelTrimInfo;

  @NonNull
  public final TextView makesLink;

  @NonNull
  public final LinearLayout makesRow;

  @NonNull
  public final TextView modelsLink;

  @NonNull
  public final LinearLayout modelsRow;

  @NonNull
  public final TextView trimsLink;

  @NonNull
  public final LinearLayout trimsRow;

  /**
   * Argument order mirrors the lookup order in bind; the fields are public and final, so callers
   * read them directly and never reassign them.
   */
  private SrpFilterComponentVehicleAttributesBinding(@NonNull LinearLayout rootView, @NonNull TextView attributesSectionLabel, @NonNull RelativeLayout makeModelTrimInfo, @NonNull TextView makesLink, @NonNull LinearLayout makesRow, @NonNull TextView modelsLink, @NonNull LinearLayout modelsRow, @NonNull TextView trimsLink, @NonNull LinearLayout trimsRow) {
    this.rootView = rootView;
    this.attributesSectionLabel = attributesSectionLabel;
    this.makeModelTrimInfo = makeModelTrimInfo;
    this.makesLink = makesLink;
    this.makesRow = makesRow;
    this.modelsLink = modelsLink;
    this.modelsRow = modelsRow;
    this.trimsLink = trimsLink;
    this.trimsRow = trimsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentVehicleAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentVehicleAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; attachment, when requested, happens through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.srp_filter_component_vehicle_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentVehicleAttributesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Eight lookups run top to bottom and stop at the first null. Example: if makesRow and
      // trimsLink are both absent, makesRow is the fourth lookup and trimsLink the seventh, so the
      // message names makesRow and the last four lookups never run.
      id = R.id.attributesSectionLabel;
      TextView attributesSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (attributesSectionLabel == null) {
        break missingId;
      }

      id = R.id.makeModelTrimInfo;
      RelativeLayout makeModelTrimInfo = ViewBindings.findChildViewById(rootView, id);
      if (makeModelTrimInfo == null) {
        break missingId;
      }

      id = R.id.makesLink;
      TextView makesLink = ViewBindings.findChildViewById(rootView, id);
      if (makesLink == null) {
        break missingId;
      }

      id = R.id.makesRow;
      LinearLayout makesRow = ViewBindings.findChildViewById(rootView, id);
      if (makesRow == null) {
        break missingId;
      }

      id = R.id.modelsLink;
      TextView modelsLink = ViewBindings.findChildViewById(rootView, id);
      if (modelsLink == null) {
        break missingId;
      }

      id = R.id.modelsRow;
      LinearLayout modelsRow = ViewBindings.findChildViewById(rootView, id);
      if (modelsRow == null) {
        break missingId;
      }

      id = R.id.trimsLink;
      TextView trimsLink = ViewBindings.findChildViewById(rootView, id);
      if (trimsLink == null) {
        break missingId;
      }

      id = R.id.trimsRow;
      LinearLayout trimsRow = ViewBindings.findChildViewById(rootView, id);
      if (trimsRow == null) {
        break missingId;
      }

      return new SrpFilterComponentVehicleAttributesBinding((LinearLayout) rootView, attributesSectionLabel, makeModelTrimInfo, makesLink, makesRow, modelsLink, modelsRow, trimsLink, trimsRow);
    }
    // Reached only by a break, so id holds the resource id of the failed lookup; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
