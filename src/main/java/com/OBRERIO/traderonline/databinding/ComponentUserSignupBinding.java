/*
 * Wraps an inflated signup form whose root is a LinearLayout and keeps a final, typed reference to
 * each child view it needs. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up every child in a fixed order and builds the object only when all of them are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find. The fields
 * never change after construction, so a binding stays tied to the one view tree it was built from.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.OBRERIO.traderonline.R;

/**
 * Binds one component_user_signup.
 */
public final class ComponentUserSignupBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as a LinearLayout rather
   * than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView characterLimitCheck;

  @NonNull
  public final TextView numberCheck;

  @NonNull
  public final TextView upperLowerCaseCheck;

  @NonNull
  public final TextView symbolCheck;

  @NonNull
  public final EditText passwordTwo;

  @NonNull
  public final CheckBox contactNewsletterCheckbox;

  @NonNull
  public final TextView accountAgreement;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final Button googleSignupButton;

  @NonNull
  public final ProgressBar signupLoadingIcon;

  /**
   * Private, so bind is the only way to build an instance. The argument list in bind must follow
   * this parameter order exactly. Several parameters share a type, such as the TextViews and the
   * EditTexts, so swapping two of them in the call would still compile but would store the wrong
   * view in a field.
   */
  private ComponentUserSignupBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow, @NonNull EditText email, @NonNull EditText password, @NonNull TextView characterLimitCheck, @NonNull TextView numberCheck, @NonNull TextView upperLowerCaseCheck, @NonNull TextView symbolCheck, @NonNull EditText passwordTwo, @NonNull CheckBox contactNewsletterCheckbox, @NonNull TextView accountAgreement, @NonNull Button signupButton, @NonNull Button googleSignupButton, @NonNull ProgressBar signupLoadingIcon) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.email = email;
    this.password = password;
    this.characterLimitCheck = characterLimitCheck;
    this.numberCheck = numberCheck;
    this.upperLowerCaseCheck = upperLowerCaseCheck;
    this.symbolCheck = symbolCheck;
    this.passwordTwo = passwordTwo;
    this.contactNewsletterCheckbox = contactNewsletterCheckbox;
    this.accountAgreement = accountAgreement;
    this.signupButton = signupButton;
    this.googleSignupButton = googleSignupButton;
    this.signupLoadingIcon = signupLoadingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUserSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view comes back detached and without layout params derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUserSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type for
    // the root. Attaching inside inflate would make it return the parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.component_user_signup, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUserSignupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call. The block can only
    // be left by such a break or by the return at its end, so reaching the throw always means a
    // view was missing.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.characterLimitCheck;
      TextView characterLimitCheck = ViewBindings.findChildViewById(rootView, id);
      if (characterLimitCheck == null) {
        break missingId;
      }

      id = R.id.numberCheck;
      TextView numberCheck = ViewBindings.findChildViewById(rootView, id);
      if (numberCheck == null) {
        break missingId;
      }

      id = R.id.upperLowerCaseCheck;
      TextView upperLowerCaseCheck = ViewBindings.findChildViewById(rootView, id);
      if (upperLowerCaseCheck == null) {
        break missingId;
      }

      id = R.id.symbolCheck;
      TextView symbolCheck = ViewBindings.findChildViewById(rootView, id);
      if (symbolCheck == null) {
        break missingId;
      }

      id = R.id.passwordTwo;
      EditText passwordTwo = ViewBindings.findChildViewById(rootView, id);
      if (passwordTwo == null) {
        break missingId;
      }

      id = R.id.contactNewsletterCheckbox;
      CheckBox contactNewsletterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactNewsletterCheckbox == null) {
        break missingId;
      }

      id = R.id.accountAgreement;
      TextView accountAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountAgreement == null) {
        break missingId;
      }

      id = R.id.signupButton;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.googleSignupButton;
      Button googleSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignupButton == null) {
        break missingId;
      }

      id = R.id.signupLoadingIcon;
      ProgressBar signupLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (signupLoadingIcon == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with a ClassCastException rather than with the missing-view error.
      return new ComponentUserSignupBinding((LinearLayout) rootView, backArrow, email, password, characterLimitCheck, numberCheck, upperLowerCaseCheck, symbolCheck, passwordTwo, contactNewsletterCheckbox, accountAgreement, signupButton, googleSignupButton, signupLoadingIcon);
    }
    // Example: if the layout lacks both email and passwordTwo, the break after the email lookup
    // leaves id at R.id.email, and the message ends with the full resource name of email in
    // package:id/entry form. getResourceName itself throws Resources.NotFoundException for an id
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
