/*
 * Binds srp_filter_component_color, whose LinearLayout root holds one LinearLayout child. inflate
 * builds the tree and passes it to bind. bind requires that child and returns an object holding
 * both views, or throws a NullPointerException naming the child's id when it is absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

public final class SrpFilterComponentColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout container. bind checks only that it exists and not what it contains,
   * so the number of child views has no effect on binding.
   */
  @NonNull
  public final LinearLayout refineColorOptions;

  private SrpFilterComponentColorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout refineColorOptions) {
    this.rootView = rootView;
    this.refineColorOptions = refineColorOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached because attachToRoot is false. addView attaches it only when
    // asked and only to a non-null parent.
    View root = inflater.inflate(R.layout.srp_filter_component_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentColorBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.refineColorOptions;
      LinearLayout refineColorOptions = ViewBindings.findChildViewById(rootView, id);
      if (refineColorOptions == null) {
        break missingId;
      }

      // Both views are LinearLayouts. The root's type comes from this cast, while the child's type
      // comes from the generic lookup above.
      return new SrpFilterComponentColorBinding((LinearLayout) rootView, refineColorOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
