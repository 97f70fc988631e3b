/*
 * Wraps a header_vehicle_search layout, whose root LinearLayout holds a ComposeView and a header
 * section LinearLayout. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind finds both children by id, keeps them in final fields and throws a
 * NullPointerException naming the first one it cannot find. getRoot returns the same root view
 * that bind was given.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class HeaderVehicleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView popularItemsComposeView;

  @NonNull
  public final LinearLayout searchHeaderSection;

  private HeaderVehicleSearchBinding(@NonNull LinearLayout rootView, @NonNull ComposeView popularItemsComposeView, @NonNull LinearLayout searchHeaderSection) {
    this.rootView = rootView;
    this.popularItemsComposeView = popularItemsComposeView;
    this.searchHeaderSection = searchHeaderSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVehicleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent, and the
    // inflater returns the layout root itself rather than the parent. Attaching is left to the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_vehicle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVehicleSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.popularItemsComposeView;
      // A null result here skips the searchHeaderSection lookup, so the exception reports this id
      // even if both views are missing.
      ComposeView popularItemsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (popularItemsComposeView == null) {
        break missingId;
      }

      id = R.id.searchHeaderSection;
      LinearLayout searchHeaderSection = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderSection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type fails here
      // with ClassCastException.
      return new HeaderVehicleSearchBinding((LinearLayout) rootView, popularItemsComposeView, searchHeaderSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
