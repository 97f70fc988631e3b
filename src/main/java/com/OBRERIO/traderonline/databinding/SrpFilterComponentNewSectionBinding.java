/*
 * Binds a section layout that has a single title TextView under a LinearLayout root. Either
 * inflate overload ends in bind, which finds the title or throws a NullPointerException that names
 * its id.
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

/**
 * Holds only the root and the title, both non-null once built.
 */
public final class SrpFilterComponentNewSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newSectionTitle;

  private SrpFilterComponentNewSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView newSectionTitle) {
    this.rootView = rootView;
    this.newSectionTitle = newSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrpFilterComponentNewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrpFilterComponentNewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the real attach is the addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.srp_filter_component_new_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrpFilterComponentNewSectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // With one lookup, newSectionTitle is the only id that can ever be reported missing. It is
    // searched below rootView, so a root carrying that id does not count.
    missingId: {
      id = R.id.newSectionTitle;
      TextView newSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (newSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SrpFilterComponentNewSectionBinding((LinearLayout) rootView, newSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
