/*
 * Wraps the views of bottom_sheet_dialog_layout: a LinearLayout root with back and close images, a
 * title, a ConstraintLayout content area and a ComposeView content area. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up each of the five views by id and
 * returns a binding only when all of them are present; otherwise it throws a NullPointerException
 * naming the first absent one.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds bottom_sheet_dialog_layout.
 */
public final class BottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ComposeView contentViewCompose;

  @NonNull
  public final TextView dialogTitle;

  private BottomSheetDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout contentView, @NonNull ComposeView contentViewCompose,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.contentViewCompose = contentViewCompose;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that inflate returns this layout's root, then adds it to
    // parent when asked. Both paths therefore give bind the same view, and attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id searched, so after a break it names the first view not found. For
    // example, when backButton exists but closeButton does not, the message names closeButton and
    // the three later lookups are skipped.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Both content areas are required, so a layout holding only the ConstraintLayout or only the
      // ComposeView still makes bind throw.
      id = R.id.contentViewCompose;
      ComposeView contentViewCompose = ViewBindings.findChildViewById(rootView, id);
      if (contentViewCompose == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of returning a binding.
      return new BottomSheetDialogLayoutBinding((LinearLayout) rootView, backButton, closeButton,
          contentView, contentViewCompose, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
