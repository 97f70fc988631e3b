/*
 * Wraps component_bottom_navigation, a FrameLayout root holding a Material BottomNavigationView.
 * An instance comes from either inflate overload, or from bind on an existing view. bind returns
 * the binding once the navigation view is found by id; otherwise it throws a NullPointerException
 * carrying that id's resource name.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds component_bottom_navigation, the phone's bottom navigation bar.
 */
public final class ComponentBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView phoneNavigationBarBottom;

  private ComponentBottomNavigationBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView phoneNavigationBarBottom) {
    this.rootView = rootView;
    this.phoneNavigationBarBottom = phoneNavigationBarBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, then attaches by hand. This way bind always
    // receives the layout's own root rather than the parent, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBottomNavigationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.phoneNavigationBarBottom;
      BottomNavigationView phoneNavigationBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (phoneNavigationBarBottom == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new ComponentBottomNavigationBinding((FrameLayout) rootView, phoneNavigationBarBottom);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/phoneNavigationBarBottom, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
