/*
 * Collects the views of an inflated list layout into one holder. The layout has a sort row, a
 * pull-to-refresh list, containers for listings and loading, and a block of image, text and action
 * button. inflate creates the view tree and forwards its root to bind, which can also be used
 * directly on a tree built elsewhere. bind resolves eleven children by id in a fixed order and
 * builds the holder only if none is missing; otherwise it throws with the first missing id's name.
 * The holder adds no behaviour of its own, so choosing which container is visible is left to
 * callers.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one fragment_favorite_base, the layout shared by the saved listings, searches and dealers
 * tabs.
 */
public final class FragmentFavoriteBaseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FrameLayout containerListingView;

  @NonNull
  public final FrameLayout containerLoading;

  @NonNull
  public final RecyclerView contentListingsView;

  @NonNull
  public final TextView currentSortValue;

  /**
   * The id R.id.placeHolderText is written with a capital H, while R.id.placeholderImage is not.
   * The lookups must match the layout's ids exactly, so aligning the spellings means changing both
   * the XML and bind.
   */
  @NonNull
  public final LinearLayout placeHolderText;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final LinearLayout sortByRow;

  /**
   * The binding sets no refresh listener and no refreshing state on this view; all such wiring
   * happens in callers.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every argument has passed a null check. This
   * makes all fields non-null for the life of the object.
   */
  private FragmentFavoriteBaseBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull TextView bodyText, @NonNull FrameLayout containerListingView,
      @NonNull FrameLayout containerLoading, @NonNull RecyclerView contentListingsView,
      @NonNull TextView currentSortValue, @NonNull LinearLayout placeHolderText,
      @NonNull ImageView placeholderImage, @NonNull LinearLayout sortByRow,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.containerListingView = containerListingView;
    this.containerLoading = containerLoading;
    this.contentListingsView = contentListingsView;
    this.currentSortValue = currentSortValue;
    this.placeHolderText = placeHolderText;
    this.placeholderImage = placeholderImage;
    this.sortByRow = sortByRow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_favorite_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failure leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.actionButton;
      // findChildViewById returns null when no view with this id is found under rootView, and the
      // break then skips straight to the exception below.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.containerListingView;
      FrameLayout containerListingView = ViewBindings.findChildViewById(rootView, id);
      if (containerListingView == null) {
        break missingId;
      }

      id = R.id.containerLoading;
      FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.contentListingsView;
      RecyclerView contentListingsView = ViewBindings.findChildViewById(rootView, id);
      if (contentListingsView == null) {
        break missingId;
      }

      id = R.id.currentSortValue;
      TextView currentSortValue = ViewBindings.findChildViewById(rootView, id);
      if (currentSortValue == null) {
        break missingId;
      }

      id = R.id.placeHolderText;
      LinearLayout placeHolderText = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderText == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.sortByRow;
      LinearLayout sortByRow = ViewBindings.findChildViewById(rootView, id);
      if (sortByRow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout root to be a
      // FrameLayout; any other root type throws ClassCastException here.
      return new FragmentFavoriteBaseBinding((FrameLayout) rootView, actionButton, bodyText,
          containerListingView, containerLoading, contentListingsView, currentSortValue,
          placeHolderText, placeholderImage, sortByRow, swipeRefreshLayout, titleText);
    }
    // Example: if containerLoading and titleText are both absent, the break after the
    // R.id.containerLoading lookup fires first and leaves id there, so only containerLoading is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
