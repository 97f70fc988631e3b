package com.OBRERIO.traderonline.ui.paa.landing

import android.os.Bundle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.paa.express.PaaExpressFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Compose place-an-ad landing as a screen of its own (outside the bottom navigation). A
 * listing id in the intent ([PaaExpressFragment.EXTERNAL_LISTING_ID]) opens the sell form for it.
 */
@AndroidEntryPoint
class PaaLandingMVIActivity : Hilt_PaaLandingMVIActivity() {

    override fun currentScreenName(): String = "PaaLandingMVIActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paa_landing_mvi)
        if (savedInstanceState == null) {
            val fragment = PaaLandingMVIFragment().apply {
                arguments = Bundle().apply {
                    intent.getStringExtra(PaaExpressFragment.EXTERNAL_LISTING_ID)?.let {
                        putString(PaaExpressFragment.EXTERNAL_LISTING_ID, it)
                    }
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.paaLandingFragmentContainer, fragment)
                .commit()
        }
    }
}
