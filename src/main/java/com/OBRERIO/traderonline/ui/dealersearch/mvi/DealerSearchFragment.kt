package com.OBRERIO.traderonline.ui.dealersearch.mvi

import com.OBRERIO.traderonline.util.empty
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dealer search destination of the main navigation (opened with an optional
 * "DealerSearchQuery" argument). The screen itself is still to come.
 */
@AndroidEntryPoint
class DealerSearchFragment : Hilt_DealerSearchFragment() {

    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = javaClass.name

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit
}
