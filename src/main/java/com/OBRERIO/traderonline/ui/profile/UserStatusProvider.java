package com.OBRERIO.traderonline.ui.profile;

/**
 * Tells view models whether someone is signed in and who. MyTraderUserStatusProvider reads the
 * current MyTraderUser; tests can hand in their own.
 */
public interface UserStatusProvider {

  /** Whether the current user is signed in. */
  boolean isUserLoggedIn();

  /** The signed-in user's email, else the user name, else "" (never null). */
  String getCurrentUserEmail();
}
