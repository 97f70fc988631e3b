package com.OBRERIO.traderonline.ui.profile.signin;

/**
 * Asks the host screen to open the login flow when a signed-out user tries to save something.
 * MyTraderUser calls openLogin() when a save needs an account; the home carousels call
 * openLoginWithPendingListing so that the listing can be saved once the user is signed in.
 */
public interface SigningListener {

    /** Opens the login screen. */
    void openLogin();

    /** Opens the login screen and remembers the listing to save after a successful sign-in. */
    void openLoginWithPendingListing(long vehicleId);
}
