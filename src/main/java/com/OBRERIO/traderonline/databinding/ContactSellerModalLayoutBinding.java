/*
 * Holds typed references to the views of a seller contact sheet whose root is a LinearLayout. It
 * includes a contact form that is exposed as a ComponentContactSellerFormBinding rather than as a
 * view. bind looks up the sheet's own views in order and binds the form when its turn comes. It
 * throws a NullPointerException naming the first required view it cannot find, whether that view
 * belongs to the sheet itself or to the form.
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
 * Binds one contact_seller_modal_layout: the seller sheet of
 * ContactSellerBottomSheetsContainerView, with its title, back and close buttons.
 */
public final class ContactSellerModalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id name backArrow is also used by the signup layout. Lookups are scoped to this sheet's
   * root, so only the sheet's own view is found.
   */
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView closebutton;

  /**
   * Nested binding whose fields point into the included form's subtree; the form's inner views are
   * reached through it, not through fields here.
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

  @NonNull
  public final TextView modalTitle;

  /**
   * The call in bind must keep this parameter order. Swapping same-typed neighbours such as
   * listingPrice and listingTitle would still compile but would put the price text in the title
   * field.
   */
  private ContactSellerModalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView closebutton,
      @NonNull ComponentContactSellerFormBinding contactSellerForm, @NonNull TextView infoText,
      @NonNull TextView listingPrice, @NonNull ImageView listingThumb,
      @NonNull TextView listingTitle, @NonNull Button modalBigCallButton,
      @NonNull TextView modalTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.closebutton = closebutton;
    this.contactSellerForm = contactSellerForm;
    this.infoText = infoText;
    this.listingPrice = listingPrice;
    this.listingThumb = listingThumb;
    this.listingTitle = listingTitle;
    this.modalBigCallButton = modalBigCallButton;
    this.modalTitle = modalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSellerModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSellerModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately, because attaching during inflate would return the parent and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.contact_seller_modal_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSellerModalLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Any break skips both the constructor and the remaining lookups.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.closebutton;
      ImageView closebutton = ViewBindings.findChildViewById(rootView, id);
      if (closebutton == null) {
        break missingId;
      }

      id = R.id.contactSellerForm;
      // Found as a plain View; only the form's own binding knows its child types.
      View contactSellerForm = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerForm == null) {
        break missingId;
      }
      // A view missing inside the form is reported by the form's own bind, before infoText and the
      // later ids are checked. For example, with the form incomplete and modalTitle also absent,
      // the error names the form's missing view, not modalTitle.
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

      id = R.id.modalTitle;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // The nested form binding is passed instead of the form view. The root cast happens only
      // after every lookup has succeeded.
      return new ContactSellerModalLayoutBinding((LinearLayout) rootView, backArrow, closebutton,
          binding_contactSellerForm, infoText, listingPrice, listingThumb, listingTitle,
          modalBigCallButton, modalTitle);
    }
    // Example: if only listingThumb is absent, every earlier lookup succeeds, the break leaves id
    // at R.id.listingThumb, and the message names listingThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
