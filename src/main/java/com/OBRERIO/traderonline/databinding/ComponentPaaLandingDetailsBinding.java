/*
 * Wraps a landing-details layout as a RelativeLayout root with four required children, one of
 * which is itself wrapped in a ComponentPaaLandingFormBinding. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id in a fixed order and throws on the
 * first one it cannot find, so a binding object exists only with every field set.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class ComponentPaaLandingDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * This is not a raw view but the nested binding built from the child found under
   * R.id.paaLandingFormLayout, so that child's own views are reached through it.
   */
  @NonNull
  public final ComponentPaaLandingFormBinding paaLandingFormLayout;

  @NonNull
  public final TextView sellVehicleText;

  @NonNull
  public final LinearLayout subtitleText;

  private ComponentPaaLandingDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage,
      @NonNull ComponentPaaLandingFormBinding paaLandingFormLayout,
      @NonNull TextView sellVehicleText, @NonNull LinearLayout subtitleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.paaLandingFormLayout = paaLandingFormLayout;
    this.sellVehicleText = sellVehicleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaLandingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that bind always receives the layout root rather than the
   * parent, then attaches it by hand; when attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static ComponentPaaLandingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_paa_landing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaLandingDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing: if backgroundImage is found but paaLandingFormLayout is not, the message names
    // paaLandingFormLayout.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.paaLandingFormLayout;
      View paaLandingFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (paaLandingFormLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so
      // ComponentPaaLandingFormBinding.bind never receives null.
      ComponentPaaLandingFormBinding binding_paaLandingFormLayout = ComponentPaaLandingFormBinding.bind(paaLandingFormLayout);

      id = R.id.sellVehicleText;
      TextView sellVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (sellVehicleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      LinearLayout subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException if the layout's top
      // element is some other type.
      return new ComponentPaaLandingDetailsBinding((RelativeLayout) rootView, backgroundImage,
          binding_paaLandingFormLayout, sellVehicleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
