/*
 * Wraps the activity_paa_photos view tree: an AppBarLayout, a Toolbar, a close button, a step
 * counter text view and three nested bindings for the bottom buttons, photo elements and toolbar
 * sections. Callers get an instance from inflate, which inflates the layout and hands its root to
 * bind, or call bind on an existing root. bind checks the seven ids in a fixed order, wraps each
 * container view in its nested binding as soon as it is found, and constructs the object only
 * after all seven pass.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_paa_photos.
 */
public final class ActivityPaaPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComponentPaaBottomBarButtonsBinding bottomButtonLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ComponentPaaPhotoElementsBinding paaPhotoElementsLayout;

  /**
   * Nested binding for the paaToolbarLayout view; it is distinct from toolbarTop, which is a
   * direct Toolbar reference.
   */
  @NonNull
  public final ToolbarPaaBinding paaToolbarLayout;

  @NonNull
  public final TextView stepCounter;

  /**
   * The androidx.appcompat Toolbar type, so the view under toolbarTop must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarTop;

  private ActivityPaaPhotosBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ComponentPaaBottomBarButtonsBinding bottomButtonLayout,
      @NonNull ImageView closeButton,
      @NonNull ComponentPaaPhotoElementsBinding paaPhotoElementsLayout,
      @NonNull ToolbarPaaBinding paaToolbarLayout, @NonNull TextView stepCounter,
      @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomButtonLayout = bottomButtonLayout;
    this.closeButton = closeButton;
    this.paaPhotoElementsLayout = paaPhotoElementsLayout;
    this.paaToolbarLayout = paaToolbarLayout;
    this.stepCounter = stepCounter;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaaPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is neither attached
    // nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaaPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paa_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaaPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Example: with appBar and bottomButtonLayout present but closeButton absent, the block wraps
    // bottomButtonLayout, then breaks with id equal to R.id.closeButton and never reaches the
    // remaining four lookups.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomButtonLayout;
      View bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }
      ComponentPaaBottomBarButtonsBinding binding_bottomButtonLayout = ComponentPaaBottomBarButtonsBinding.bind(bottomButtonLayout);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.paaPhotoElementsLayout;
      View paaPhotoElementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paaPhotoElementsLayout == null) {
        break missingId;
      }
      ComponentPaaPhotoElementsBinding binding_paaPhotoElementsLayout = ComponentPaaPhotoElementsBinding.bind(paaPhotoElementsLayout);

      id = R.id.paaToolbarLayout;
      View paaToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (paaToolbarLayout == null) {
        break missingId;
      }
      // Like the other nested binds, this is called only on a non-null view, and anything it
      // throws passes straight out of bind.
      ToolbarPaaBinding binding_paaToolbarLayout = ToolbarPaaBinding.bind(paaToolbarLayout);

      id = R.id.stepCounter;
      TextView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.toolbarTop;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      return new ActivityPaaPhotosBinding((LinearLayout) rootView, appBar,
          binding_bottomButtonLayout, closeButton, binding_paaPhotoElementsLayout,
          binding_paaToolbarLayout, stepCounter, toolbarTop);
    }
    // The NullPointerException carries the full resource name, which identifies the view more
    // clearly than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
