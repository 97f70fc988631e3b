/*
 * Wraps an inflated report-listing layout and holds typed references to five of its child views,
 * so callers can read and set them without their own id lookups. Both inflate overloads inflate
 * R.layout.modal_content_report_listing and hand the result to bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws on the first absent view. The
 * constructor is private and is called only from bind after every check has passed, so every field
 * refers to a view that was found.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_report_listing.
 */
public final class ModalContentReportListingBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to FrameLayout, so a layout whose root is another
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText reportComments;

  /**
   * Found among the root's children by id, so it is a separate view from rootView even though both
   * are containers.
   */
  @NonNull
  public final ConstraintLayout reportListingForm;

  @NonNull
  public final TextView reportListingIntro;

  @NonNull
  public final RadioGroup reportReasonGroup;

  @NonNull
  public final Button reportSubmitButton;

  private ModalContentReportListingBinding(@NonNull FrameLayout rootView,
      @NonNull EditText reportComments, @NonNull ConstraintLayout reportListingForm,
      @NonNull TextView reportListingIntro, @NonNull RadioGroup reportReasonGroup,
      @NonNull Button reportSubmitButton) {
    this.rootView = rootView;
    this.reportComments = reportComments;
    this.reportListingForm = reportListingForm;
    this.reportListingIntro = reportListingIntro;
    this.reportReasonGroup = reportReasonGroup;
    this.reportSubmitButton = reportSubmitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentReportListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentReportListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params. The root
    // joins the parent only through the explicit addView below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.modal_content_report_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentReportListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reportComments;
      EditText reportComments = ViewBindings.findChildViewById(rootView, id);
      if (reportComments == null) {
        break missingId;
      }

      id = R.id.reportListingForm;
      ConstraintLayout reportListingForm = ViewBindings.findChildViewById(rootView, id);
      if (reportListingForm == null) {
        break missingId;
      }

      id = R.id.reportListingIntro;
      TextView reportListingIntro = ViewBindings.findChildViewById(rootView, id);
      if (reportListingIntro == null) {
        break missingId;
      }

      id = R.id.reportReasonGroup;
      RadioGroup reportReasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonGroup == null) {
        break missingId;
      }

      id = R.id.reportSubmitButton;
      Button reportSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (reportSubmitButton == null) {
        break missingId;
      }

      return new ModalContentReportListingBinding((FrameLayout) rootView, reportComments,
          reportListingForm, reportListingIntro, reportReasonGroup, reportSubmitButton);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, so when
    // reportComments is absent the message ends with a name of the form package:id/reportComments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
