/*
 * Asks for a five-digit zip code on a Compose screen. Continue calls onZipCodeEntered only when
 * five digits are entered; it stores the zip through LocationsViewModel and waits in a coroutine
 * until that state stops loading. continueWith then puts the zip, and a radius if none is set,
 * into the waiting or a new default query. It either returns the query as the result or opens the
 * results, and finishes in both cases.
 */
package com.OBRERIO.traderonline.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import com.OBRERIO.traderonline.util.location.LocationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.parceler.Parcels

/**
 * Asks for the zip code searches are made around, before the first search. The search that was
 * waiting for it ("SearchQuery", wrapped with Parceler) gets the zip code; a caller waiting for a
 * result receives it as "NewQuery", otherwise the results open.
 */
@AndroidEntryPoint
class CaptureInitialZipcodeActivity : Hilt_CaptureInitialZipcodeActivity() {

    @Inject
    lateinit var featureToggle: ManagerFeatureToggle

    /**
     * Scoped to this activity and created on first use.
     */
    private val locationsViewModel: LocationsViewModel by viewModels()

    override fun currentScreenName(): String = localClassName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TraderTheme {
                Surface {
                    // The field starts with the stored tracking zip, or blank when there is none.
                    ZipCodeScreen(initialZip = OSUtilities.getSearchTrackingZip().orEmpty(), onContinue = ::onZipCodeEntered)
                }
            }
        }
    }

    @Composable
    private fun ZipCodeScreen(initialZip: String, onContinue: (String) -> Unit) {
        // remember keeps the text across recompositions but not across a recreation of the
        // activity, which starts again from initialZip.
        var zip by remember { mutableStateOf(initialZip) }
        var showError by remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            Text(stringResource(R.string.capture_zip_code_title), style = heading2TextStyle)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.capture_zip_code_text), style = body1TextStyle)
            Spacer(Modifier.height(16.dp))
            // Input is cut to digits and at most five of them, so pasting "12a34-567" gives
            // "12345"; any edit hides the error.
            OutlinedTextField(
                value = zip,
                onValueChange = { value ->
                    zip = value.filter { it.isDigit() }.take(ZIP_LENGTH)
                    showError = false
                },
                singleLine = true,
                isError = showError,
                supportingText = if (showError) ({ Text(stringResource(R.string.capture_zip_code_invalid)) }) else null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
            // The error appears only after Continue is pressed with fewer than five digits.
            ButtonComponent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.capture_zip_code_continue),
                buttonStyle = primaryButtonStyle,
                onClick = {
                    if (zip.length == ZIP_LENGTH) onContinue(zip) else showError = true
                },
            )
        }
    }

    private fun onZipCodeEntered(zip: String) {
        // The zip is kept with its position, looked up first: searches around the same zip use it.
        locationsViewModel.setSearchTrackingZip(zip, true)
        // lifecycleScope cancels the wait if the activity is destroyed first, and continueWith
        // then never runs.
        lifecycleScope.launch {
            // Suspends until a state arrives whose loading is false.
            locationsViewModel.state.first { !it.loading }
            continueWith(zip)
        }
    }

    private fun continueWith(zip: String) {
        val waiting = Parcels.unwrap<VehicleSearchQuery>(intent.getParcelableExtra(EXTRA_SEARCH_QUERY))
        // With no waiting search, a new default-ordered query is used.
        val query = (waiting ?: VehicleSearchQuery.Builder().orderByDefault().build()).apply {
            zipcode = zip
            // A radius already in the query is kept; otherwise the user's preferred radius is
            // used, or "50".
            if (radius.isNullOrEmpty()) radius = OSUtilities.getUserPreferredRadius() ?: DEFAULT_RADIUS
        }
        // callingActivity is non-null only when this screen was started for a result.
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEW_QUERY, query))
        } else {
            val navigation = EntryPointAccessors
                .fromApplication(applicationContext, VehicleSearchNavigationEntryPoint::class.java)
                .vehicleSearchNavigation()
            startActivity(navigation.getLaunchIntent(this, query))
        }
        // Finishes in both cases, so Back does not return to the zip screen.
        finish()
    }

    companion object {
        const val EXTRA_SEARCH_QUERY = "SearchQuery"
        const val EXTRA_NEW_QUERY = "NewQuery"
        private const val DEFAULT_RADIUS = "50"
        private const val ZIP_LENGTH = 5
    }
}
