/*
 * Wraps the component_sort_options_list layout, a LinearLayout root holding a TextView and a
 * RecyclerView, in one object of typed view references. Both inflate overloads pass the root to
 * bind. bind finds the two children, reuses the root as sortOptions, and throws
 * NullPointerException naming the first child it cannot find.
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

public final class ComponentSortOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeSortOptions;

  @NonNull
  public final LinearLayout sortOptions;

  @NonNull
  public final RecyclerView sortOptionsList;

  private ComponentSortOptionsListBinding(@NonNull LinearLayout rootView, @NonNull TextView closeSortOptions, @NonNull LinearLayout sortOptions, @NonNull RecyclerView sortOptionsList) {
    this.rootView = rootView;
    this.closeSortOptions = closeSortOptions;
    this.sortOptions = sortOptions;
    this.sortOptionsList = sortOptionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSortOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSortOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the new root is returned. The parent, if given,
    // only shapes the root's layout params, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.component_sort_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSortOptionsListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.closeSortOptions;
      TextView closeSortOptions = ViewBindings.findChildViewById(rootView, id);
      if (closeSortOptions == null) {
        break missingId;
      }

      // Taken from the root between the two lookups without changing id. If the root is not a
      // LinearLayout, this cast throws ClassCastException before sortOptionsList is searched.
      LinearLayout sortOptions = (LinearLayout) rootView;

      id = R.id.sortOptionsList;
      RecyclerView sortOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsList == null) {
        break missingId;
      }

      return new ComponentSortOptionsListBinding((LinearLayout) rootView, closeSortOptions, sortOptions, sortOptionsList);
    }
    // getResourceName returns the package:type/entry form. So a missing sortOptionsList gives a
    // message ending in the package name followed by :id/sortOptionsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
