/*
 * Wraps modal_content_vin_report_info, whose only bound view is its LinearLayout root. No child is
 * bound, so bind does no lookups and cannot fail on an absent child.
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
 * Binds modal_content_vin_report_info.
 */
public final class ModalContentVinReportInfoBinding implements ViewBinding {
  /**
   * The whole state of the binding; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  private ModalContentVinReportInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentVinReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentVinReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_content_vin_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentVinReportInfoBinding bind(@NonNull View rootView) {
    // Besides a ClassCastException from the cast below, this is the only failure. A null root
    // throws a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModalContentVinReportInfoBinding((LinearLayout) rootView);
  }
}
