/*
 * Runs the drill-down search screen in Compose. It receives an optional starting query through the
 * "SearchQuery" extra and collects the view model's searchRequests while the activity is at least
 * started. Each query it receives is either returned to a caller waiting for a result or used to
 * open the results screen through the navigation entry point. In both cases the activity then
 * finishes.
 */
package com.OBRERIO.traderonline.ui.search.drilldown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.ui.search.VehicleSearchNavigationEntryPoint
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.parceler.Parcels

/**
 * The drill-down search (filters or keywords). The search it builds goes back to a caller waiting
 * for a result as "NewQuery"; otherwise the results open with it.
 */
@AndroidEntryPoint
class DrillDownSearchActivity : Hilt_DrillDownSearchActivity() {

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    private val viewModel: DrillDownViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is absent when getLaunchIntent was given a null query, which means a new
        // search.
        val query = Parcels.unwrap<VehicleSearchQuery>(intent.getParcelableExtra(EXTRA_SEARCH_QUERY))
        setContent {
            TraderTheme {
                DrillDownScreen(model = viewModel, activity = this, query = query, toggle = featureToggle)
            }
        }
        lifecycleScope.launch {
            // Collection stops below STARTED and starts again on return, so requests are not
            // handled while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchRequests.collect { openResults(it) }
            }
        }
    }

    private fun openResults(query: VehicleSearchQuery) {
        // callingActivity is set only when the activity was started for a result.
        if (callingActivity != null) {
            // The query is put on the result as is, under "NewQuery", without the Parcels wrapping
            // used for the incoming extra.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEW_QUERY, query))
        } else {
            val navigation = EntryPointAccessors
                .fromApplication(applicationContext, VehicleSearchNavigationEntryPoint::class.java)
                .vehicleSearchNavigation()
            startActivity(navigation.getLaunchIntent(this, query))
        }
        // Finishing in both branches keeps the drill-down off the back stack once it has produced
        // a query.
        finish()
    }

    companion object {
        const val EXTRA_SEARCH_QUERY = "SearchQuery"
        const val EXTRA_NEW_QUERY = "NewQuery"

        /** The drill-down search starting from [searchQuery]'s choices (none for a new search). */
        @JvmStatic
        fun getLaunchIntent(context: Context, searchQuery: VehicleSearchQuery?): Intent {
            val intent = Intent(context, DrillDownSearchActivity::class.java)
            // A null query leaves the extra out, and onCreate then reads no starting choices.
            if (searchQuery != null) {
                intent.putExtra(EXTRA_SEARCH_QUERY, Parcels.wrap(searchQuery))
            }
            return intent
        }
    }
}
