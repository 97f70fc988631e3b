/*
 * Gives typed access to a row_browse_by_make layout: two ImageViews and the makeName text inside a
 * FrameLayout root. The inflate overloads end in bind. bind returns a binding only after every
 * child is found, and otherwise throws with the missing view's resource name.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Each inflate call yields a new binding over a new view tree. bind on an existing tree wraps
 * those views without inflating.
 */
public final class RowBrowseByMakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two ImageView fields share this layout, and imageView and searchIcon are told apart only by
   * their ids.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView makeName;

  @NonNull
  public final ImageView searchIcon;

  private RowBrowseByMakeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull TextView makeName, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.makeName = makeName;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrowseByMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrowseByMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself, which is the view bind must search
    // from, even when a parent is given.
    View root = inflater.inflate(R.layout.row_browse_by_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrowseByMakeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.makeName;
      TextView makeName = ViewBindings.findChildViewById(rootView, id);
      if (makeName == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // All three lookups succeeded. Casting the root to FrameLayout is the last step and throws a
      // ClassCastException for any other root class.
      return new RowBrowseByMakeBinding((FrameLayout) rootView, imageView, makeName, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
