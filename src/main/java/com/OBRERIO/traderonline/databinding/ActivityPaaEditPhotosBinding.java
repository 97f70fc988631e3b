/*
 * Wraps the activity_paa_edit_photos view tree, giving callers the close button, the save text
 * view and two nested bindings for the header and the photo-and-video section. Whether the tree
 * comes from inflate or from an existing root, bind checks the four ids in order, wraps the two
 * container views in their own bindings, and hands everything to the private constructor. The
 * first missing id ends the process with a NullPointerException instead of a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds activity_paa_edit_photos.
 */
public final class ActivityPaaEditPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the ComponentPaaEditListingHeaderBinding that bind makes from the headerLayout view of
   * this tree.
   */
  @NonNull
  public final ComponentPaaEditListingHeaderBinding headerLayout;

  @NonNull
  public final ComponentPaaPhotoAndVideoBinding photoAndVideoLayout;

  @NonNull
  public final TextView saveChanges;

  private ActivityPaaEditPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull ComponentPaaEditListingHeaderBinding headerLayout,
      @NonNull ComponentPaaPhotoAndVideoBinding photoAndVideoLayout,
      @NonNull TextView saveChanges) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.photoAndVideoLayout = photoAndVideoLayout;
    this.saveChanges = saveChanges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaaEditPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaaEditPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paa_edit_photos, parent, false);
    // Adding the view here instead of inflating with attachToRoot true keeps root as the layout's
    // own root; with true, inflate would return the parent, and bind would then search and cast
    // the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaaEditPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      ComponentPaaEditListingHeaderBinding binding_headerLayout = ComponentPaaEditListingHeaderBinding.bind(headerLayout);

      id = R.id.photoAndVideoLayout;
      View photoAndVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAndVideoLayout == null) {
        break missingId;
      }
      // Both nested binds run as soon as their view is found, so a failure inside either one stops
      // binding before saveChanges is checked.
      ComponentPaaPhotoAndVideoBinding binding_photoAndVideoLayout = ComponentPaaPhotoAndVideoBinding.bind(photoAndVideoLayout);

      id = R.id.saveChanges;
      TextView saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      return new ActivityPaaEditPhotosBinding((LinearLayout) rootView, closeButton,
          binding_headerLayout, binding_photoAndVideoLayout, saveChanges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
