package com.OBRERIO.traderonline.ui.profile.signup.email;

/**
 * The email sign-up step of the old sign-in flow. Only its tag is left: SigninFragment still names
 * its back stack entry with it when it opens AccountSignupFragment.
 */
public final class EmailSignupFragment {

  public static final String TAG = "EmailSignupFragment";

  private EmailSignupFragment() {
  }
}
