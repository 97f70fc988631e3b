/*
 * Wraps the views of the bottom_sheet_delete_favorite_item layout, whose root is a LinearLayout.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the cancel
 * button, the confirm button and the title, in that order. It returns a binding holding all three,
 * or throws a NullPointerException naming the first one it could not find.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one bottom_sheet_delete_favorite_item: the question and its two answers.
 */
public final class BottomSheetDeleteFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteFavoriteCancelButton;

  @NonNull
  public final Button deleteFavoriteConfirmButton;

  @NonNull
  public final TextView deleteFavoriteTitle;

  private BottomSheetDeleteFavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteFavoriteCancelButton, @NonNull Button deleteFavoriteConfirmButton,
      @NonNull TextView deleteFavoriteTitle) {
    this.rootView = rootView;
    this.deleteFavoriteCancelButton = deleteFavoriteCancelButton;
    this.deleteFavoriteConfirmButton = deleteFavoriteConfirmButton;
    this.deleteFavoriteTitle = deleteFavoriteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeleteFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeleteFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters. Attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_delete_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeleteFavoriteItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break names the first missing view.
    int id;
    missingId: {
      // The lookup order decides what the error names. If the cancel button is found but the
      // confirm button is missing, id still holds R.id.deleteFavoriteConfirmButton, the message
      // names it, and the title is never searched for.
      id = R.id.deleteFavoriteCancelButton;
      Button deleteFavoriteCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteCancelButton == null) {
        break missingId;
      }

      id = R.id.deleteFavoriteConfirmButton;
      Button deleteFavoriteConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteConfirmButton == null) {
        break missingId;
      }

      id = R.id.deleteFavoriteTitle;
      TextView deleteFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavoriteTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new BottomSheetDeleteFavoriteItemBinding((LinearLayout) rootView,
          deleteFavoriteCancelButton, deleteFavoriteConfirmButton, deleteFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
