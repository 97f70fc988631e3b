/*
 * Binds srp_filter_component_category, a LinearLayout root with a single TextView child. inflate
 * builds the tree and passes it to bind, which returns an object only if that child is present and
 * otherwise throws a NullPointerException with the child's resource name.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is resolved. An instance exists only when this view was found.
   */
  @NonNull
  public final TextView categoriesLink;

  private SrpFilterComponentCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoriesLink) {
    this.rootView = rootView;
    this.categoriesLink = categoriesLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. addView below attaches it only on
    // request and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.srp_filter_component_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentCategoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // With a single lookup, the block breaks only when categoriesLink is absent, so id can name
    // nothing else when the throw is reached.
    missingId: {
      id = R.id.categoriesLink;
      TextView categoriesLink = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLink == null) {
        break missingId;
      }

      return new SrpFilterComponentCategoryBinding((LinearLayout) rootView, categoriesLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
