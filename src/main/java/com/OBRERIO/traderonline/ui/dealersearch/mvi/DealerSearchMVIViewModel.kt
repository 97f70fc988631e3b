package com.OBRERIO.traderonline.ui.dealersearch.mvi

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.elastic.ElasticApiService
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

/**
 * The dealer search screen's view model, with the search and account services and the app's
 * preferences it works with. The screen itself is still to come.
 */
@HiltViewModel
class DealerSearchMVIViewModel @Inject constructor(
    private val elasticApiService: ElasticApiService,
    private val nebulousApiService: NebulousApiService,
    @Named("shared_prefs") private val sharedPreferences: SharedPreferences,
) : ViewModel()
