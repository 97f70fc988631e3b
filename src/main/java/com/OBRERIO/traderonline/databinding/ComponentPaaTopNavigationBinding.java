/*
 * Wraps the component_paa_top_navigation layout in an object holding typed references to its
 * RelativeLayout root and two ImageView children. Both inflate overloads end in bind, which is the
 * only caller of the private constructor. A binding therefore exists only once every view has been
 * found; otherwise bind throws NullPointerException naming the missing view.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_paa_top_navigation.
 */
public final class ComponentPaaTopNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonProfile;

  @NonNull
  public final ImageView navigationAbout;

  private ComponentPaaTopNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonProfile, @NonNull ImageView navigationAbout) {
    this.rootView = rootView;
    this.buttonProfile = buttonProfile;
    this.navigationAbout = navigationAbout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because attaching there would return the parent instead
    // of the new root. The parent still supplies layout params, and the attaching is done by hand
    // below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.component_paa_top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaTopNavigationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view. For example, with
    // buttonProfile found but navigationAbout absent, the message names navigationAbout.
    int id;
    missingId: {
      id = R.id.buttonProfile;
      ImageView buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.navigationAbout;
      ImageView navigationAbout = ViewBindings.findChildViewById(rootView, id);
      if (navigationAbout == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new ComponentPaaTopNavigationBinding((RelativeLayout) rootView, buttonProfile,
          navigationAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
