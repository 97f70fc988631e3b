/*
 * Wraps modal_content_estimated_payment_info: a LinearLayout root with a ComposeView for a
 * financing section and an included payment form. inflate builds the tree and calls bind. bind
 * finds both by id, wraps the include in its own binding and throws a NullPointerException naming
 * the first missing id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_estimated_payment_info.
 */
public final class ModalContentEstimatedPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this ComposeView and sets no content on it.
   */
  @NonNull
  public final ComposeView applyForFinancingSection;

  @NonNull
  public final ComponentEstimatePaymentFormBinding estimatedPaymentForm;

  private ModalContentEstimatedPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView applyForFinancingSection,
      @NonNull ComponentEstimatePaymentFormBinding estimatedPaymentForm) {
    this.rootView = rootView;
    this.applyForFinancingSection = applyForFinancingSection;
    this.estimatedPaymentForm = estimatedPaymentForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentEstimatedPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentEstimatedPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root that bind expects. The explicit
    // addView attaches it only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.modal_content_estimated_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentEstimatedPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyForFinancingSection;
      ComposeView applyForFinancingSection = ViewBindings.findChildViewById(rootView, id);
      if (applyForFinancingSection == null) {
        break missingId;
      }

      id = R.id.estimatedPaymentForm;
      // The include is looked up as a plain View and wrapped only after the null check, so a
      // missing include reports estimatedPaymentForm rather than reaching the nested bind.
      View estimatedPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPaymentForm == null) {
        break missingId;
      }
      ComponentEstimatePaymentFormBinding binding_estimatedPaymentForm = ComponentEstimatePaymentFormBinding.bind(estimatedPaymentForm);

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ModalContentEstimatedPaymentInfoBinding((LinearLayout) rootView,
          applyForFinancingSection, binding_estimatedPaymentForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
