/*
 * Binds the back and next Buttons of component_paa_bottom_bar_buttons, whose root must be a
 * LinearLayout. inflate creates the tree and hands the root to bind, which needs both buttons
 * present before it builds the binding.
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

/**
 * Binds component_paa_bottom_bar_buttons.
 */
public final class ComponentPaaBottomBarButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  /**
   * Reached only from bind, once both buttons have been found.
   */
  private ComponentPaaBottomBarButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button backButton, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPaaBottomBarButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPaaBottomBarButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.component_paa_bottom_bar_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPaaBottomBarButtonsBinding bind(@NonNull View rootView) {
    // Lookups run backButton then nextButton, so if both are absent the error names backButton
    // only.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new ComponentPaaBottomBarButtonsBinding((LinearLayout) rootView, backButton,
          nextButton);
    }
    // The NullPointerException message is the full resource name of the id held when the block was
    // left, for example ending in id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
