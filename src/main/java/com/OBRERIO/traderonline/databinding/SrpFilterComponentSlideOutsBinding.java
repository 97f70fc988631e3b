/*
 * Binds a slide-outs filter layout consisting of a single RecyclerView below a LinearLayout root.
 * The inflate overloads lead into bind, which either finds slideOutRecyclerView or throws with its
 * resource name. Nothing here configures the list; callers attach its adapter.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Holds only the root and one RecyclerView, both final and non-null.
 */
public final class SrpFilterComponentSlideOutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView slideOutRecyclerView;

  private SrpFilterComponentSlideOutsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView slideOutRecyclerView) {
    this.rootView = rootView;
    this.slideOutRecyclerView = slideOutRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentSlideOutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentSlideOutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params while the inflater does not attach; addView below attaches and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_slide_outs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentSlideOutsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // With one lookup, the exception can only ever name slideOutRecyclerView, and an id on
    // rootView itself does not satisfy the search.
    missingId: {
      id = R.id.slideOutRecyclerView;
      RecyclerView slideOutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slideOutRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SrpFilterComponentSlideOutsBinding((LinearLayout) rootView, slideOutRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
