/*
 * Provides typed access to the views of the sheet inflated from modal_content_vhr_information: a
 * header, three detail lines, a request button, a sample-report link and their ConstraintLayout
 * container. Callers get an instance from either inflate overload, or from bind on an already
 * inflated tree. bind is the one place the private constructor is called. Each lookup runs in
 * turn, and the first missing id ends binding with a NullPointerException naming that id, so a
 * partial binding is never returned.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_vhr_information. The sheet content for BottomSheetDialogType.VHR_INFORMATION.
 */
public final class ModalContentVhrInformationBinding implements ViewBinding {
  /**
   * Root of the sheet content, typed as FrameLayout. getRoot hands back this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vhrDetailsLine1;

  @NonNull
  public final TextView vhrDetailsLine2;

  @NonNull
  public final TextView vhrDetailsLine3;

  @NonNull
  public final TextView vhrHeader;

  /**
   * The inner container, found by id below the root, so it is a distinct view from rootView.
   */
  @NonNull
  public final ConstraintLayout vhrInformation;

  @NonNull
  public final Button vhrRequestButton;

  /**
   * Typed as TextView, so the layout must declare this id on a TextView or a subclass. Any other
   * class fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView viewSampleReportLink;

  private ModalContentVhrInformationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vhrDetailsLine1, @NonNull TextView vhrDetailsLine2,
      @NonNull TextView vhrDetailsLine3, @NonNull TextView vhrHeader,
      @NonNull ConstraintLayout vhrInformation, @NonNull Button vhrRequestButton,
      @NonNull TextView viewSampleReportLink) {
    this.rootView = rootView;
    this.vhrDetailsLine1 = vhrDetailsLine1;
    this.vhrDetailsLine2 = vhrDetailsLine2;
    this.vhrDetailsLine3 = vhrDetailsLine3;
    this.vhrHeader = vhrHeader;
    this.vhrInformation = vhrInformation;
    this.vhrRequestButton = vhrRequestButton;
    this.viewSampleReportLink = viewSampleReportLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentVhrInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentVhrInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. attachToRoot is fixed to false, so the explicit
    // addView below is the single place the root may join the parent.
    View root = inflater.inflate(R.layout.modal_content_vhr_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentVhrInformationBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow. For a layout missing only vhrRequestButton, the first five succeed,
    // then id is set to R.id.vhrRequestButton, the check fails, and the block is left before
    // viewSampleReportLink is tried.
    missingId: {
      id = R.id.vhrDetailsLine1;
      TextView vhrDetailsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vhrDetailsLine1 == null) {
        break missingId;
      }

      id = R.id.vhrDetailsLine2;
      TextView vhrDetailsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vhrDetailsLine2 == null) {
        break missingId;
      }

      id = R.id.vhrDetailsLine3;
      TextView vhrDetailsLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vhrDetailsLine3 == null) {
        break missingId;
      }

      id = R.id.vhrHeader;
      TextView vhrHeader = ViewBindings.findChildViewById(rootView, id);
      if (vhrHeader == null) {
        break missingId;
      }

      id = R.id.vhrInformation;
      ConstraintLayout vhrInformation = ViewBindings.findChildViewById(rootView, id);
      if (vhrInformation == null) {
        break missingId;
      }

      id = R.id.vhrRequestButton;
      Button vhrRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (vhrRequestButton == null) {
        break missingId;
      }

      id = R.id.viewSampleReportLink;
      TextView viewSampleReportLink = ViewBindings.findChildViewById(rootView, id);
      if (viewSampleReportLink == null) {
        break missingId;
      }

      return new ModalContentVhrInformationBinding((FrameLayout) rootView, vhrDetailsLine1,
          vhrDetailsLine2, vhrDetailsLine3, vhrHeader, vhrInformation, vhrRequestButton,
          viewSampleReportLink);
    }
    // Turns the numeric id into its resource name, so the exception reads as a name of the form
    // package:id/vhrHeader instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
