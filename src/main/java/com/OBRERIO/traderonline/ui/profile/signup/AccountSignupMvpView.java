package com.OBRERIO.traderonline.ui.profile.signup;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The sign-up screen as AccountSignupPresenter drives it.
 */
public interface AccountSignupMvpView extends MvpView {

  /** Shows a dialog of the given type ("success" or "error"). */
  void showMessage(String type, String title, String message);

  void showError(String message);

  /** Stores the user token of the sign-in that follows the sign-up. */
  void saveUserToken(String token);

  String getEmail();

  String getPassword();

  /** Signed up and in: leaves for the user's area (or back to PAA). */
  void openMyTraderFragment();

  /** Pops the sign-in/sign-up screens off the back stack. */
  void clearStack();
}
