/*
 * Draws the body of the heard-back modal as one scrolling column and turns taps into callbacks; it
 * keeps no state of its own. The showSimilarListing flag from the caller picks one of two phases:
 * the yes/no question about the contacted listing, or a list of similar listings with checkboxes
 * and a contact button. Selection lives in selectedIds, which the caller owns, so a row only
 * reports a toggle and redraws when the set comes back changed. Fixed texts come from shared
 * composable lambdas, which modalLambda casts back to composables before calling them.
 */
package com.OBRERIO.traderonline.ui.explore.mvi.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.contacthistory.LocalContactedListingModel
import com.OBRERIO.traderonline.data.model.VehicleModel

/** The shared lambdas of the modal, as the composables they are. */
@Suppress("UNCHECKED_CAST")
private fun modalLambda(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/**
 * The body of the "have you heard back?" modal: first the question about [listing], then, when
 * [showSimilarListing], the similar listings the user can pick and contact.
 *
 * [submissionError] is shown with a button calling [onDismissError] when it is not empty.
 */
@Composable
fun HaveYouHeardBackModalContent(
    listing: LocalContactedListingModel,
    similarListings: List<VehicleModel>,
    selectedIds: Set<String>,
    isLoadingSimilar: Boolean,
    isSubmittingContacts: Boolean,
    submissionError: String,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    onToggleSimilarListing: (String) -> Unit,
    onContactSelected: () -> Unit,
    onDismissError: () -> Unit,
    showSimilarListing: Boolean,
    modifier: Modifier = Modifier,
) {
    // verticalScroll lets the column scroll inside the sheet when the similar list is taller than
    // the screen. Padding comes after it in the chain, so the inset sits inside the scrolled
    // content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The contacted listing stays at the top in both phases.
        ContactedListingRow(listing)
        Spacer(Modifier.height(16.dp))
        // In the question phase, the two buttons only report the answer through onYesClick and
        // onNoClick. Moving to the list is up to whoever sets showSimilarListing.
        if (!showSimilarListing) {
            Text(
                text = stringResource(R.string.heard_back_question),
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(16.dp))
            Button(onClick = onYesClick, modifier = Modifier.fillMaxWidth()) {
                modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.yesLabel)()
            }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(onClick = onNoClick, modifier = Modifier.fillMaxWidth()) {
                modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.noLabel)()
            }
        } else {
            Text(
                text = stringResource(R.string.heard_back_similar_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // Loading comes first: while isLoadingSimilar is true the spinner shows, even if
            // similarListings still holds items. An empty list after loading shows the no-results
            // text and no contact button.
            when {
                isLoadingSimilar -> modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.similarLoading)()
                similarListings.isEmpty() -> modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.noSimilarText)()
                else -> {
                    // Each id is turned into a string so it can be matched against selectedIds and
                    // handed to onToggleSimilarListing. For example, vehicle id 42 is looked up
                    // and toggled as "42".
                    similarListings.forEach { vehicle ->
                        val id = vehicle.id.toString()
                        // Rows are disabled while contacts are being submitted, so the selection
                        // cannot change during the request.
                        SimilarListingRow(
                            vehicle = vehicle,
                            selected = id in selectedIds,
                            enabled = !isSubmittingContacts,
                            onToggle = { onToggleSimilarListing(id) }
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // The button is enabled only when at least one id is selected and no
                    // submission is running. With selectedIds empty or isSubmittingContacts true,
                    // a tap does nothing.
                    Button(
                        onClick = onContactSelected,
                        enabled = selectedIds.isNotEmpty() && !isSubmittingContacts,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // During submission, a small spinner takes the label's place inside the
                        // button, so the button keeps its place in the layout.
                        if (isSubmittingContacts) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.contactLabel)()
                        }
                    }
                }
            }
            // The error row appears only in the similar-listings phase, below the list or the
            // loading or empty state. An empty string means there is no error.
            if (submissionError.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                // weight(1f) gives the message the width left beside the OK button, so a long
                // message wraps there.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = submissionError,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                    TextButton(onClick = onDismissError) {
                        modalLambda(ComposableSingletonsHaveYouHeardBackModalContent.errorOkLabel)()
                    }
                }
            }
        }
    }
}

/** The listing asked about: its photo, title and price. */
@Composable
private fun ContactedListingRow(listing: LocalContactedListingModel) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The same placeholder image shows while loading and when the URL fails, so the row keeps
        // its 96 by 72 size either way.
        AsyncImage(
            model = listing.imageUrl,
            contentDescription = listing.title,
            placeholder = painterResource(R.drawable.imagecomingsoon),
            error = painterResource(R.drawable.imagecomingsoon),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = 96.dp, height = 72.dp)
                .clip(MaterialTheme.shapes.small)
        )
        Spacer(Modifier.width(12.dp))
        Column {
            Text(text = listing.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            // A blank price draws no line. A numeric price such as "25000" goes through
            // formatVehiclePrice as 25000.0, and text that does not parse as a number is shown as
            // it stands.
            if (listing.price.isNotBlank()) {
                Text(
                    text = listing.price.toDoubleOrNull()?.let(::formatVehiclePrice) ?: listing.price,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/** A similar listing with the box that picks it; the whole row toggles. */
@Composable
private fun SimilarListingRow(vehicle: VehicleModel, selected: Boolean, enabled: Boolean, onToggle: () -> Unit) {
    // The whole row is clickable as well as the checkbox. Both call onToggle, and enabled false
    // turns both off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onToggle)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The checkbox ignores the value it is given and only asks for a toggle, so the state it
        // shows always comes from selected.
        Checkbox(checked = selected, onCheckedChange = { onToggle() }, enabled = enabled)
        AsyncImage(
            model = vehicle.photoUrl,
            contentDescription = vehicle.yearMakeModel,
            placeholder = painterResource(R.drawable.imagecomingsoon),
            error = painterResource(R.drawable.imagecomingsoon),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = 80.dp, height = 60.dp)
                .clip(MaterialTheme.shapes.small)
        )
        // weight(1f) gives the text column the width left after the checkbox and the image.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = vehicle.yearMakeModel ?: "",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            // This price is a number and always goes through formatVehiclePrice, unlike the
            // contacted listing's price, which is a string.
            Text(
                text = formatVehiclePrice(vehicle.price),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
            // The location line is drawn only when the location is present and not blank.
            vehicle.location?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
