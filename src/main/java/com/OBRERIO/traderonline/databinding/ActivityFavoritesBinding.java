/*
 * Collects typed references to seventeen named child views of an activity_favorites tree under a
 * FrameLayout root. They include three buttons and three SwipeRefreshLayout and RecyclerView
 * fields named for dealers, listings and searches, plus text, image, wrapper and container views.
 * Both inflate overloads route through bind, which searches for each id in alphabetical field
 * order and stops at the first one absent. Every reference is final and set once in the private
 * constructor, so a caller with a different tree must bind again.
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
 * Binds one activity_favorites: the tab buttons, the three refreshable lists, the empty-tab
 * placeholder and the container used instead of them all when the saved-refactor toggle is on.
 */
public final class ActivityFavoritesBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as a FrameLayout, so callers need no cast to use frame
   * methods.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout buttonWrapper;

  /**
   * One of three refresh wrappers; the RecyclerView with the matching name is a separate field,
   * savedDealersView, and this binding does not link the two.
   */
  @NonNull
  public final SwipeRefreshLayout contentDealersView;

  @NonNull
  public final SwipeRefreshLayout contentListingsView;

  @NonNull
  public final SwipeRefreshLayout contentSearchesView;

  @NonNull
  public final Button dealersButton;

  @NonNull
  public final LinearLayout favoritesContainer;

  /**
   * Distinct from favoritesContainer: each is looked up on its own, and either one missing fails
   * the whole bind.
   */
  @NonNull
  public final FrameLayout favoritesFragmentContainer;

  @NonNull
  public final Button listingsButton;

  /**
   * Despite its name, this is a LinearLayout and not a TextView, so setText is not available on
   * it.
   */
  @NonNull
  public final LinearLayout placeHolderText;

  /**
   * Differs from placeHolderText only in letter case; each maps to its own R.id and field, so
   * mixing them up compiles but targets the wrong view.
   */
  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final RecyclerView savedDealersView;

  @NonNull
  public final RecyclerView savedListingsView;

  @NonNull
  public final RecyclerView savedSearchesView;

  @NonNull
  public final Button searchesButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only ways to get an instance are bind and the two inflate methods, which pass
   * only views that were found.
   */
  private ActivityFavoritesBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull TextView bodyText, @NonNull LinearLayout buttonWrapper,
      @NonNull SwipeRefreshLayout contentDealersView,
      @NonNull SwipeRefreshLayout contentListingsView,
      @NonNull SwipeRefreshLayout contentSearchesView, @NonNull Button dealersButton,
      @NonNull LinearLayout favoritesContainer, @NonNull FrameLayout favoritesFragmentContainer,
      @NonNull Button listingsButton, @NonNull LinearLayout placeHolderText,
      @NonNull ImageView placeholderImage, @NonNull RecyclerView savedDealersView,
      @NonNull RecyclerView savedListingsView, @NonNull RecyclerView savedSearchesView,
      @NonNull Button searchesButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.buttonWrapper = buttonWrapper;
    this.contentDealersView = contentDealersView;
    this.contentListingsView = contentListingsView;
    this.contentSearchesView = contentSearchesView;
    this.dealersButton = dealersButton;
    this.favoritesContainer = favoritesContainer;
    this.favoritesFragmentContainer = favoritesFragmentContainer;
    this.listingsButton = listingsButton;
    this.placeHolderText = placeHolderText;
    this.placeholderImage = placeholderImage;
    this.savedDealersView = savedDealersView;
    this.savedListingsView = savedListingsView;
    this.savedSearchesView = savedSearchesView;
    this.searchesButton = searchesButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent to build layout params
    // against, and attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. Attaching happens below through addView,
    // so bind always receives the inflated root rather than the parent, which inflate would return
    // if it attached. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    // Each lookup exits through the same break to the error path after the block; the only normal
    // way out is the return at its end.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.contentDealersView;
      SwipeRefreshLayout contentDealersView = ViewBindings.findChildViewById(rootView, id);
      if (contentDealersView == null) {
        break missingId;
      }

      id = R.id.contentListingsView;
      SwipeRefreshLayout contentListingsView = ViewBindings.findChildViewById(rootView, id);
      if (contentListingsView == null) {
        break missingId;
      }

      id = R.id.contentSearchesView;
      SwipeRefreshLayout contentSearchesView = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchesView == null) {
        break missingId;
      }

      id = R.id.dealersButton;
      Button dealersButton = ViewBindings.findChildViewById(rootView, id);
      if (dealersButton == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      LinearLayout favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.favoritesFragmentContainer;
      FrameLayout favoritesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.listingsButton;
      Button listingsButton = ViewBindings.findChildViewById(rootView, id);
      if (listingsButton == null) {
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

      id = R.id.savedDealersView;
      RecyclerView savedDealersView = ViewBindings.findChildViewById(rootView, id);
      if (savedDealersView == null) {
        break missingId;
      }

      id = R.id.savedListingsView;
      RecyclerView savedListingsView = ViewBindings.findChildViewById(rootView, id);
      if (savedListingsView == null) {
        break missingId;
      }

      id = R.id.savedSearchesView;
      RecyclerView savedSearchesView = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesView == null) {
        break missingId;
      }

      id = R.id.searchesButton;
      Button searchesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchesButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only at runtime; a layout whose root is another type fails
      // here with ClassCastException instead of the missing-view message.
      return new ActivityFavoritesBinding((FrameLayout) rootView, actionButton, bodyText,
          buttonWrapper, contentDealersView, contentListingsView, contentSearchesView,
          dealersButton, favoritesContainer, favoritesFragmentContainer, listingsButton,
          placeHolderText, placeholderImage, savedDealersView, savedListingsView, savedSearchesView,
          searchesButton, titleText);
    }
    // Example: if searchesButton is absent, the fifteen lookups before it succeed, id is left at
    // R.id.searchesButton, the exception names that resource, and titleText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
