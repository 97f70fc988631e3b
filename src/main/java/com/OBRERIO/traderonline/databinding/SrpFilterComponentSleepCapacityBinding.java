/*
 * Binds a sleep-capacity filter layout made of one RecyclerView under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the RecyclerView or throws naming its id. bind sets
 * no adapter on the list; that is left to callers.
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
 * Holds the root and the RecyclerView, both non-null after construction.
 */
public final class SrpFilterComponentSleepCapacityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sleepCapacityRecyclerView;

  private SrpFilterComponentSleepCapacityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sleepCapacityRecyclerView) {
    this.rootView = rootView;
    this.sleepCapacityRecyclerView = sleepCapacityRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentSleepCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentSleepCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView does it instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_sleep_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentSleepCapacityBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // A single lookup, so sleepCapacityRecyclerView is the only id the exception can name. It is
    // searched among rootView's descendants, not on rootView.
    missingId: {
      id = R.id.sleepCapacityRecyclerView;
      RecyclerView sleepCapacityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sleepCapacityRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new SrpFilterComponentSleepCapacityBinding((LinearLayout) rootView, sleepCapacityRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
