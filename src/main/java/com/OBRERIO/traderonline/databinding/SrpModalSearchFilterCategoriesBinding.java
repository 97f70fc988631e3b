/*
 * Binds the categories panel, a LinearLayout root holding a back arrow and a RecyclerView of
 * categories, either after inflating it or on a tree that already exists.
 * SrpModalSearchFilterBinding.bind calls bind here on the include root it finds. An exception
 * thrown here therefore propagates out of the parent's bind and names the id that is missing in
 * this panel.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpModalSearchFilterCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backArrow;

  @NonNull
  public final RecyclerView categoriesList;

  /**
   * The same object as rootView: bind assigns the cast root to both fields, so the root can also
   * be reached under this name.
   */
  @NonNull
  public final LinearLayout srpModalSearchFilterCategories;

  private SrpModalSearchFilterCategoriesBinding(@NonNull LinearLayout rootView, @NonNull TextView backArrow, @NonNull RecyclerView categoriesList, @NonNull LinearLayout srpModalSearchFilterCategories) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.categoriesList = categoriesList;
    this.srpModalSearchFilterCategories = srpModalSearchFilterCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpModalSearchFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpModalSearchFilterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-attach order as the parent filter binding, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.srp_modal_search_filter_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpModalSearchFilterCategoriesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.backArrow;
      TextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      // No lookup is done for this view because it is the root itself, so it can never be missing
      // and id is not set for it.
      LinearLayout srpModalSearchFilterCategories = (LinearLayout) rootView;

      return new SrpModalSearchFilterCategoriesBinding((LinearLayout) rootView, backArrow, categoriesList, srpModalSearchFilterCategories);
    }
    // id is only ever set for backArrow or categoriesList, so only those two can be named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
