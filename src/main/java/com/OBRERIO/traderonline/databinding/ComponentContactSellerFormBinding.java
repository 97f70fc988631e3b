/*
 * Wraps the views of component_contact_seller_form: a LinearLayout root with six text inputs, a
 * progress bar and a send button. Either inflate overload builds the tree and hands its root to
 * bind. bind looks up the eight views one by one and returns a binding holding all of them, or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * set only in the private constructor, so a binding always refers to the views of the tree it was
 * built from.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds one component_contact_seller_form: the classic contact form (the user's details, the
 * message and the send button).
 */
public final class ComponentContactSellerFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contactEmail;

  @NonNull
  public final EditText contactFirstName;

  /**
   * Required like the inputs and the button, so a layout without this progress bar cannot be
   * bound.
   */
  @NonNull
  public final ProgressBar contactFormProgress;

  @NonNull
  public final EditText contactLastName;

  @NonNull
  public final EditText contactMessage;

  @NonNull
  public final EditText contactPhone;

  @NonNull
  public final Button contactSendButton;

  @NonNull
  public final EditText contactZipCode;

  private ComponentContactSellerFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contactEmail, @NonNull EditText contactFirstName,
      @NonNull ProgressBar contactFormProgress, @NonNull EditText contactLastName,
      @NonNull EditText contactMessage, @NonNull EditText contactPhone,
      @NonNull Button contactSendButton, @NonNull EditText contactZipCode) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactFirstName = contactFirstName;
    this.contactFormProgress = contactFormProgress;
    this.contactLastName = contactLastName;
    this.contactMessage = contactMessage;
    this.contactPhone = contactPhone;
    this.contactSendButton = contactSendButton;
    this.contactZipCode = contactZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentContactSellerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentContactSellerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than
    // parent, which is what bind needs. The root is then added by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.component_contact_seller_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentContactSellerFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      // Lookups run in the order email, first name, progress, last name, message, phone, send, zip
      // code. If both contactPhone and contactZipCode are missing, the search stops at phone, so
      // only contactPhone is named in the error.
      id = R.id.contactEmail;
      EditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactFirstName;
      EditText contactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstName == null) {
        break missingId;
      }

      id = R.id.contactFormProgress;
      ProgressBar contactFormProgress = ViewBindings.findChildViewById(rootView, id);
      if (contactFormProgress == null) {
        break missingId;
      }

      id = R.id.contactLastName;
      EditText contactLastName = ViewBindings.findChildViewById(rootView, id);
      if (contactLastName == null) {
        break missingId;
      }

      id = R.id.contactMessage;
      EditText contactMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      EditText contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contactSendButton;
      Button contactSendButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSendButton == null) {
        break missingId;
      }

      id = R.id.contactZipCode;
      EditText contactZipCode = ViewBindings.findChildViewById(rootView, id);
      if (contactZipCode == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ComponentContactSellerFormBinding((LinearLayout) rootView, contactEmail,
          contactFirstName, contactFormProgress, contactLastName, contactMessage, contactPhone,
          contactSendButton, contactZipCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
