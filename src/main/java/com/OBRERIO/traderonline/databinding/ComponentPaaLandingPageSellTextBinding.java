/*
 * Binds a layout whose LinearLayout root must contain a TextView with id sellVehicleText; inflate
 * builds the tree and bind checks and wraps it, throwing if that text view is absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class ComponentPaaLandingPageSellTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sellVehicleText;

  private ComponentPaaLandingPageSellTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sellVehicleText) {
    this.rootView = rootView;
    this.sellVehicleText = sellVehicleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaLandingPageSellTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaLandingPageSellTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params for that parent without adding it; the addView below does the attaching, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.component_paa_landing_page_sell_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaLandingPageSellTextBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block: the null check throws directly,
    // naming the id through getResourceName.
    TextView sellVehicleText = ViewBindings.findChildViewById(rootView, R.id.sellVehicleText);
    if (sellVehicleText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.sellVehicleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComponentPaaLandingPageSellTextBinding((LinearLayout) rootView, sellVehicleText);
  }
}
