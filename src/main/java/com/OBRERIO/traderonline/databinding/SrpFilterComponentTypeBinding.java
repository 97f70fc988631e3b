/*
 * Binds the srp_filter_component_type layout, a LinearLayout root with a TextView and a
 * RecyclerView, to final typed fields. inflate creates the views and passes the root to bind,
 * which resolves both children and constructs the holder, or throws NullPointerException naming
 * whichever id it could not find first.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showMoreTypesLink;

  @NonNull
  public final RecyclerView typeGrid;

  private SrpFilterComponentTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView showMoreTypesLink, @NonNull RecyclerView typeGrid) {
    this.rootView = rootView;
    this.showMoreTypesLink = showMoreTypesLink;
    this.typeGrid = typeGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the returned root is not
    // attached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.srp_filter_component_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // showMoreTypesLink is looked up before typeGrid, so when both are absent only
      // showMoreTypesLink appears in the message.
      id = R.id.showMoreTypesLink;
      TextView showMoreTypesLink = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTypesLink == null) {
        break missingId;
      }

      id = R.id.typeGrid;
      RecyclerView typeGrid = ViewBindings.findChildViewById(rootView, id);
      if (typeGrid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view exception.
      return new SrpFilterComponentTypeBinding((LinearLayout) rootView, showMoreTypesLink, typeGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
