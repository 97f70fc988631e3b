/*
 * Wraps an existing LinearLayout as the binding for component_divider_with_or, with no child
 * lookup. inflate creates the view tree and passes its root to bind, which only rejects null and
 * casts, so every field of the result refers to that one root.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_divider_with_or. rootView and dividerWithOr are the same object; an include
 * may give the root another id, so it is not looked up by id.
 */
public final class ComponentDividerWithOrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dividerWithOr;

  private ComponentDividerWithOrBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dividerWithOr) {
    this.rootView = rootView;
    this.dividerWithOr = dividerWithOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDividerWithOrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDividerWithOrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs, rather
    // than parent. parent still sets the layout params, and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.component_divider_with_or, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDividerWithOrBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would give a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout dividerWithOr = (LinearLayout) rootView;
    return new ComponentDividerWithOrBinding((LinearLayout) rootView, dividerWithOr);
  }
}
