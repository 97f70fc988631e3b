package com.OBRERIO.traderonline.ui.profile.signin;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The sign-in screen as SigninPresenter drives it.
 */
public interface SigninMvpView extends MvpView {

  /** Stores the user token of a successful sign-in. */
  void saveUserToken(String userAccessToken);

  /** Shows a dialog of the given type ("success" or "error"). */
  void showMessage(String responseType, String responseTitle, String responseMessage);

  void showError(String error);

  /** Shows the error of the email field. */
  void showFieldErrorMessage(String error);

  /** The account exists: asks for the password. */
  void showPasswordEntryScreen();

  /** The email has no account yet: goes to sign-up. */
  void onSignupClicked();

  /** The account is locked (status I or F). */
  void showAccountLockedPopup();

  /** The password must be updated through the core authentication service. */
  void showCoreAuthPopup();

  /** Signed in: leaves for the user's area (or back to PAA). */
  void openMyTraderFragment();
}
