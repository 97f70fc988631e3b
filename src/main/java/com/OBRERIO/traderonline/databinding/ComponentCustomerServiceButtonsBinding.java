/*
 * Wraps component_customer_service_buttons, a LinearLayout root with an hours label and two
 * buttons. The inflate overloads create the tree and pass its root to bind. bind needs all three
 * views present as descendants of the root; otherwise it throws a NullPointerException naming the
 * first missing one.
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
 * Binds one component_customer_service_buttons.
 */
public final class ComponentCustomerServiceButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the two buttons, so when every view is missing the error names
   * customerServiceHours.
   */
  @NonNull
  public final TextView customerServiceHours;

  @NonNull
  public final Button callCustomerService;

  @NonNull
  public final Button textCustomerService;

  private ComponentCustomerServiceButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView customerServiceHours, @NonNull Button callCustomerService, @NonNull Button textCustomerService) {
    this.rootView = rootView;
    this.customerServiceHours = customerServiceHours;
    this.callCustomerService = callCustomerService;
    this.textCustomerService = textCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCustomerServiceButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCustomerServiceButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root rather than parent. addView
    // then attaches the root, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_customer_service_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCustomerServiceButtonsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // The lookup order is hours, call, then text, which is not alphabetical. If only
      // textCustomerService is missing, the first two lookups succeed and the message names the
      // text button.
      id = R.id.customerServiceHours;
      TextView customerServiceHours = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceHours == null) {
        break missingId;
      }

      id = R.id.callCustomerService;
      Button callCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (callCustomerService == null) {
        break missingId;
      }

      id = R.id.textCustomerService;
      Button textCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerService == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ComponentCustomerServiceButtonsBinding((LinearLayout) rootView, customerServiceHours, callCustomerService, textCustomerService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
