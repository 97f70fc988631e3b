package com.OBRERIO.traderonline.ui.search

import android.os.Bundle
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.explore.KeywordSearchFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The keyword search screen: hosts KeywordSearchFragment, which either returns the search it
 * built (RESULT_OK with "NewQuery") or opens the results itself.
 */
@AndroidEntryPoint
class KeywordSearchActivity : Hilt_KeywordSearchActivity() {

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
