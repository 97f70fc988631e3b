/*
 * Wraps one browse-grid item whose ConstraintLayout root holds a border, an image, a card, three
 * text views and an inner ConstraintLayout. Callers either inflate the item or bind an existing
 * tree. bind resolves seven children by id in declaration order and reuses the root itself as
 * container. It throws on the first id it cannot find, so every field of a returned binding is
 * non-null.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class HorizontalBrowseGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView browseImage;

  @NonNull
  public final CardView cardWrapper;

  /**
   * Same object as getRoot(); bind takes it from the root directly instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemLink;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  private HorizontalBrowseGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView browseImage, @NonNull CardView cardWrapper,
      @NonNull ConstraintLayout container, @NonNull TextView itemDescription,
      @NonNull TextView itemLink, @NonNull TextView itemName,
      @NonNull ConstraintLayout layoutWrapper) {
    this.rootView = rootView;
    this.border = border;
    this.browseImage = browseImage;
    this.cardWrapper = cardWrapper;
    this.container = container;
    this.itemDescription = itemDescription;
    this.itemLink = itemLink;
    this.itemName = itemName;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalBrowseGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalBrowseGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the item root that bind expects;
    // attaching is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_browse_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalBrowseGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.browseImage;
      ImageView browseImage = ViewBindings.findChildViewById(rootView, id);
      if (browseImage == null) {
        break missingId;
      }

      id = R.id.cardWrapper;
      CardView cardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardWrapper == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so no lookup can
      // return the root; container is therefore taken from rootView with a cast, and that cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemLink;
      TextView itemLink = ViewBindings.findChildViewById(rootView, id);
      if (itemLink == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The resource id is layout_wrapper while the field is layoutWrapper; renaming the id in the
      // layout without changing this reference makes the lookup fail, and bind throws.
      id = R.id.layout_wrapper;
      ConstraintLayout layoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapper == null) {
        break missingId;
      }

      return new HorizontalBrowseGridItemBinding((ConstraintLayout) rootView, border, browseImage,
          cardWrapper, container, itemDescription, itemLink, itemName, layoutWrapper);
    }
    // Reached only through a break, when id still holds the failed lookup: if only itemLink is
    // absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
