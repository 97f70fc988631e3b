package com.OBRERIO.traderonline.ui.recentsearches

import android.os.Bundle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The home search field's screen, filled by [KeywordSearchFragment]: the keyword field with its
 * completions, the recent and the saved searches. With the bottom-navigation host the search
 * chosen comes back as the result ("NewQuery").
 */
@AndroidEntryPoint
class RecentSearchActivity : Hilt_RecentSearchActivity() {

    @Inject
    lateinit var vehicleSearchNavigation: VehicleSearchNavigation

    override fun currentScreenName(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyword_search)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.keyword_search_container, KeywordSearchFragment())
                .commit()
        }
    }
}
