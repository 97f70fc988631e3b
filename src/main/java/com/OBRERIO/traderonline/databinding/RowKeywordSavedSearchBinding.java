/*
 * Holds typed references to the views of one inflated saved-search row, so callers reach them
 * without repeated lookups. Either inflate overload inflates the row layout and hands the root to
 * bind. bind finds each required child by ID in a fixed order, then either builds the binding or
 * throws, naming the first ID it could not find. Every field is final and set once by the private
 * constructor.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one row_keyword_saved_search: a saved search's title, alert toggle and delete buttons.
 */
public final class RowKeywordSavedSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteSearch;

  @NonNull
  public final ImageView favoritesDeleteSearch;

  @NonNull
  public final TextView savedSearchTitle;

  @NonNull
  public final FrameLayout searchNotify;

  @NonNull
  public final ImageView searchNotifyIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each view
   * passed in as non-null.
   */
  private RowKeywordSavedSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteSearch, @NonNull ImageView favoritesDeleteSearch,
      @NonNull TextView savedSearchTitle, @NonNull FrameLayout searchNotify,
      @NonNull ImageView searchNotifyIcon) {
    this.rootView = rootView;
    this.deleteSearch = deleteSearch;
    this.favoritesDeleteSearch = favoritesDeleteSearch;
    this.savedSearchTitle = savedSearchTitle;
    this.searchNotify = searchNotify;
    this.searchNotifyIcon = searchNotifyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static RowKeywordSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards with addView, so bind receives
   * the row itself rather than the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static RowKeywordSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_keyword_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKeywordSavedSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.deleteSearch;
      ImageView deleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearch == null) {
        break missingId;
      }

      id = R.id.favoritesDeleteSearch;
      ImageView favoritesDeleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (favoritesDeleteSearch == null) {
        break missingId;
      }

      id = R.id.savedSearchTitle;
      TextView savedSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchTitle == null) {
        break missingId;
      }

      id = R.id.searchNotify;
      FrameLayout searchNotify = ViewBindings.findChildViewById(rootView, id);
      if (searchNotify == null) {
        break missingId;
      }

      id = R.id.searchNotifyIcon;
      ImageView searchNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchNotifyIcon == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all five lookups succeed.
      return new RowKeywordSavedSearchBinding((LinearLayout) rootView, deleteSearch,
          favoritesDeleteSearch, savedSearchTitle, searchNotify, searchNotifyIcon);
    }
    // Example: if deleteSearch and favoritesDeleteSearch are found but savedSearchTitle is absent,
    // id still holds R.id.savedSearchTitle, so the message ends with a name of the form
    // package:id/savedSearchTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
