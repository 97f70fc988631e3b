package com.OBRERIO.traderonline.ui.profile;

/**
 * Told by the log-in and sign-up sheets (AccountLogIn, AccountSignUp) when the user got signed in
 * and when the log-in sheet went away.
 */
public interface SignInListener {

  /** The user is signed in; isFromSignUp is true when it happened from the sign-up sheet. */
  void onSignInSuccess(boolean isFromSignUp);

  /** The log-in sheet was dismissed. */
  void onSignInDialogDismiss();
}
