package com.example.accountsettings

/**
 * What the account settings screen shows: the signed-in account's details, whether sign-in uses
 * biometrics, and an error to show once.
 */
data class AccountSettingsViewState(
    val isLoading: Boolean = false,
    val email: String = "",
    val fullName: String = "",
    val phone: String = "",
    val zip: String = "",
    val biometricLogin: Boolean = false,
    val errorMessage: String? = null
)
