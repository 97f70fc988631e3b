package com.OBRERIO.traderonline.ui.recentsearches

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigation
import com.OBRERIO.traderonline.util.SharedPreferencesUtil
import com.OBRERIO.traderonline.util.compose.borderLow
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The recent searches, newest first; a tap runs that search again. */
@AndroidEntryPoint
class RecentSearchActivity : Hilt_RecentSearchActivity() {

    @Inject
    lateinit var vehicleSearchNavigation: VehicleSearchNavigation

    override fun currentScreenName(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searches = SharedPreferencesUtil.getObject<List<RecentSearchModel>>(
            RECENT_SEARCHES,
            object : TypeToken<List<RecentSearchModel>>() {}.type,
        ).orEmpty().filter { it.query != null }
        setContent {
            TraderTheme {
                Surface {
                    RecentSearchesScreen(searches) { search ->
                        startActivity(vehicleSearchNavigation.getLaunchIntent(this, search.query))
                    }
                }
            }
        }
    }

    @Composable
    private fun RecentSearchesScreen(searches: List<RecentSearchModel>, onClick: (RecentSearchModel) -> Unit) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(stringResource(R.string.recent_searches_title), style = heading2TextStyle, modifier = Modifier.padding(16.dp))
            HorizontalDivider(color = borderLow)
            if (searches.isEmpty()) {
                Text(stringResource(R.string.recent_searches_empty), style = body1TextStyle, modifier = Modifier.padding(16.dp))
            }
            LazyColumn {
                items(searches) { search ->
                    Column(modifier = Modifier.fillMaxWidth().clickable { onClick(search) }.padding(16.dp)) {
                        Text(search.title.orEmpty(), style = body1TextStyle)
                        search.date?.let { Text(it, style = body1TextStyle) }
                    }
                    HorizontalDivider(color = borderLow)
                }
            }
        }
    }

    companion object {
        /** The key the search screens keep the recent searches under. */
        private const val RECENT_SEARCHES = "RecentSearches"
    }
}
