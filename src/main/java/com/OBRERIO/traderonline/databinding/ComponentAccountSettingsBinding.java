/*
 * Wraps the views of component_account_settings: a LinearLayout root with an inner LinearLayout
 * form. The inflate overloads build the tree and call bind. bind requires the inner form among the
 * root's descendants and throws a NullPointerException naming its id when it is absent.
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

/**
 * Binds one component_account_settings.
 */
public final class ComponentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate view from rootView, found among its descendants, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout accountSettingsForm;

  private ComponentAccountSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accountSettingsForm) {
    this.rootView = rootView;
    this.accountSettingsForm = accountSettingsForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root, not parent. When attachToParent is true,
    // the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAccountSettingsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.accountSettingsForm;
      LinearLayout accountSettingsForm = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsForm == null) {
        break missingId;
      }

      // The cast requires the top of the layout to be a LinearLayout.
      return new ComponentAccountSettingsBinding((LinearLayout) rootView, accountSettingsForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
