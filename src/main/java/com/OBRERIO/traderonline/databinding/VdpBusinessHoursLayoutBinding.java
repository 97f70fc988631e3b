/*
 * Inflates the business-hours layout, or wraps a view already inflated from it, and returns typed
 * references to its root FrameLayout, a LinearLayout and a ListView. Both inflate overloads end in
 * bind, which resolves each child by id once and fails fast if one is absent.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds vdp_business_hours_layout.
 */
public final class VdpBusinessHoursLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout businessHours;

  @NonNull
  public final ListView hoursList;

  private VdpBusinessHoursLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout businessHours, @NonNull ListView hoursList) {
    this.rootView = rootView;
    this.businessHours = businessHours;
    this.hoursList = hoursList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VdpBusinessHoursLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VdpBusinessHoursLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies the root's layout params.
    // Attaching happens in the addView below, and only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vdp_business_hours_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VdpBusinessHoursLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id holding the first lookup that came back null. Breaking out skips
    // the constructor and reaches the throw, e.g. a layout without hours_list makes the message
    // name that id.
    missingId: {
      id = R.id.businessHours;
      LinearLayout businessHours = ViewBindings.findChildViewById(rootView, id);
      if (businessHours == null) {
        break missingId;
      }

      id = R.id.hours_list;
      ListView hoursList = ViewBindings.findChildViewById(rootView, id);
      if (hoursList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new VdpBusinessHoursLayoutBinding((FrameLayout) rootView, businessHours, hoursList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
