package com.OBRERIO.traderonline.ui.profile

import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the log-in and sign-up sheets offer Google sign-in. No feature switches it off
 * ([com.OBRERIO.traderonline.util.featuretoggle.FeatureKey] names none), so both sheets show their
 * Google button; the sign-in options are [GsoInitializer]'s.
 */
@Singleton
class SocialLoginHelper @Inject constructor(
    @Suppress("unused") private val featureToggle: ManagerFeatureToggle
) {

    fun isSocialLoginDisabled(): Boolean = false
}
