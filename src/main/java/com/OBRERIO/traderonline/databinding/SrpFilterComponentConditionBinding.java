/*
 * Binds the three Button choices of srp_filter_component_condition under a LinearLayout root.
 * inflate creates the tree and calls bind. bind looks up the any, new and used buttons in that
 * order and creates the object only when every one is present. The first missing button raises a
 * NullPointerException carrying its resource name. The class keeps no selection state.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyCondition;

  @NonNull
  public final Button newCondition;

  @NonNull
  public final Button usedCondition;

  /**
   * Only bind calls this, and only after all three buttons have been found, so the fields are
   * never null.
   */
  private SrpFilterComponentConditionBinding(@NonNull LinearLayout rootView, @NonNull Button anyCondition, @NonNull Button newCondition, @NonNull Button usedCondition) {
    this.rootView = rootView;
    this.anyCondition = anyCondition;
    this.newCondition = newCondition;
    this.usedCondition = usedCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root and not parent.
    // Attaching happens through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.srp_filter_component_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentConditionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Example: if usedCondition is the missing view, the first two lookups succeed, id is
    // R.id.usedCondition at the break, and the throw after the block reports that name.
    missingId: {
      id = R.id.anyCondition;
      Button anyCondition = ViewBindings.findChildViewById(rootView, id);
      if (anyCondition == null) {
        break missingId;
      }

      id = R.id.newCondition;
      Button newCondition = ViewBindings.findChildViewById(rootView, id);
      if (newCondition == null) {
        break missingId;
      }

      id = R.id.usedCondition;
      Button usedCondition = ViewBindings.findChildViewById(rootView, id);
      if (usedCondition == null) {
        break missingId;
      }

      return new SrpFilterComponentConditionBinding((LinearLayout) rootView, anyCondition, newCondition, usedCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
