package com.OBRERIO.traderonline.ui.profile.signin

/**
 * What an account check found for an email: whether it already has an account, and the Google ID
 * token to sign in with when the check came from Google sign-in (null otherwise).
 */
class AccountInformationResponse(
    @JvmField val isAccountAlreadyCreated: Boolean,
    @JvmField val emailAddress: String?,
    @JvmField val idToken: String?
)
