/*
 * Collects the root and eleven named child views of component_estimate_payment_form into final
 * fields. inflate builds the tree and passes its root to bind. bind looks the views up by id in a
 * fixed order and calls the private constructor only when all are found, so a returned binding
 * never holds a null view. An absent view ends bind with a NullPointerException naming the first
 * id that failed.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds component_estimate_payment_form. EstimatePaymentViewBinder reads the three inputs and writes estimatedPayment.
 */
public final class ComponentEstimatePaymentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final EditText downPaymentView;

  @NonNull
  public final TextView estimateTitle;

  @NonNull
  public final TextView estimatedPayment;

  @NonNull
  public final TextView interestPercentSign;

  @NonNull
  public final LinearLayout interestRateLayout;

  @NonNull
  public final EditText interestRateView;

  @NonNull
  public final TextView taxAndInterest;

  @NonNull
  public final LinearLayout termAprContainer;

  @NonNull
  public final EditText termView;

  /**
   * Private, so bind, which checks each view first, is the only way to build an instance; the
   * final fields stay tied to the views found at that moment.
   */
  private ComponentEstimatePaymentFormBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull View bottomDivider, @NonNull EditText downPaymentView,
      @NonNull TextView estimateTitle, @NonNull TextView estimatedPayment,
      @NonNull TextView interestPercentSign, @NonNull LinearLayout interestRateLayout,
      @NonNull EditText interestRateView, @NonNull TextView taxAndInterest,
      @NonNull LinearLayout termAprContainer, @NonNull EditText termView) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bottomDivider = bottomDivider;
    this.downPaymentView = downPaymentView;
    this.estimateTitle = estimateTitle;
    this.estimatedPayment = estimatedPayment;
    this.interestPercentSign = interestPercentSign;
    this.interestRateLayout = interestRateLayout;
    this.interestRateView = interestRateView;
    this.taxAndInterest = taxAndInterest;
    this.termAprContainer = termAprContainer;
    this.termView = termView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEstimatePaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEstimatePaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, and parent only supplies
    // layout params. parent must be non-null if attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.component_estimate_payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEstimatePaymentFormBinding bind(@NonNull View rootView) {
    // Each step stores the id before searching, so after a break it still holds the id that
    // failed. For example, with estimatedPayment and termView both absent, the search stops at
    // estimatedPayment and only that id is reported.
    int id;
    missingId: {
      id = R.id.adFrame;
      // findChildViewById returns null when no view below rootView carries the id. Its generic
      // result is cast to FrameLayout at this assignment, so a view of another class throws
      // ClassCastException instead of taking the missing-id path.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.downPaymentView;
      EditText downPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (downPaymentView == null) {
        break missingId;
      }

      id = R.id.estimateTitle;
      TextView estimateTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimateTitle == null) {
        break missingId;
      }

      id = R.id.estimatedPayment;
      TextView estimatedPayment = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPayment == null) {
        break missingId;
      }

      // Snake-case ids become camelCase fields: interest_percent_sign gives interestPercentSign,
      // just as tax_and_interest gives taxAndInterest further down.
      id = R.id.interest_percent_sign;
      TextView interestPercentSign = ViewBindings.findChildViewById(rootView, id);
      if (interestPercentSign == null) {
        break missingId;
      }

      id = R.id.interestRateLayout;
      LinearLayout interestRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestRateLayout == null) {
        break missingId;
      }

      id = R.id.interestRateView;
      EditText interestRateView = ViewBindings.findChildViewById(rootView, id);
      if (interestRateView == null) {
        break missingId;
      }

      id = R.id.tax_and_interest;
      TextView taxAndInterest = ViewBindings.findChildViewById(rootView, id);
      if (taxAndInterest == null) {
        break missingId;
      }

      id = R.id.termAprContainer;
      LinearLayout termAprContainer = ViewBindings.findChildViewById(rootView, id);
      if (termAprContainer == null) {
        break missingId;
      }

      id = R.id.termView;
      EditText termView = ViewBindings.findChildViewById(rootView, id);
      if (termView == null) {
        break missingId;
      }

      return new ComponentEstimatePaymentFormBinding((LinearLayout) rootView, adFrame,
          bottomDivider, downPaymentView, estimateTitle, estimatedPayment, interestPercentSign,
          interestRateLayout, interestRateView, taxAndInterest, termAprContainer, termView);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message ends in, for instance, id/termView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
