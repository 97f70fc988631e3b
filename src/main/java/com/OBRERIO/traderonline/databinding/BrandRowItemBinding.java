/*
 * Wraps the views of brand_row_item, a RelativeLayout root containing an ImageView. bind looks up
 * only the image by id. The binding's brandItem and getRoot both return the same root view.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class BrandRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView brandImage;

  /**
   * Always the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout brandItem;

  private BrandRowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView brandImage, @NonNull RelativeLayout brandItem) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandItem = brandItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.brand_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandRowItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      // brandItem is the root itself, so it is cast here rather than searched for among the root's
      // children.
      RelativeLayout brandItem = (RelativeLayout) rootView;

      return new BrandRowItemBinding((RelativeLayout) rootView, brandImage, brandItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
