/*
 * A bottom sheet that lets the user pick a search location and sends the choice back through a
 * LocationFilterListener. newInstance keeps the listener in a plain field and puts the query in
 * the arguments. setupView reads the query back, works out the starting zip and radius label, and
 * renders a Compose sheet that holds the zip and radius in remembered state. On Apply, the zip is
 * trimmed, an empty zip becomes null, and the zip and radius label go to the listener before the
 * sheet closes.
 */
package com.OBRERIO.traderonline.ui.search

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.databinding.BaseComposeBottomSheetFragmentBinding
import com.OBRERIO.traderonline.util.OSUtilities
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.components.RadioButtonComponent
import com.OBRERIO.traderonline.util.compose.setRoundedCorners
import com.OBRERIO.traderonline.util.compose.styles.heading2TextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle
import dagger.hilt.android.AndroidEntryPoint

/**
 * The location of a search: a zip code (the current search zip to start with) and a radius
 * ("50 miles" ... "Nationwide"). Apply hands both to the listener as they are shown.
 */
@AndroidEntryPoint
class LocationFilterBottomSheetFragment : Hilt_LocationFilterBottomSheetFragment() {

    /**
     * The listener lives only in memory, not in the arguments, so the system loses it when it
     * recreates the fragment.
     */
    private var listener: LocationFilterListener? = null

    override fun getLayoutRes(): Int = R.layout.base_compose_bottom_sheet_fragment

    override fun bottomSheetSize(): BottomSheetSize = BottomSheetSize.WRAPPED_CONTENT_WITH_MAX_HEIGHT

    override fun useRoundedCorners(): Boolean = true

    override fun setupView(view: View) {
        if (listener == null) {
            // Re-created without its listener, nothing could take the choice: the sheet closes.
            dismissAllowingStateLoss()
            return
        }
        // A missing argument, or one of another type, gives a null query. The sheet then starts
        // from the tracking zip with no radius selected.
        val query = arguments?.getSerializable(ARG_QUERY) as? VehicleSearchQuery
        // The query's zip is used first. When the query or its zip is null, the tracking zip is
        // used, and an empty string when that is null too. An empty zip in the query stays empty.
        val initialZip = query?.zipcode ?: OSUtilities.getSearchTrackingZip().orEmpty()
        // For example, a radius of "100" preselects "100 miles", while a null or empty radius
        // selects nothing.
        val initialRadius = radiusLabel(query?.radius)
        BaseComposeBottomSheetFragmentBinding.bind(view).composeView.setContent {
            TraderTheme {
                // A blank zip reaches the listener as null; for example, "  " becomes null and
                // "12345" passes unchanged. The radius passed on is the shown label, such as "50
                // miles", not the raw query value.
                LocationFilterSheet(initialZip, initialRadius) { zip, radius ->
                    listener?.setLocation(zip.trim().ifEmpty { null }, radius)
                    // The sheet closes even when the listener was cleared by then. The state-loss
                    // variant does not throw if the activity's state is already saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    @Composable
    private fun LocationFilterSheet(initialZip: String, initialRadius: String?, onApply: (String, String?) -> Unit) {
        // remember reads the initial values only once, so later changes to initialZip or
        // initialRadius do not reset what the user has edited.
        var zip by remember { mutableStateOf(initialZip) }
        var radius by remember { mutableStateOf(initialRadius) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .setRoundedCorners(useRoundedCorners())
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            Text(stringResource(R.string.location_filter_title), style = heading2TextStyle)
            Spacer(Modifier.height(12.dp))
            // Every edit keeps digits only, capped at ZIP_LENGTH. For example, typing "9021a03"
            // leaves "90210".
            OutlinedTextField(
                value = zip,
                onValueChange = { value -> zip = value.filter { it.isDigit() }.take(ZIP_LENGTH) },
                label = { Text(stringResource(R.string.location_filter_zip_hint)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.location_filter_radius_title), style = heading2TextStyle)
            // Selection compares label text, so a starting label missing from the array selects no
            // button. That label is still sent on Apply unless the user picks another.
            stringArrayResource(R.array.location_radius_options).forEach { option ->
                RadioButtonComponent(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    label = option,
                    isSelected = option == radius,
                    onClick = { radius = it },
                )
            }
            Spacer(Modifier.height(16.dp))
            // Apply sends the current state exactly as shown, including a radius of null when
            // nothing was ever selected.
            ButtonComponent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.location_filter_apply),
                buttonStyle = primaryButtonStyle,
                onClick = { onApply(zip, radius) },
            )
        }
    }

    companion object {
        private const val ARG_QUERY = "SearchQuery"
        private const val ZIP_LENGTH = 5

        /** The radius as the sheet shows it: "any" is "Nationwide", "50" is "50 miles". */
        private fun radiusLabel(radius: String?): String? = when {
            // Case is ignored, so "ANY" also maps to Nationwide. Any other text, numeric or not,
            // gets " miles" appended.
            radius.isNullOrEmpty() -> null
            radius.equals("any", ignoreCase = true) -> "Nationwide"
            else -> "$radius miles"
        }

        /**
         * Only a fragment made here has a listener. One built any other way, or recreated by the
         * system, dismisses itself in setupView.
         */
        fun newInstance(searchQuery: VehicleSearchQuery?, listener: LocationFilterListener): LocationFilterBottomSheetFragment =
            LocationFilterBottomSheetFragment().apply {
                this.listener = listener
                // A null query is stored as a null argument, and setupView then falls back to the
                // tracking zip.
                arguments = Bundle().apply { putSerializable(ARG_QUERY, searchQuery) }
            }
    }
}
