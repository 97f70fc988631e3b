/*
 * Gives typed access to row_browse_by_type: an image, a search icon and the typeName text inside a
 * LinearLayout root. Callers inflate it with or without a parent, or call bind on a tree they
 * already hold. bind finds the three children by id and either returns the binding or throws,
 * naming the first one that is absent.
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

public final class RowBrowseByTypeBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, while the make row uses a FrameLayout root. The two rows share
   * the imageView and searchIcon ids, but bind here still fails on a make row: typeName is not
   * found there, and the root cast would fail as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView typeName;

  private RowBrowseByTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView searchIcon, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.searchIcon = searchIcon;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrowseByTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrowseByTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. With attachToParent false, the root stays
    // detached until it is added to a container.
    View root = inflater.inflate(R.layout.row_browse_by_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrowseByTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Reached only when imageView, searchIcon and typeName were all found.
      return new RowBrowseByTypeBinding((LinearLayout) rootView, imageView, searchIcon, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
