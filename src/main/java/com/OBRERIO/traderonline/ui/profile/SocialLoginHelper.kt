package com.OBRERIO.traderonline.ui.profile

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the log-in and sign-up sheets offer Google sign-in. It needs the app's Google OAuth
 * client ID in the sign-in options ([GsoInitializer]); while that is still the placeholder, Google
 * would refuse every sign-in, so the button is hidden.
 */
@Singleton
class SocialLoginHelper @Inject constructor(
    private val featureToggle: ManagerFeatureToggle
) {

    fun isSocialLoginDisabled(): Boolean = !isGoogleClientConfigured()

    private fun isGoogleClientConfigured(): Boolean {
        val clientId = GsoInitializer().serverClientId
        return !clientId.isNullOrBlank() && !clientId.startsWith(PLACEHOLDER_PREFIX)
    }

    private companion object {
        const val PLACEHOLDER_PREFIX = "YOUR_"
    }
}
