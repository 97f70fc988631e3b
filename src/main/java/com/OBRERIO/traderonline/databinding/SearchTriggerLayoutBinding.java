/*
 * Wraps the LinearLayout root of search_trigger_layout and its children in final references that
 * are set once and never changed. inflate builds the view tree and hands it to bind. bind looks up
 * the three children in the order their fields are declared and constructs the object only if
 * every one exists. Otherwise it throws a NullPointerException naming the first id it failed to
 * find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one search_trigger_layout: the keyword field frame, its search button and the filter
 * trigger.
 */
public final class SearchTriggerLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. A root that is not a LinearLayout fails the cast in bind with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterTrigger;

  @NonNull
  public final FrameLayout keywordSearchFrame;

  @NonNull
  public final ImageView searchButton;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private SearchTriggerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterTrigger, @NonNull FrameLayout keywordSearchFrame, @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.filterTrigger = filterTrigger;
    this.keywordSearchFrame = keywordSearchFrame;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTriggerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static SearchTriggerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. The optional addView
    // below does the attaching instead.
    View root = inflater.inflate(R.layout.search_trigger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTriggerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if keywordSearchFrame is missing, filterTrigger is found first, the break leaves
    // the block with id set to R.id.keywordSearchFrame, and searchButton is never looked up.
    missingId: {
      id = R.id.filterTrigger;
      ImageView filterTrigger = ViewBindings.findChildViewById(rootView, id);
      if (filterTrigger == null) {
        break missingId;
      }

      id = R.id.keywordSearchFrame;
      FrameLayout keywordSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchFrame == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new SearchTriggerLayoutBinding((LinearLayout) rootView, filterTrigger, keywordSearchFrame, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
