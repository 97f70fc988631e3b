/*
 * Binds a FrameLayout that holds two included sheets. It hands each included root to the matching
 * sheet binding, so the container exposes them as nested binding objects rather than as plain
 * views. The dealer sheet is bound before the seller sheet, and a failure in either one stops the
 * whole bind with a NullPointerException.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;

/**
 * Binds contact_seller_bottom_sheets_container_layout: the seller and dealer sheets, one over the
 * other, each hidden until shown.
 */
public final class ContactSellerBottomSheetsContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by ContactDealerModalLayoutBinding.bind on the view found under contactDealerModal, so
   * its fields point into that subtree only.
   */
  @NonNull
  public final ContactDealerModalLayoutBinding contactDealerModal;

  /**
   * Built the same way from the view under contactSellerModal, after the dealer sheet has bound
   * successfully.
   */
  @NonNull
  public final ContactSellerModalLayoutBinding contactSellerModal;

  private ContactSellerBottomSheetsContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ContactDealerModalLayoutBinding contactDealerModal,
      @NonNull ContactSellerModalLayoutBinding contactSellerModal) {
    this.rootView = rootView;
    this.contactDealerModal = contactDealerModal;
    this.contactSellerModal = contactSellerModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSellerBottomSheetsContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSellerBottomSheetsContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_seller_bottom_sheets_container_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSellerBottomSheetsContainerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.contactDealerModal;
      // Found as a plain View, because at this point only the include's id matters; the typed
      // lookups happen inside the nested bind.
      View contactDealerModal = ViewBindings.findChildViewById(rootView, id);
      if (contactDealerModal == null) {
        break missingId;
      }
      // A view missing inside the dealer sheet makes the nested bind throw its own
      // NullPointerException before the seller sheet is looked up. For example, a missing
      // callButton is reported as callButton, not as contactDealerModal.
      ContactDealerModalLayoutBinding binding_contactDealerModal = ContactDealerModalLayoutBinding.bind(contactDealerModal);

      id = R.id.contactSellerModal;
      View contactSellerModal = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerModal == null) {
        break missingId;
      }
      ContactSellerModalLayoutBinding binding_contactSellerModal = ContactSellerModalLayoutBinding.bind(contactSellerModal);

      // The FrameLayout cast runs only after both nested binds have succeeded.
      return new ContactSellerBottomSheetsContainerLayoutBinding((FrameLayout) rootView,
          binding_contactDealerModal, binding_contactSellerModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
