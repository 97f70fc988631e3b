/*
 * Gives callers typed fields for the form built from modal_content_vhr_request_form: a notice
 * card, a listing thumbnail, title and price, name and email inputs with their wrapping layouts, a
 * request button and the form's ConstraintLayout. The two inflate overloads build the view tree
 * and delegate to bind. bind fetches the ten children by id in a set order and returns a binding
 * only when all of them exist. On the first absent view, bind stops and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.OBRERIO.traderonline.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds modal_content_vhr_request_form.
 */
public final class ModalContentVhrRequestFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required by bind like every other field. Its visibility is not touched here, so showing or
   * hiding the notice is left to callers.
   */
  @NonNull
  public final CardView alreadyReceivedNoticeWrapper;

  /**
   * This is the inner text field, while Material's TextInputLayout draws the hint and error text
   * for the field it wraps, which here is emailLayout.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView listingPrice;

  @NonNull
  public final ImageView listingThumb;

  @NonNull
  public final TextView listingTitle;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * This field has the same id name as the button in the information sheet binding. Each bind
   * searches only below its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final Button vhrRequestButton;

  @NonNull
  public final ConstraintLayout vhrRequestForm;

  private ModalContentVhrRequestFormBinding(@NonNull FrameLayout rootView,
      @NonNull CardView alreadyReceivedNoticeWrapper, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextView listingPrice,
      @NonNull ImageView listingThumb, @NonNull TextView listingTitle,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameLayout,
      @NonNull Button vhrRequestButton, @NonNull ConstraintLayout vhrRequestForm) {
    this.rootView = rootView;
    this.alreadyReceivedNoticeWrapper = alreadyReceivedNoticeWrapper;
    this.email = email;
    this.emailLayout = emailLayout;
    this.listingPrice = listingPrice;
    this.listingThumb = listingThumb;
    this.listingTitle = listingTitle;
    this.name = name;
    this.nameLayout = nameLayout;
    this.vhrRequestButton = vhrRequestButton;
    this.vhrRequestForm = vhrRequestForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContentVhrRequestFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContentVhrRequestFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root itself. With
    // attachToRoot true, the inflater would return the parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.modal_content_vhr_request_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContentVhrRequestFormBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. The first null breaks out with id naming that view, and the
    // views after it are never searched.
    missingId: {
      id = R.id.alreadyReceivedNoticeWrapper;
      CardView alreadyReceivedNoticeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (alreadyReceivedNoticeWrapper == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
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

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.vhrRequestButton;
      Button vhrRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (vhrRequestButton == null) {
        break missingId;
      }

      id = R.id.vhrRequestForm;
      ConstraintLayout vhrRequestForm = ViewBindings.findChildViewById(rootView, id);
      if (vhrRequestForm == null) {
        break missingId;
      }

      // All ten references are non-null at this point, which is what lets every field be marked
      // NonNull.
      return new ModalContentVhrRequestFormBinding((FrameLayout) rootView,
          alreadyReceivedNoticeWrapper, email, emailLayout, listingPrice, listingThumb,
          listingTitle, name, nameLayout, vhrRequestButton, vhrRequestForm);
    }
    // getResourceName resolves the id through the root's Resources. When emailLayout is the first
    // absent view, the message reads Missing required view with ID: followed by a name of the form
    // package:id/emailLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
