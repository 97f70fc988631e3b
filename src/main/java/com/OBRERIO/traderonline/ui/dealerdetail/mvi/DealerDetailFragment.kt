package com.OBRERIO.traderonline.ui.dealerdetail.mvi

import com.OBRERIO.traderonline.util.empty
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dealer detail destination of the main navigation (opened with the dealer, a
 * RemoteDealerModel, as the "DEALER_INFO" argument). The screen itself is still to come.
 */
@AndroidEntryPoint
class DealerDetailFragment : Hilt_DealerDetailFragment() {

    override fun getChannelTracking(): String = String.empty()

    override fun hideBottomNavigation(): Boolean = false

    override fun currentFragmentName(): String = javaClass.name

    override fun trackChannelPageGenericEvent(dataTrack: String) = Unit
}
