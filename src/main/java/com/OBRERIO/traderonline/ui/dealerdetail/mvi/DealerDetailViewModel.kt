package com.OBRERIO.traderonline.ui.dealerdetail.mvi

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.saveddealers.SavedDealersRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The dealer detail screen's view model, with the search service (the dealer's listings) and the
 * saved dealers it works with. The screen itself is still to come.
 */
@HiltViewModel
class DealerDetailViewModel @Inject constructor(
    private val elasticApiService: ElasticApiService,
    private val savedDealersRepo: SavedDealersRepo,
) : ViewModel()
