/*
 * Wraps the view tree inflated from R.layout.fragment_signin and exposes each required view, from
 * the back arrow through to the loading indicator, as a typed final field. The inflate overloads
 * hand the inflated root to bind, which looks up each id in a fixed order. Only after all lookups
 * succeed does bind cast the root to ScrollView and build the instance through the private
 * constructor. A missing id ends the lookups at once and raises a NullPointerException naming it,
 * so a binding exists only when every listed view was found.
 */
package com.OBRERIO.traderonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.OBRERIO.traderonline.R;

/**
 * Binds one fragment_signin.
 */
public final class FragmentSigninBinding implements ViewBinding {
  /**
   * Set from the view passed to bind rather than from a lookup, and no other field holds the same
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final LinearLayout stepOne;

  @NonNull
  public final LinearLayout emailFieldWrapper;

  @NonNull
  public final TextView emailLabel;

  /**
   * Declared as EditText, so the view with R.id.email must be an EditText or a subclass; a plain
   * TextView under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailErrorMessage;

  @NonNull
  public final TextView emailErrortext;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView signUpLink;

  @NonNull
  public final LinearLayout stepTwo;

  @NonNull
  public final EditText password;

  /**
   * Resolved from the same R.id.loginButton constant as the profile binding's field of that name,
   * but each binding searches only its own root, so the two never interfere.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final LinearLayout forgotPasswordSection;

  @NonNull
  public final LinearLayout emailPasswordFieldWrapper;

  @NonNull
  public final TextView emailPasswordLabel;

  /**
   * Has its own id, distinct from R.id.email, so this input and the email field are looked up
   * independently and neither can satisfy the other's lookup.
   */
  @NonNull
  public final EditText emailPassword;

  @NonNull
  public final LinearLayout emailPasswordErrorMessage;

  @NonNull
  public final TextView emailPasswordErrortext;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final LinearLayout customerServiceSection;

  @NonNull
  public final TextView supportPhone;

  @NonNull
  public final TextView supportEmail;

  /**
   * Last in the lookup order, so it is reported missing only when every earlier view was found.
   */
  @NonNull
  public final ProgressBar loadingIcon;

  /**
   * Parameters are in field order, and bind must pass arguments in exactly that order, because
   * many share a type and a swap would compile silently.
   */
  private FragmentSigninBinding(@NonNull ScrollView rootView, @NonNull ImageView backArrow, @NonNull TextView loginTitle, @NonNull LinearLayout stepOne, @NonNull LinearLayout emailFieldWrapper, @NonNull TextView emailLabel, @NonNull EditText email, @NonNull LinearLayout emailErrorMessage, @NonNull TextView emailErrortext, @NonNull Button continueButton, @NonNull TextView signUpLink, @NonNull LinearLayout stepTwo, @NonNull EditText password, @NonNull Button loginButton, @NonNull TextView forgotPasswordLink, @NonNull LinearLayout forgotPasswordSection, @NonNull LinearLayout emailPasswordFieldWrapper, @NonNull TextView emailPasswordLabel, @NonNull EditText emailPassword, @NonNull LinearLayout emailPasswordErrorMessage, @NonNull TextView emailPasswordErrortext, @NonNull Button resetPasswordButton, @NonNull Button googleLoginButton, @NonNull LinearLayout customerServiceSection, @NonNull TextView supportPhone, @NonNull TextView supportEmail, @NonNull ProgressBar loadingIcon) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.loginTitle = loginTitle;
    this.stepOne = stepOne;
    this.emailFieldWrapper = emailFieldWrapper;
    this.emailLabel = emailLabel;
    this.email = email;
    this.emailErrorMessage = emailErrorMessage;
    this.emailErrortext = emailErrortext;
    this.continueButton = continueButton;
    this.signUpLink = signUpLink;
    this.stepTwo = stepTwo;
    this.password = password;
    this.loginButton = loginButton;
    this.forgotPasswordLink = forgotPasswordLink;
    this.forgotPasswordSection = forgotPasswordSection;
    this.emailPasswordFieldWrapper = emailPasswordFieldWrapper;
    this.emailPasswordLabel = emailPasswordLabel;
    this.emailPassword = emailPassword;
    this.emailPasswordErrorMessage = emailPasswordErrorMessage;
    this.emailPasswordErrortext = emailPasswordErrortext;
    this.resetPasswordButton = resetPasswordButton;
    this.googleLoginButton = googleLoginButton;
    this.customerServiceSection = customerServiceSection;
    this.supportPhone = supportPhone;
    this.supportEmail = supportEmail;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and no attachment; the caller
   * must place getRoot into a container itself.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it
   * with no check.
   */
  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root; attachment,
    // when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind leaves the inflated root attached to parent.
    return bind(root);
  }

  /**
   * No cast happens until the final return, so a root that is not a ScrollView still goes through
   * every lookup and only then throws ClassCastException. A missing view is therefore reported
   * ahead of a wrong root type.
   */
  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it names the first missing
    // view.
    int id;
    // Labelled block: a break jumps past the return to the error code, so control leaves the block
    // without returning only when id names a view that was not found.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself. A root that
      // carried R.id.backArrow would still break here unless a child also has it. A root that is
      // not a ViewGroup has no descendants, so this first lookup would return null and backArrow
      // would be the id reported.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // Each lookup's generic result is cast to the declared type, so a view with this id but the
      // wrong class throws ClassCastException instead of taking the break.
      id = R.id.stepOne;
      LinearLayout stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.emailFieldWrapper;
      LinearLayout emailFieldWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldWrapper == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailErrorMessage;
      LinearLayout emailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorMessage == null) {
        break missingId;
      }

      id = R.id.emailErrortext;
      TextView emailErrortext = ViewBindings.findChildViewById(rootView, id);
      if (emailErrortext == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.signUpLink;
      TextView signUpLink = ViewBindings.findChildViewById(rootView, id);
      if (signUpLink == null) {
        break missingId;
      }

      id = R.id.stepTwo;
      LinearLayout stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordLink;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSection;
      LinearLayout forgotPasswordSection = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSection == null) {
        break missingId;
      }

      id = R.id.emailPasswordFieldWrapper;
      LinearLayout emailPasswordFieldWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordFieldWrapper == null) {
        break missingId;
      }

      id = R.id.emailPasswordLabel;
      TextView emailPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordLabel == null) {
        break missingId;
      }

      id = R.id.emailPassword;
      EditText emailPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailPassword == null) {
        break missingId;
      }

      id = R.id.emailPasswordErrorMessage;
      LinearLayout emailPasswordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordErrorMessage == null) {
        break missingId;
      }

      id = R.id.emailPasswordErrortext;
      TextView emailPasswordErrortext = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordErrortext == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.googleLoginButton;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.customerServiceSection;
      LinearLayout customerServiceSection = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceSection == null) {
        break missingId;
      }

      id = R.id.supportPhone;
      TextView supportPhone = ViewBindings.findChildViewById(rootView, id);
      if (supportPhone == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.loadingIcon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The cast of rootView to ScrollView happens here, after every lookup succeeded; the
      // argument list mirrors the constructor's parameter order.
      return new FragmentSigninBinding((ScrollView) rootView, backArrow, loginTitle, stepOne, emailFieldWrapper, emailLabel, email, emailErrorMessage, emailErrortext, continueButton, signUpLink, stepTwo, password, loginButton, forgotPasswordLink, forgotPasswordSection, emailPasswordFieldWrapper, emailPasswordLabel, emailPassword, emailPasswordErrorMessage, emailPasswordErrortext, resetPasswordButton, googleLoginButton, customerServiceSection, supportPhone, supportEmail, loadingIcon);
    }
    // Reached only by a break; getResourceName converts the stored constant to package:id/entry
    // form, so a missing password field gives a name ending in id/password.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to whoever called inflate or bind; the fixed prefix is joined to
    // the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
