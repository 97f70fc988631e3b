/*
 * Binds the five named views of component_paa_edit_listing_header onto a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up adTitle, editLink,
 * editLinkText, thumbnail and typeText in that order and builds the binding only when all five are
 * found. The first missing id is reported in a NullPointerException.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one component_paa_edit_listing_header: the header of a listing's screens (thumbnail,
 * title, type and an edit link).
 */
public final class ComponentPaaEditListingHeaderBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a ConstraintLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adTitle;

  /**
   * editLink is a LinearLayout; editLinkText is a separate TextView with its own id.
   */
  @NonNull
  public final LinearLayout editLink;

  @NonNull
  public final TextView editLinkText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView typeText;

  /**
   * Only bind constructs instances, once all five views are known to be non-null.
   */
  private ComponentPaaEditListingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adTitle, @NonNull LinearLayout editLink, @NonNull TextView editLinkText,
      @NonNull ImageView thumbnail, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.adTitle = adTitle;
    this.editLink = editLink;
    this.editLinkText = editLinkText;
    this.thumbnail = thumbnail;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaEditListingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaEditListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind casts; parent must not be null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.component_paa_edit_listing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaEditListingHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.adTitle;
      // A view under this id that is not a TextView throws ClassCastException at this assignment,
      // not the missing-id error.
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.editLink;
      LinearLayout editLink = ViewBindings.findChildViewById(rootView, id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.editLinkText;
      TextView editLinkText = ViewBindings.findChildViewById(rootView, id);
      if (editLinkText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ComponentPaaEditListingHeaderBinding((ConstraintLayout) rootView, adTitle,
          editLink, editLinkText, thumbnail, typeText);
    }
    // For example, with thumbnail absent, id holds R.id.thumbnail here and the message ends in
    // id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
