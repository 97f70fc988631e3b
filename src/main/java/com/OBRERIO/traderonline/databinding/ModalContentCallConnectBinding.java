/*
 * Wraps modal_content_call_connect: a LinearLayout root holding a phone number, a code label and
 * number, a description text and a divider view. inflate builds the tree and calls bind, which
 * finds the five children by id and stores them, or throws a NullPointerException naming the first
 * one that is missing.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_call_connect.
 */
public final class ModalContentCallConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView codeNumber;

  @NonNull
  public final TextView description;

  /**
   * Kept as a plain View, so any view type carrying this id passes the lookup.
   */
  @NonNull
  public final View dividerPrice;

  @NonNull
  public final TextView phoneNumber;

  private ModalContentCallConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeLabel, @NonNull TextView codeNumber, @NonNull TextView description,
      @NonNull View dividerPrice, @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.codeLabel = codeLabel;
    this.codeNumber = codeNumber;
    this.description = description;
    this.dividerPrice = dividerPrice;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentCallConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentCallConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not the parent. The explicit addView
    // attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.modal_content_call_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentCallConnectBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just made, and the first failed lookup skips all later
    // ones. Example: if codeNumber is absent, the exception names codeNumber, and description,
    // dividerPrice and phoneNumber are never searched.
    int id;
    missingId: {
      id = R.id.codeLabel;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.codeNumber;
      TextView codeNumber = ViewBindings.findChildViewById(rootView, id);
      if (codeNumber == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dividerPrice;
      View dividerPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrice == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type fails here with
      // ClassCastException.
      return new ModalContentCallConnectBinding((LinearLayout) rootView, codeLabel, codeNumber,
          description, dividerPrice, phoneNumber);
    }
    // getResourceName turns the int id into its full resource name so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
