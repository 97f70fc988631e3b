package com.OBRERIO.traderonline.ui.profile.signup

/**
 * The answer to creating an account for a Google email: the email, the HTTP code (200 created, 400
 * when the account already existed) and the Google ID token to sign in with.
 */
data class GoogleSignUpResponse(
    val emailAddress: String?,
    val responseCode: Int,
    val idToken: String?
)
