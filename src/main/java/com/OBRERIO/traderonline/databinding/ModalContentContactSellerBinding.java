/*
 * Wraps modal_content_contact_seller under a ConstraintLayout root: a listing thumbnail, title and
 * price, an info text, a large call button and an included contact form. inflate builds the tree
 * and calls bind. bind looks up six children by id, wraps the include in its own binding, and
 * throws a NullPointerException naming the first missing id.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds modal_content_contact_seller: the listing, the call button and the contact form of the
 * seller bottom sheet.
 */
public final class ModalContentContactSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding returned for the included form rather than its root view; the form's inner
   * views are reached through this object.
   */
  @NonNull
  public final ComponentContactSellerFormBinding contactSellerForm;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView listingPrice;

  @NonNull
  public final ImageView listingThumb;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final Button modalBigCallButton;

  private ModalContentContactSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentContactSellerFormBinding contactSellerForm, @NonNull TextView infoText,
      @NonNull TextView listingPrice, @NonNull ImageView listingThumb,
      @NonNull TextView listingTitle, @NonNull Button modalBigCallButton) {
    this.rootView = rootView;
    this.contactSellerForm = contactSellerForm;
    this.infoText = infoText;
    this.listingPrice = listingPrice;
    this.listingThumb = listingThumb;
    this.listingTitle = listingTitle;
    this.modalBigCallButton = modalBigCallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentContactSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentContactSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind expects. Attaching is
    // done by the explicit addView and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.modal_content_contact_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentContactSellerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.contactSellerForm;
      View contactSellerForm = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerForm == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the remaining lookups.
      // If a later view such as infoText is missing, that binding is discarded when the exception
      // is thrown.
      ComponentContactSellerFormBinding binding_contactSellerForm = ComponentContactSellerFormBinding.bind(contactSellerForm);

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listingPrice;
      TextView listingPrice = ViewBindings.findChildViewById(rootView, id);
      if (listingPrice == null) {
        break missingId;
      }

      id = R.id.listingThumb;
      ImageView listingThumb = ViewBindings.findChildViewById(rootView, id);
      if (listingThumb == null) {
        break missingId;
      }

      id = R.id.listingTitle;
      TextView listingTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      id = R.id.modalBigCallButton;
      Button modalBigCallButton = ViewBindings.findChildViewById(rootView, id);
      if (modalBigCallButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and fails with ClassCastException for any other
      // root type.
      return new ModalContentContactSellerBinding((ConstraintLayout) rootView,
          binding_contactSellerForm, infoText, listingPrice, listingThumb, listingTitle,
          modalBigCallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
