/*
 * Activity whose onCreate runs the base setup first, then installs the shared feature-toggles
 * Compose lambda as its whole UI.
 */
package com.OBRERIO.traderonline.ui.devtools

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeatureTogglesActivity : Hilt_FeatureTogglesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = featureTogglesScreenContent)
    }
}
