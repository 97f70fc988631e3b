/*
 * Wraps a modal_confirm_delete dialog: title and message texts, a close icon, and cancel and
 * delete buttons under a LinearLayout root. inflate builds the tree and hands the root to bind.
 * bind finds five children by id in order and throws a NullPointerException naming the first
 * missing one. Unlike the other fields, confirmDelete is not searched for but taken from the root
 * passed to bind.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one modal_confirm_delete. rootView and confirmDelete are the same LinearLayout object, so
 * the field still works when an include gives the root another id.
 */
public final class ModalConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closebutton;

  @NonNull
  public final LinearLayout confirmDelete;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView messagelText;

  @NonNull
  public final TextView modalTitle;

  private ModalConfirmDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull ImageView closebutton, @NonNull LinearLayout confirmDelete, @NonNull Button deleteButton, @NonNull TextView messagelText, @NonNull TextView modalTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closebutton = closebutton;
    this.confirmDelete = confirmDelete;
    this.deleteButton = deleteButton;
    this.messagelText = messagelText;
    this.modalTitle = modalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind expects. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalConfirmDeleteBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closebutton;
      ImageView closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      // There is no lookup and no null check for this field, because it is the root itself and
      // cannot be absent. id is left unchanged here, so the next failure still reports a real
      // child id.
      LinearLayout confirmDelete = (LinearLayout) rootView;

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.messagelText;
      TextView messagelText = ViewBindings.findChildViewById(rootView, id);
      if (messagelText == null) {
        break missingId;
      }

      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The first and fourth arguments are the same object, so a change made through confirmDelete
      // is seen through getRoot and the other way round.
      return new ModalConfirmDeleteBinding((LinearLayout) rootView, cancelButton, closebutton, confirmDelete, deleteButton, messagelText, modalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
